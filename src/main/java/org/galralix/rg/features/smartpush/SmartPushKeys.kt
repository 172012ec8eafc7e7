/*
 * String keys for the completion context map and notification data; SmartPushManager reads the
 * course id and name, progress percent, next lesson title and completion flag through them.
 */
package org.galralix.rg.features.smartpush

object SmartPushKeys {
    const val ACTION_KEY_COMPLETION_SET = "completion_set"
    const val COURSE_NAME = "course_name"
    const val DAY_OFFSET = "day_offset"
    const val JOURNEY = "journey"
    const val SCREEN_COURSE_CONTAINER = "course_container"

    const val PROGRESS_PERCENT = "progress_percent"
    const val NEXT_LESSON_TITLE = "next_lesson_title"
    const val HAS_ANY_COMPLETION = "has_any_completion"

    const val NOTIFICATION_TYPE = "notification_type"
    const val COURSE_ID = "course_id"
    const val NOTIFICATION_TYPE_COURSE_DASHBOARD = "course_dashboard"
}
