/*
 * Schedules a four-step reminder campaign for a course when a completion event arrives and both
 * the feature flag and the user's reminder setting are on. scheduleCampaign cancels the campaign
 * recorded in rgPreferences, derives a Journey from the context map, computes one start time per
 * DayOffset and passes them all to the scheduler. The stored course id is the only state kept
 * between calls. Outside debug builds, start times sit on the half hour within 08:00 to 20:00
 * local time.
 */
package org.galralix.rg.features.smartpush

import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.galralix.core.BuildConfig
import org.galralix.rg.RgConfig
import org.galralix.rg.data.storage.RgPreferences

/**
 * Manages the Smart Push notification lifecycle based on the content completion event.
 */
class SmartPushManager(
    private val scheduler: SmartPushSchedulerApi,
    private val rgConfig: RgConfig,
    private val rgPreferences: RgPreferences,
    private val nowProvider: () -> Long = { System.currentTimeMillis() },
    private val isEnabledProvider: () -> Boolean = { rgConfig.isSmartPushEnabled() },
    private val isDebug: Boolean = BuildConfig.DEBUG
) {
    // Returns without touching the current campaign when either switch is off.
    suspend fun onCourseCompletionSet(context: Map<String, Any?>) {
        if (!isEnabledProvider() || !rgPreferences.isMotivationalRemindersEnabled) return

        // A non-String value counts as missing.
        val courseId = context[SmartPushKeys.COURSE_ID] as? String
        val courseName = context[SmartPushKeys.COURSE_NAME] as? String
        // A missing or blank id or name also returns before anything is cancelled.
        if (courseId.isNullOrBlank() || courseName.isNullOrBlank()) return

        scheduleCampaign(context, courseId, courseName)
    }

    private suspend fun scheduleCampaign(context: Map<String, Any?>, courseId: String, courseName: String) {
        // Read once so every start time derives from the same instant.
        val timestampMs = nowProvider()

        // A repeat event for the same course therefore replaces its campaign instead of adding a
        // second one.
        cancelPreviousCampaign()

        val journeyData = withContext(Dispatchers.IO) {
            resolveJourneyFromContext(context)
        }

        val startTimes = buildStartTimes(timestampMs)

        scheduler.scheduleCampaign(
            courseId = courseId,
            courseName = courseName,
            startTimes = startTimes,
            journey = journeyData.journey,
            nextLessonTitle = journeyData.nextLessonTitle,
            progressPercent = journeyData.progressPercent
        )

        // Remember which course the active campaign belongs to.
        rgPreferences.activeCampaignCourseId = courseId
    }

    // Cancels any previously active campaign before a new one is scheduled.
    private fun cancelPreviousCampaign() {
        val previousCourseId = rgPreferences.activeCampaignCourseId
        // A null or blank stored id means nothing is cancelled.
        if (!previousCourseId.isNullOrBlank()) {
            scheduler.cancelCampaign(previousCourseId)
        }
    }

    private fun buildStartTimes(timestampMs: Long): Map<DayOffset, Long> {
        // Debug builds fire 1, 3, 7 and 14 seconds after the event, skipping rounding and window
        // checks.
        return if (isDebug) {
            mapOf(
                DayOffset.D1 to (timestampMs + TimeUnit.SECONDS.toMillis(DEBUG_D1_SECONDS)),
                DayOffset.D3 to (timestampMs + TimeUnit.SECONDS.toMillis(DEBUG_D3_SECONDS)),
                DayOffset.D7 to (timestampMs + TimeUnit.SECONDS.toMillis(DEBUG_D7_SECONDS)),
                DayOffset.D14 to (timestampMs + TimeUnit.SECONDS.toMillis(DEBUG_D14_SECONDS))
            )
        } else {
            // Example: Wednesday 14:47 rounds to 14:30 and moves to Thursday 14:30, which stays as
            // it is since it is a weekday inside the window.
            val base = roundDownToHalfHourMs(timestampMs) + TimeUnit.DAYS.toMillis(NEXT_DAY_OFFSET)
            val nextAllowed = nextAllowedTimeMs(base)
            // From there D1 is Thursday, D3 Saturday (Monday 08:00 with weekend pause on), and D7
            // and D14 the following two Wednesdays, each at 14:30.
            mapOf(
                DayOffset.D1 to shiftForPolicyMs(nextAllowed, OFFSET_D1_DAYS),
                DayOffset.D3 to shiftForPolicyMs(nextAllowed, OFFSET_D3_DAYS),
                DayOffset.D7 to shiftForPolicyMs(nextAllowed, OFFSET_D7_DAYS),
                DayOffset.D14 to shiftForPolicyMs(nextAllowed, OFFSET_D14_DAYS)
            )
        }
    }

    private data class JourneyData(
        val journey: Journey,
        val nextLessonTitle: String?,
        val progressPercent: Int?
    )

    private fun resolveJourneyFromContext(context: Map<String, Any?>): JourneyData {
        /**
         * as? Int gives null for a Long or Double progress value.
         */
        val progressPercent = context[SmartPushKeys.PROGRESS_PERCENT] as? Int
        val nextLessonTitle = context[SmartPushKeys.NEXT_LESSON_TITLE] as? String
        val hasAnyCompletion = context[SmartPushKeys.HAS_ANY_COMPLETION] as? Boolean ?: false

        /**
         * Progress wins: 50 gives EXPERIENCED with no completions, 49 with a completion gives
         * ACTIVE_LEARNER, and null progress without the flag gives NEW_STUDENT.
         */
        val journey = when {
            progressPercent != null && progressPercent >= EXPERIENCED_PERCENT_THRESHOLD -> Journey.EXPERIENCED
            hasAnyCompletion -> Journey.ACTIVE_LEARNER
            else -> Journey.NEW_STUDENT
        }

        return JourneyData(journey, nextLessonTitle, progressPercent)
    }

    // In the default time zone, 14:47:12.345 becomes 14:30:00.000 and 14:12 becomes 14:00.
    private fun roundDownToHalfHourMs(timeMs: Long): Long {
        val cal = Calendar.getInstance().apply {
            timeInMillis = timeMs
            val minute = get(Calendar.MINUTE)
            set(Calendar.MINUTE, if (minute < HALF_HOUR_MINUTE) ZERO_MINUTE else HALF_HOUR_MINUTE)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return cal.timeInMillis
    }

    // A time before 08:00 moves to 08:00 that day, one after 20:00 moves to 08:00 the next day,
    // and exactly 20:00 is kept.
    private fun nextAllowedTimeMs(candidateMs: Long): Long {
        var cal = Calendar.getInstance().apply { timeInMillis = candidateMs }

        // Both bounds are clones pinned to the candidate's own date.
        val earliest = (cal.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, WORK_HOURS_START)
            set(Calendar.MINUTE, ZERO_MINUTE)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        val latest = (cal.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, WORK_HOURS_END)
            set(Calendar.MINUTE, ZERO_MINUTE)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        if (cal.before(earliest)) cal = earliest
        if (cal.after(latest)) {
            // apply mutates cal in place, so Friday 21:30 becomes Saturday 08:00.
            cal = cal.apply {
                add(Calendar.DAY_OF_YEAR, 1)
                set(Calendar.HOUR_OF_DAY, WORK_HOURS_START)
                set(Calendar.MINUTE, ZERO_MINUTE)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
        }

        if (rgPreferences.isMotivationalPauseOnWeekendsEnabled) {
            // Each step adds a day and resets to 08:00, so Saturday 14:30 ends at Monday 08:00.
            while (isWeekend(cal)) {
                cal = cal.apply {
                    add(Calendar.DAY_OF_YEAR, 1)
                    set(Calendar.HOUR_OF_DAY, WORK_HOURS_START)
                    set(Calendar.MINUTE, ZERO_MINUTE)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
            }
        }

        return cal.timeInMillis
    }

    // Re-applies the window and weekend rules, since the shifted day may land on a weekend.
    private fun shiftForPolicyMs(baseMs: Long, addDays: Int): Long {
        val cal = Calendar.getInstance().apply { timeInMillis = baseMs }
        cal.add(Calendar.DAY_OF_YEAR, addDays)
        return nextAllowedTimeMs(cal.timeInMillis)
    }

    private fun isWeekend(cal: Calendar): Boolean {
        val day = cal.get(Calendar.DAY_OF_WEEK)
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY
    }

    companion object {
        private const val NEXT_DAY_OFFSET = 1L
        /**
         * Day counts are added to the D1 time, which is already one day after the event, so D3, D7
         * and D14 fall 3, 7 and 14 days after it.
         */
        private const val OFFSET_D1_DAYS = 0
        private const val OFFSET_D3_DAYS = 2
        private const val OFFSET_D7_DAYS = 6
        private const val OFFSET_D14_DAYS = 13

        private const val HALF_HOUR_MINUTE = 30
        private const val ZERO_MINUTE = 0
        private const val WORK_HOURS_START = 8
        private const val WORK_HOURS_END = 20
        private const val EXPERIENCED_PERCENT_THRESHOLD = 50

        private const val DEBUG_D1_SECONDS = 1L
        private const val DEBUG_D3_SECONDS = 3L
        private const val DEBUG_D7_SECONDS = 7L
        private const val DEBUG_D14_SECONDS = 14L
    }
}
