/*
 * Contract for persisted reminder settings, the active campaign course ID and the last push time.
 */
package org.galralix.rg.data.storage

interface RgPreferences {
    var isMotivationalRemindersEnabled: Boolean
    var isMotivationalPauseOnWeekendsEnabled: Boolean
    var activeCampaignCourseId: String?
    var lastMotivationalPushAtMs: Long
}
