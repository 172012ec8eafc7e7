/*
 * Runs CourseProgressWidget under Robolectric with native graphics, so indicator bitmaps hold real
 * pixels. Data is seeded where the widget reads it. An enrollments JSON file in FileUtil's
 * external app directory names the primary course, and progress and structure rows go in through
 * Koin's CourseDao. Each widget is created through the shadow AppWidgetManager. Its views are
 * checked through shows(), which retries because they are pushed in the background. The database
 * from Koin is closed after each test. The last test calls CourseProgress's calculations directly,
 * without the widget.
 */
package org.galralix.rg.features.widget

import android.appwidget.AppWidgetManager
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.File
import kotlinx.coroutines.runBlocking
import org.galralix.app.room.AppDatabase
import org.galralix.core.data.model.room.AssignmentPolicyDb
import org.galralix.core.data.model.room.BlockDb
import org.galralix.core.data.model.room.CompletionSummaryDb
import org.galralix.core.data.model.room.CourseProgressEntity
import org.galralix.core.data.model.room.CourseStructureEntity
import org.galralix.core.data.model.room.GradingPolicyDb
import org.galralix.core.data.model.room.SectionScoreDb
import org.galralix.core.data.model.room.SubsectionDb
import org.galralix.core.data.model.room.discovery.ProgressDb
import org.galralix.core.data.storage.CourseDao
import org.galralix.core.domain.model.Block
import org.galralix.core.domain.model.BlockType
import org.galralix.core.domain.model.CourseProgress
import org.galralix.core.domain.model.CourseEnrollments
import org.galralix.core.domain.model.EnrolledCourse
import org.galralix.core.domain.model.EnrolledCourseData
import org.galralix.foundation.utils.FileUtil
import org.galralix.rg.R
import org.galralix.rg.RgConfig
import org.galralix.rg.databinding.CourseProgressWidgetBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The widget as the system updates it: onUpdate through the AppWidgetManager, its views read back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CourseProgressWidgetTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Robolectric's shadow creates widget instances and returns the views last applied to each id.
     */
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    /**
     * Fetches instances from Koin's global context, which the test never starts itself.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @After
    fun closeDatabase() = get<AppDatabase>().close()

    @Test
    fun showsTheSeededCourseWithItsIncompleteAssignmentTypes() {
        seedPrimaryCourse()
        // The expected slots, traced: Homework has s1 done of s1 and s2, giving 1/2. Lab's only
        // section s3 is done, so Lab is dropped. Quiz has no sections and is dropped. Exam,
        // Midterm and Project each give 0/1. Final would be fifth, past the four slots.
        val policies = listOf(
            AssignmentPolicyDb("Homework", 0.25, "HW"),
            AssignmentPolicyDb("Lab", 0.1, "Lab"), // its only section is complete
            AssignmentPolicyDb("Quiz", 0.1, "Quiz"), // no sections
            AssignmentPolicyDb("Exam", 0.2, "Exam"),
            AssignmentPolicyDb("Midterm", 0.15, "Mid"),
            AssignmentPolicyDb("Project", 0.1, ""),
            AssignmentPolicyDb("Final", 0.1, "Final"), // a fifth incomplete type: over the limit
        )
        // Section block id to assignment type; progressRow makes each pair a subsection of one
        // section.
        val sections = listOf("s1" to "Homework", "s2" to "Homework", "s3" to "Lab", "s4" to "Exam", "s5" to "Midterm", "s6" to "Project", "s7" to "Final")
        runBlocking {
            // CompletionSummaryDb(3, 1, 0) gives 3 complete of 3 + 1 + 0 = 4, so 75%.
            get<CourseDao>().insertCourseProgressEntity(progressRow(CompletionSummaryDb(3, 1, 0), GradingPolicyDb(policies, emptyMap(), listOf("#FF0000", "#00FF00", "#0000FF")), sections))
            // s1 and s3 get completion 1.0 and the rest 0.5, so only those two count as completed
            // sections.
            get<CourseDao>().insertCourseStructureEntity(structureRow(completedBlocks = listOf("s1", "s3")))
        }

        // Creating the widget runs the provider's update for the new id.
        val widgetId = widgets.createWidget(CourseProgressWidget::class.java, R.layout.course_progress_widget)

        shows(widgetId) { view ->
            assertEquals("Physics", view.courseName.text.toString())
            assertEquals("75%", view.overallPercent.text.toString())
            assertEquals(75, view.progressBar.progress)
            assertEquals(View.VISIBLE, view.assignmentRow1.visibility)
            assertEquals(View.VISIBLE, view.assignmentRow2.visibility)
            // Project's short label is empty, and the type name is shown in its place.
            assertEquals(listOf("HW", "Exam", "Mid", "Project"), listOf(view.assignmentLabel1, view.assignmentLabel2, view.assignmentLabel3, view.assignmentLabel4).map { it.text.toString() })
            assertEquals(listOf("1/2", "0/1", "0/1", "0/1"), listOf(view.assignmentProgress1, view.assignmentProgress2, view.assignmentProgress3, view.assignmentProgress4).map { it.text.toString() })
            // Three colours for four slots: the fourth slot takes the first colour again.
            assertEquals(listOf(Color.RED, Color.GREEN, Color.BLUE, Color.RED), listOf(view.assignmentIndicator1, view.assignmentIndicator2, view.assignmentIndicator3, view.assignmentIndicator4).map { centreColour(it.drawable as BitmapDrawable) })
        }
    }

    @Test
    fun twoIncompleteTypesFillOnlyTheFirstRow() {
        seedPrimaryCourse()
        val policies = listOf(AssignmentPolicyDb("Homework", 0.5, "HW"), AssignmentPolicyDb("Exam", 0.5, "Exam"))
        runBlocking {
            // CompletionSummaryDb(0, 2, 2) gives 0 complete of 4, so "0%".
            get<CourseDao>().insertCourseProgressEntity(progressRow(CompletionSummaryDb(0, 2, 2), GradingPolicyDb(policies, emptyMap(), emptyList()), listOf("s1" to "Homework", "s2" to "Exam")))
            get<CourseDao>().insertCourseStructureEntity(structureRow(completedBlocks = emptyList()))
        }

        val widgetId = widgets.createWidget(CourseProgressWidget::class.java, R.layout.course_progress_widget)

        shows(widgetId) { view ->
            assertEquals("0%", view.overallPercent.text.toString())
            assertEquals(View.VISIBLE, view.assignmentRow1.visibility)
            assertEquals(View.GONE, view.assignmentRow2.visibility)
            // Slots 1 and 2 sit in the first row, so Exam's 0/1 shows in slot 2. The second row,
            // holding slots 3 and 4, is hidden.
            assertEquals("0/1", view.assignmentProgress2.text.toString())
        }
    }

    @Test
    fun noEnrollmentsFileShowsNoCourse() {
        // No enrollments file is written in this test, so the name falls back to the no-course
        // text.
        val widgetId = widgets.createWidget(CourseProgressWidget::class.java, R.layout.course_progress_widget)

        shows(widgetId) { view ->
            assertEquals("No course available", view.courseName.text.toString())
        }
    }

    @Test
    fun widgetsOffInTheConfigPushesNothing() {
        seedPrimaryCourse()
        // Reflection swaps the private configProperties for JSON with WIDGETS_ENABLED false.
        val widgetsOff = RgConfig(app).apply {
            RgConfig::class.java.getDeclaredField("configProperties").apply { isAccessible = true }
                .set(this, JsonParser.parseString("""{"WIDGETS_ENABLED": false}"""))
        }
        // Replaces the RgConfig single in Koin with this instance.
        loadKoinModules(module { single { widgetsOff } })

        val widgetId = widgets.createWidget(CourseProgressWidget::class.java, R.layout.course_progress_widget)
        // A fixed wait instead of shows(): nothing is meant to change, so there is nothing to poll
        // for. The 300 ms gives a background push time to appear if one were made.
        Thread.sleep(300)

        val view = CourseProgressWidgetBinding.bind(widgets.getViewFor(widgetId))
        // The layout's own default text remains, showing that no update was applied.
        assertEquals(app.getString(R.string.widget_progress_of_active_course), view.courseName.text.toString())
    }

    @Test
    fun courseProgressCountsCompletionAndAssignmentsAgainstTheStructure() {
        // Counts 1, 1 and 1 give 1 of 3, which getCompletionPercent truncates to 33.
        val progress = CourseProgress(
            CourseProgress.CompletionSummary(completeCount = 1, incompleteCount = 1, lockedCount = 1),
            null,
            listOf(
                CourseProgress.SectionScore("Week 1", listOf(CourseProgress.Subsection("HW", "a", "A"), CourseProgress.Subsection(null, "b", "B"))),
                CourseProgress.SectionScore("Week 2", listOf(CourseProgress.Subsection("HW", "c", "C"))),
            ),
        )
        // Block "a" has completion 0.99 and "c" has 1.0. Only c counts as done, so homework's
        // completed count is 1.
        val structure = structureRow(completedBlocks = emptyList()).mapToDomain().copy(
            blockData = listOf(Block("a", BlockType.SEQUENTIAL, "A", "", null, emptyList(), 0.99), Block("c", BlockType.SEQUENTIAL, "C", "", null, emptyList(), 1.0)),
        )
        val homework = CourseProgress.GradingPolicy.AssignmentPolicy("HW", 0.5, "HW")

        assertEquals(33, progress.getCompletionPercent())
        // All-zero counts give 0 rather than a division by zero.
        assertEquals(0, progress.copy(completionSummary = CourseProgress.CompletionSummary(0, 0, 0)).getCompletionPercent())
        // Subsections are picked by their first field across all sections; "b", whose first field
        // is null, is left out.
        assertEquals(listOf("a", "c"), progress.getAssignmentSections("HW").map { it.blockKey })
        assertEquals(1, progress.getCompletedAssignmentCount(homework, structure))
        // Without a structure, no section can count as completed.
        assertEquals(0, progress.getCompletedAssignmentCount(homework, null))
    }

    private fun seedPrimaryCourse() {
        val enrollments = CourseEnrollments(EnrolledCourse(EnrolledCourseData("c1", "Physics")))
        // The widget's primary course, c1 "Physics", comes from this Gson-written file.
        File(get<FileUtil>().getExternalAppDir(), "CourseEnrollments.json").writeText(Gson().toJson(enrollments))
    }

    /**
     * Course id c1 matches the seeded enrollment; the arguments are positional.
     */
    private fun progressRow(completion: CompletionSummaryDb, grading: GradingPolicyDb, sections: List<Pair<String, String>>) = CourseProgressEntity(
        "c1", "verified", "", null, completion, null, "", "", "audit", grading, false,
        listOf(SectionScoreDb("Week 1", sections.map { (id, type) -> SubsectionDb(type, id, id) })),
        "", "learner", false, null, false,
    )

    /**
     * Seven sequential blocks s1 to s7. Listed ids get completion 1.0, and every other block gets
     * 0.5.
     */
    private fun structureRow(completedBlocks: List<String>) = CourseStructureEntity(
        "root", "c1",
        (1..7).map { BlockDb("s$it", BlockType.SEQUENTIAL, "s$it", "", null, emptyList(), if ("s$it" in completedBlocks) 1.0 else 0.5) },
        "Physics", "PHY1", "Org", null, "", "", null, true, null, null, null, ProgressDb(0, 0),
    )

    /**
     * The centre pixel gives the indicator's colour; this needs native graphics mode.
     */
    private fun centreColour(drawable: BitmapDrawable): Int {
        val bitmap = drawable.bitmap
        return bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
    }

    /**
     * The widget pushes its views from a background job: retries the checks until they hold or
     * five seconds have passed.
     */
    private fun shows(widgetId: Int, checks: (CourseProgressWidgetBinding) -> Unit) {
        val deadline = System.currentTimeMillis() + 5_000
        while (true) {
            try {
                checks(CourseProgressWidgetBinding.bind(widgets.getViewFor(widgetId)))
                return
            } catch (e: Throwable) {
                // Throwable is caught so that failed assertions are retried. Past five seconds,
                // the last failure is rethrown.
                if (System.currentTimeMillis() > deadline) throw e
                Thread.sleep(20)
            }
        }
    }
}
