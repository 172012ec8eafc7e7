/*
 * Contract for enqueuing a course's timed campaign jobs and cancelling them by course ID.
 */
package org.galralix.rg.features.smartpush

interface SmartPushSchedulerApi {
    fun scheduleCampaign(
        courseId: String,
        courseName: String,
        startTimes: Map<DayOffset, Long>,
        journey: Journey,
        nextLessonTitle: String?,
        progressPercent: Int?
    )

    fun cancelCampaign(courseId: String)
}
