/*
 * Checks SmartPushManager's slot times and journey choice without WorkManager. A fake
 * SmartPushSchedulerApi just records the start times and journey it is handed. Each schedule()
 * call builds a new manager with a fixed clock through nowProvider and isDebug false. It then runs
 * onCourseCompletionSet with course c1 "Math" plus any extra parameters and returns the recorded
 * pair. The preferences are a real RgPreferencesManager on the Robolectric app, so a setting
 * changed partway through a test applies to every later schedule() call in that test.
 */
package org.galralix.rg.features.smartpush

import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.galralix.rg.RgConfig
import org.galralix.rg.data.storage.RgPreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The schedule's rules in the release form, read from what the scheduler is asked for. */
@RunWith(RobolectricTestRunner::class)
class SmartPushManagerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val preferences = RgPreferencesManager(context)
    /**
     * Null until the first request is recorded; each scheduleCampaign call overwrites it.
     */
    private var asked: Pair<Map<DayOffset, Long>, Journey>? = null
    private val scheduler = object : SmartPushSchedulerApi {
        override fun scheduleCampaign(
            courseId: String, courseName: String, startTimes: Map<DayOffset, Long>,
            journey: Journey, nextLessonTitle: String?, progressPercent: Int?,
        ) {
            asked = startTimes to journey
        }

        // A no-op; these tests read only what gets scheduled.
        override fun cancelCampaign(courseId: String) = Unit
    }

    /**
     * clear() zeroes every field, milliseconds included, before set. Built times therefore compare
     * exactly with the manager's. The month is Calendar's zero-based constant.
     */
    private fun time(year: Int, month: Int, day: Int, hour: Int, minute: Int): Long =
        Calendar.getInstance().apply { clear(); set(year, month, day, hour, minute, 0) }.timeInMillis

    private fun schedule(now: Long, context: Map<String, Any?> = emptyMap()): Pair<Map<DayOffset, Long>, Journey> {
        val manager = SmartPushManager(scheduler, RgConfig(this.context), preferences, nowProvider = { now }, isDebug = false)
        // The extra parameters are added after course_id and course_name, so a key in context
        // replaces those defaults.
        runBlocking { manager.onCourseCompletionSet(mapOf("course_id" to "c1", "course_name" to "Math") + context) }
        return checkNotNull(asked)
    }

    @Test
    fun slotsRoundDownToTheHalfHourFromTheNextDay() {
        // Tuesday 14:47 gives Wednesday, Friday, next Tuesday and the Tuesday after, all at 14:30.
        val (times, _) = schedule(time(2026, Calendar.DECEMBER, 15, 14, 47))
        assertEquals(time(2026, Calendar.DECEMBER, 16, 14, 30), times[DayOffset.D1])
        assertEquals(time(2026, Calendar.DECEMBER, 18, 14, 30), times[DayOffset.D3])
        // D7 and D14 count from the completion day: 15 + 7 = 22 and 15 + 14 = 29.
        assertEquals(time(2026, Calendar.DECEMBER, 22, 14, 30), times[DayOffset.D7])
        assertEquals(time(2026, Calendar.DECEMBER, 29, 14, 30), times[DayOffset.D14])
    }

    @Test
    fun slotsStayInsideTheHourWindowAndSkipWeekendsWhenPaused() {
        // Tuesday 21:10 is past 20:00, so the next day's slot moves to Thursday 08:00.
        val late = schedule(time(2026, Calendar.DECEMBER, 15, 21, 10)).first
        assertEquals(time(2026, Calendar.DECEMBER, 17, 8, 0), late[DayOffset.D1])
        // Tuesday 05:00 moves to Wednesday 08:00.
        val early = schedule(time(2026, Calendar.DECEMBER, 15, 5, 0)).first
        assertEquals(time(2026, Calendar.DECEMBER, 16, 8, 0), early[DayOffset.D1])

        // Thursday 10:00: D3 falls on Saturday, which the pause moves to Monday 08:00.
        preferences.isMotivationalPauseOnWeekendsEnabled = true
        val paused = schedule(time(2026, Calendar.DECEMBER, 17, 10, 0)).first
        assertEquals(time(2026, Calendar.DECEMBER, 21, 8, 0), paused[DayOffset.D3])
    }

    @Test
    fun journeyFollowsProgressThenTheCompletionFlag() {
        val now = time(2026, Calendar.DECEMBER, 15, 10, 0)
        // With neither progress nor a completion flag, the journey is NEW_STUDENT.
        assertEquals(Journey.NEW_STUDENT, schedule(now).second)
        // At 49, progress is below 50, so the completion flag decides and gives ACTIVE_LEARNER.
        assertEquals(Journey.ACTIVE_LEARNER, schedule(now, mapOf("has_any_completion" to true, "progress_percent" to 49)).second)
        // At 50, progress gives EXPERIENCED even with the flag false, so progress is checked
        // before the flag.
        assertEquals(Journey.EXPERIENCED, schedule(now, mapOf("has_any_completion" to false, "progress_percent" to 50)).second)
    }
}
