/*
 * Drives the smart push feature end to end under Robolectric. A completion is fired through
 * ScreenExtensionsRegistry.executeActions for the "course_container" screen's "completion_set"
 * action. The test then reads back the unique WorkManager work named "smart_push_campaign_" plus
 * the course id. A test WorkManager is installed before every test so this work lands in a test
 * instance. The third test skips scheduling: it builds SmartPushWorker directly and reads the
 * posted notification from Robolectric's NotificationManager shadow. Koin's global context is read
 * but never started here.
 */
package org.galralix.rg.features.smartpush

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import kotlinx.coroutines.runBlocking
import org.galralix.core.rg.screenextension.ScreenExtensionsRegistry
import org.galralix.rg.R
import org.galralix.rg.data.storage.RgPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A completion in the running app schedules the reminders, and the worker posts them. */
@RunWith(RobolectricTestRunner::class)
class SmartPushFlowTest {

    /**
     * The Robolectric application, passed to WorkManager and used for the notification service and
     * string resources.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so campaign() queries the test WorkManager rather than the real one.
     */
    @Before
    fun initWorkManager() = WorkManagerTestInitHelper.initializeTestWorkManager(context)

    /**
     * Blocks until the action has run, so the campaign can be read right after. The pairs become
     * the action's parameter map; for example, complete("course_id" to "c3") passes a course id
     * and nothing else.
     */
    private fun complete(vararg entries: Pair<String, Any>) = runBlocking {
        ScreenExtensionsRegistry.executeActions("course_container", "completion_set", mapOf(*entries))
    }

    /**
     * get() blocks on the future. A course with no campaign gives an empty list, which the second
     * test relies on.
     */
    private fun campaign(courseId: String): List<WorkInfo> =
        WorkManager.getInstance(context).getWorkInfosForUniqueWork("smart_push_campaign_$courseId").get()

    @Test
    fun aCompletionSchedulesFourRemindersAndReplacesThePreviousCampaign() {
        complete("course_id" to "c1", "course_name" to "Math", "progress_percent" to 60, "next_lesson_title" to "Limits")

        val reminders = campaign("c1")
        assertEquals(4, reminders.size)
        // Side by side, each waits only for its own delay.
        assertTrue(reminders.all { it.state == WorkInfo.State.ENQUEUED })
        // WorkInfo does not carry a request's input data, so the specs are read from WorkManager's
        // own database by id.
        val specs = WorkManagerImpl.getInstance(context).workDatabase.workSpecDao()
        val inputs = reminders.map { specs.getWorkSpec(it.id.toString())!! }
        // With four requests, a set of four names also proves that no offset is repeated.
        assertEquals(setOf("D1", "D3", "D7", "D14"), inputs.map { it.input.getString("day_offset") }.toSet())
        assertTrue(inputs.all {
            // "EXPERIENCED" follows from progress_percent 60, which is at or above the 50 that
            // SmartPushManagerTest uses as the threshold.
            it.input.getString("course_name") == "Math" && it.input.getString("journey") == "EXPERIENCED" &&
                it.input.getString("next_lesson_title") == "Limits" && it.input.getInt("progress_percent", -1) == 60
        })
        // D14 lies fourteen days ahead, so its delay is positive whatever the current time.
        assertTrue(inputs.first { it.input.getString("day_offset") == "D14" }.initialDelay > 0)

        // Completing a second course cancels the first campaign. Cancelled work stays readable by
        // name, so its state can still be checked.
        complete("course_id" to "c2", "course_name" to "Art")
        assertTrue(campaign("c1").all { it.state == WorkInfo.State.CANCELLED })
        assertEquals(4, campaign("c2").size)
    }

    @Test
    fun nothingIsScheduledWhenRemindersAreOffOrTheCourseIsIncomplete() {
        // Sent while reminders are still on, so only the missing course_name keeps c3 from being
        // scheduled.
        complete("course_id" to "c3")
        // Switches reminders off on the RgPreferences held by Koin's global context, before c4's
        // otherwise complete input is sent.
        GlobalContext.get().get<RgPreferences>().isMotivationalRemindersEnabled = false
        complete("course_id" to "c4", "course_name" to "Art")
        assertTrue(campaign("c3").isEmpty() && campaign("c4").isEmpty())
    }

    @Test
    fun theWorkerPostsTheReminderWithItsPlaceholdersFilled() = runBlocking {
        // Builds the worker outside WorkManager, so doWork runs at once with exactly this input.
        val worker = TestListenableWorkerBuilder<SmartPushWorker>(context)
            .setInputData(workDataOf("course_id" to "c1", "course_name" to "Math", "day_offset" to "D1",
                "journey" to "NEW_STUDENT", "next_lesson_title" to "Limits"))
            .build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())

        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The title is one of several in the new-student D1 array, so the test checks membership
        // rather than an exact string.
        val titles = context.resources.getStringArray(R.array.rg_new_student_d1_titles)
        assertTrue(notification.extras.getString(Notification.EXTRA_TITLE) in titles)
        val text = notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString()
        // The course name and lesson title must be filled in, and no "%" may be left over from an
        // unfilled format placeholder.
        assertTrue(text.contains("Math") && text.contains("Limits") && !text.contains("%"))

        // With only course_id in the input, doWork returns failure instead of throwing.
        val missingInput = TestListenableWorkerBuilder<SmartPushWorker>(context)
            .setInputData(workDataOf("course_id" to "c1")).build()
        assertEquals(ListenableWorker.Result.failure(), missingInput.doWork())
    }
}
