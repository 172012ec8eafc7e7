/*
 * Implements RgPreferences on a private SharedPreferences file named after the app package. Each
 * property reads its own key with a fixed default on every get, with no in-memory cache. Each set
 * writes through the androidx edit extension, which applies the change asynchronously by default.
 */
package org.galralix.rg.data.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class RgPreferencesManager(context: Context) : RgPreferences {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    /**
     * Defaults to true, so reminders count as on until something writes false.
     */
    override var isMotivationalRemindersEnabled: Boolean
        get() = sharedPreferences.getBoolean(MOTIVATIONAL_REMINDERS_ENABLED, true)
        set(value) = sharedPreferences.edit {
            putBoolean(MOTIVATIONAL_REMINDERS_ENABLED, value)
        }

    override var isMotivationalPauseOnWeekendsEnabled: Boolean
        get() = sharedPreferences.getBoolean(MOTIVATIONAL_PAUSE_ON_WEEKENDS, false)
        set(value) = sharedPreferences.edit {
            putBoolean(MOTIVATIONAL_PAUSE_ON_WEEKENDS, value)
        }

    /**
     * Returns null when never stored, and assigning null makes putString remove the key.
     */
    override var activeCampaignCourseId: String?
        get() = sharedPreferences.getString(ACTIVE_CAMPAIGN_COURSE_ID, null)
        set(value) = sharedPreferences.edit {
            putString(ACTIVE_CAMPAIGN_COURSE_ID, value)
        }

    override var lastMotivationalPushAtMs: Long
        get() = sharedPreferences.getLong(LAST_MOTIVATIONAL_PUSH_AT_MS, 0L)
        set(value) = sharedPreferences.edit {
            putLong(LAST_MOTIVATIONAL_PUSH_AT_MS, value)
        }

    /**
     * These strings are the stored keys, so renaming one leaves earlier saved values unread.
     */
    private companion object {
        private const val MOTIVATIONAL_REMINDERS_ENABLED = "MOTIVATIONAL_REMINDERS_ENABLED"
        private const val MOTIVATIONAL_PAUSE_ON_WEEKENDS = "MOTIVATIONAL_PAUSE_ON_WEEKENDS"
        private const val ACTIVE_CAMPAIGN_COURSE_ID = "ACTIVE_CAMPAIGN_COURSE_ID"
        private const val LAST_MOTIVATIONAL_PUSH_AT_MS = "LAST_MOTIVATIONAL_PUSH_AT_MS"
    }
}
