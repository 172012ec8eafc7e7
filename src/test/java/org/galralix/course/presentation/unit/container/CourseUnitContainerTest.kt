/*
 * Stores a two-unit course structure, then starts AppActivity with a notification intent for that
 * course. ScreenReader drives it: the test waits until the HTML unit's text shows and checks that
 * Next is enabled. Opening the AI overlay and tapping Summarize must disable Next until the
 * overlay closes. Tapping Next must then show the second unit and leave four reminder work entries
 * for the course.
 */
package org.galralix.course.presentation.unit.container

import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import java.io.File
import kotlinx.coroutines.runBlocking
import org.galralix.app.AppActivity
import org.galralix.app.ScreenReader
import org.galralix.core.data.model.room.BlockDb
import org.galralix.core.data.model.room.CourseStructureEntity
import org.galralix.core.data.model.room.discovery.ProgressDb
import org.galralix.core.data.storage.CourseDao
import org.galralix.core.domain.model.BlockType
import org.galralix.rg.features.aiassist.presentation.viewmodel.AIAssistViewModel
import org.galralix.stubs.AiAssistStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A reminder opens its course's units; the AI overlay holds the navigation bar; finishing a unit schedules reminders. */
@RunWith(RobolectricTestRunner::class)
class CourseUnitContainerTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aReminderOpensTheUnitsWhoseOverlayHoldsTheNavigationBarAndFinishingSchedulesReminders() {
        // The test WorkManager records enqueued work so it can be queried below.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        // The unit's URL is this file's URI, so its content loads from local storage.
        val page = File(context.filesDir, "forces.html")
        page.writeText("<h1>Forces</h1><p>A force changes the motion of a body. Newton described three laws of motion.</p>")
        val units = listOf(
            BlockDb("u1", BlockType.HTML, "Forces", page.toURI().toString(), null, emptyList(), 0.0),
            BlockDb("u2", BlockType.VIDEO, "Motion", "", "https://www.youtube.com/watch?v=abc", emptyList(), 0.0),
        )
        val structure = CourseStructureEntity(
            "root", "c1", units, "Physics", "PHY1", "Org", null, "", "", null, true, null, null, null, ProgressDb(0, 0),
        )
        // Written before the activity starts, so the screen finds the structure in the database.
        runBlocking { GlobalContext.get().get<CourseDao>().insertCourseStructureEntity(structure) }

        // The server is closed in finally, even when an assertion fails.
        val server = AiAssistStub.start(8702)
        try {
            // The extras route the launch to course c1's units.
            val intent = Intent(context, AppActivity::class.java)
                .putExtra("notification_type", "course_dashboard")
                .putExtra("course_id", "c1")
            val screen: View = Robolectric.buildActivity(AppActivity::class.java, intent).setup().get().window.decorView
            ScreenReader.waitFor { ScreenReader.texts(screen).any { "Newton described three laws" in it } }

            // Next counts as enabled when its node lacks the Disabled property. first throws
            // NoSuchElementException if no node shows "Next".
            fun nextIsEnabled() = ScreenReader.nodes(screen).first { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Next" } == true
            }.config.getOrNull(SemanticsProperties.Disabled) == null
            assertTrue(nextIsEnabled())

            // The ViewModel is taken from Koin and driven directly, rather than through taps, to
            // open and close the overlay.
            val ai = GlobalContext.get().get<AIAssistViewModel>()
            ai.expandPrimary()
            ScreenReader.click(screen, "Summarize")
            // waitFor is needed because the overlay's effect on the bar appears only after later
            // frames.
            ScreenReader.waitFor { !nextIsEnabled() }
            ai.onClose("u1")
            ScreenReader.waitFor { nextIsEnabled() }

            ScreenReader.click(screen, "Next")
            ScreenReader.waitFor { ScreenReader.texts(screen).contains("Motion") }
            // The unique work name is built from the course id. get() blocks until the query's
            // future completes.
            val reminders = WorkManager.getInstance(context).getWorkInfosForUniqueWork("smart_push_campaign_c1").get()
            // Four work entries are expected under that one unique name.
            assertEquals(4, reminders.size)
        } finally {
            server.close()
        }
    }
}
