/*
 * Shows the primary enrolled course's overall progress on each home-screen widget, plus up to four
 * assignment types that are not yet finished. onUpdate checks the widgets flag in RgConfig, then
 * starts one background coroutine per widget id. Each coroutine reads the enrollments JSON file,
 * the cached progress from CourseDao and the cached structure from CourseInteractor. It passes
 * them to updateWidgetViews, which sets the tap intent and the overall bar, and then to
 * bindAssignments, which fills the assignment slots. Any failure replaces the widget with a short
 * status text instead of its content.
 */
package org.galralix.rg.features.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.RemoteViews
import com.google.gson.GsonBuilder
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.galralix.core.data.storage.CourseDao
import org.galralix.core.domain.interactor.CourseInteractor
import org.galralix.core.domain.model.CourseEnrollments
import org.galralix.core.domain.model.CourseProgress
import org.galralix.core.domain.model.CourseStructure
import org.galralix.foundation.utils.FileUtil
import org.galralix.rg.R
import org.galralix.rg.RgConfig
import org.galralix.rg.features.smartpush.SmartPushKeys

/**
 * Implementation of App Widget functionality.
 * Displays course progress with overall completion and up to 4 incomplete
 * assignment types.
 */
class CourseProgressWidget : AppWidgetProvider(), KoinComponent {
    /**
     * Runs every widget update on the IO dispatcher; the SupervisorJob stops one failed update
     * from cancelling the others in flight.
     */
    private val widgetScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    companion object {
        // Must match the four ids in each slot array below, since slot index reads those arrays
        // directly.
        private const val MAX_ASSIGNMENT_ITEMS = 4
        // Slots per row; the second row is shown only when more than two items exist.
        private const val ROW_SIZE = 2
        // Scales fractional color channels to 0–255, so 0.5 becomes 127 after truncation.
        private const val COLOR_CHANNEL_MAX = 255
        
        // The four slot arrays are parallel: index i in each names the container, label, count
        // text and color dot of the same slot.
        private val assignmentContainerIds = intArrayOf(
            R.id.assignment_container_1,
            R.id.assignment_container_2,
            R.id.assignment_container_3,
            R.id.assignment_container_4,
        )
    
        private val assignmentLabelIds = intArrayOf(
            R.id.assignment_label_1,
            R.id.assignment_label_2,
            R.id.assignment_label_3,
            R.id.assignment_label_4,
        )
    
        private val assignmentProgressIds = intArrayOf(
            R.id.assignment_progress_1,
            R.id.assignment_progress_2,
            R.id.assignment_progress_3,
            R.id.assignment_progress_4,
        )
    
        private val assignmentIndicatorIds = intArrayOf(
            R.id.assignment_indicator_1,
            R.id.assignment_indicator_2,
            R.id.assignment_indicator_3,
            R.id.assignment_indicator_4,
        )
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        val rgConfig = get<RgConfig>()
        // When widgets are disabled, no widget is redrawn and each keeps whatever it last showed.
        if (!rgConfig.isWidgetsEnabled()) {
            return
        }
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    private fun updateAppWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        // The file, database and cache reads run off the caller's thread, so onUpdate returns
        // before any view is pushed.
        widgetScope.launch {
            try {
                // Get dependencies from Koin
                val fileUtil = get<FileUtil>()
                val courseDao = get<CourseDao>()

                // Load CourseEnrollments from file
                val enrollmentsFile = File(
                    fileUtil.getExternalAppDir().path,
                    CourseEnrollments::class.java.simpleName + ".json"
                )

                // A missing file yields null, which leads to the "No course available" branch
                // below.
                val courseEnrollments = if (enrollmentsFile.exists()) {
                    val gson = GsonBuilder().setPrettyPrinting().create()
                    val json = enrollmentsFile.readText()
                    gson.fromJson(json, CourseEnrollments::class.java)
                } else {
                    null
                }

                // Get the primary course from enrollments
                val primaryCourse = courseEnrollments?.primary

                // Reached both when the file is absent and when the parsed enrollments have no
                // primary entry.
                if (primaryCourse == null) {
                    // No course data available, show empty widget
                    val views = RemoteViews(context.packageName, R.layout.course_progress_widget)
                    views.setTextViewText(R.id.course_name, "No course available")
                    appWidgetManager.updateAppWidget(appWidgetId, views)
                    return@launch
                }

                val courseId = primaryCourse.course.id
                val courseName = primaryCourse.course.name

                // Load progress data
                val progressEntity = courseDao.getCourseProgressById(courseId)
                // Null when no progress row is stored; updateWidgetViews then shows 0% and hides
                // the assignment rows.
                val courseProgress = progressEntity?.mapToDomain()

                // Load course structure for completed assignment calculation
                val courseInteractor = get<CourseInteractor>()
                // A failed structure load is swallowed here so the overall progress still shows;
                // with a null structure, bindAssignments shows no assignment rows.
                val courseStructure = try {
                    courseInteractor.getCourseStructureFromCache(courseId)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                // Update widget
                val views = RemoteViews(context.packageName, R.layout.course_progress_widget)
                updateWidgetViews(
                    context = context,
                    appWidgetId = appWidgetId,
                    views = views,
                    courseId = courseId,
                    courseName = courseName,
                    courseProgress = courseProgress,
                    courseStructure = courseStructure
                )

                // Tell the AppWidgetManager to perform an update
                appWidgetManager.updateAppWidget(appWidgetId, views)
            } catch (e: Exception) {
                // Any other failure, including bad JSON, replaces the widget with an error label
                // on a freshly inflated layout.
                e.printStackTrace()
                val views = RemoteViews(context.packageName, R.layout.course_progress_widget)
                views.setTextViewText(R.id.course_name, "Error loading data")
                appWidgetManager.updateAppWidget(appWidgetId, views)
            }
        }
    }

    private fun updateWidgetViews(
        context: Context,
        appWidgetId: Int,
        views: RemoteViews,
        courseId: String,
        courseName: String,
        courseProgress: CourseProgress?,
        courseStructure: CourseStructure?
    ) {
        // Set up click intent to go to course dashboard with courseId
        val baseIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // Prefers the package launch intent and falls back to an explicit AppActivity component;
        // both carry the same dashboard type and course id extras.
        val intent = baseIntent?.apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP) // Reuse existing activity instead of creating new one
            putExtra(SmartPushKeys.NOTIFICATION_TYPE, SmartPushKeys.NOTIFICATION_TYPE_COURSE_DASHBOARD)
            putExtra(SmartPushKeys.COURSE_ID, courseId)
        } ?: Intent().apply {
            setClassName(context.packageName, "${context.packageName}.AppActivity")
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP) // Reuse existing activity instead of creating new one
            putExtra(SmartPushKeys.NOTIFICATION_TYPE, SmartPushKeys.NOTIFICATION_TYPE_COURSE_DASHBOARD)
            putExtra(SmartPushKeys.COURSE_ID, courseId)
        }
        // Using the widget id as request code gives each widget its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes its extras when the primary course changes.
        val pendingIntent = PendingIntent.getActivity(
            context,
            appWidgetId, // Use unique request code per widget
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Set click handler on widget container
        views.setOnClickPendingIntent(R.id.widget_container, pendingIntent)

        // Update course name
        views.setTextViewText(R.id.course_name, courseName)
        
        // Without progress the course name stays visible, but the bar is reset to 0 of 100.
        if (courseProgress == null) {
            // No progress data available
            // Keep showing course name so user knows what course this is for
            views.setTextViewText(R.id.overall_percent, "0%")
            views.setProgressBar(R.id.progress_bar, 100, 0, false)
            setAssignmentRowsVisibility(views, View.GONE)
            return
        }

        // Update overall progress
        val overallPercent = courseProgress.getCompletionPercent()
        views.setTextViewText(R.id.overall_percent, "$overallPercent%")
        // The percent is drawn against a fixed maximum of 100.
        views.setProgressBar(R.id.progress_bar, 100, overallPercent, false)

        bindAssignments(context, views, courseProgress, courseStructure)
    }

    private fun bindAssignments(
        context: Context,
        views: RemoteViews,
        courseProgress: CourseProgress,
        courseStructure: CourseStructure?
    ) {
        // Rows are hidden first, so every early return below leaves them hidden.
        setAssignmentRowsVisibility(views, View.GONE)

        // A policy is kept only if it has sections and is unfinished; a missing grading policy or
        // structure gives an empty list.
        val assignmentPolicies = courseProgress.gradingPolicy?.let { gradingPolicy ->
            if (courseStructure == null) {
                emptyList()
            } else {
                gradingPolicy.assignmentPolicies
                    .filter { policy ->
                        courseProgress.getAssignmentSections(policy.type).isNotEmpty()
                    }
                    .filter { policy ->
                        val completedCount = courseProgress.getCompletedAssignmentCount(
                            policy,
                            courseStructure
                        )
                        val totalAssignments = courseProgress.getAssignmentSections(policy.type).size
                        // For example, 3 of 5 done keeps the policy, while 5 of 5 drops it.
                        completedCount < totalAssignments
                    }
                    .take(MAX_ASSIGNMENT_ITEMS)
            }
        } ?: emptyList()

        if (assignmentPolicies.isEmpty()) {
            return
        }

        val visibleItems = assignmentPolicies.size
        // With 3 items, both rows are shown; with 2 items, only row one is shown.
        setAssignmentRowsVisibility(
            views,
            rowOneVisibility = if (visibleItems > 0) View.VISIBLE else View.GONE,
            rowTwoVisibility = if (visibleItems > ROW_SIZE) View.VISIBLE else View.GONE
        )

        // Slots are set INVISIBLE rather than GONE, so with 3 items the empty fourth slot still
        // keeps its space in row two.
        assignmentContainerIds.forEach { containerId ->
            views.setViewVisibility(containerId, View.INVISIBLE)
        }

        val assignmentColors = courseProgress.gradingPolicy?.assignmentColors.orEmpty()

        assignmentPolicies.forEachIndexed { index, policy ->
            if (index >= MAX_ASSIGNMENT_ITEMS) return@forEachIndexed

            views.setViewVisibility(assignmentContainerIds[index], View.VISIBLE)

            val sections = courseProgress.getAssignmentSections(policy.type)
            val completedCount = courseProgress.getCompletedAssignmentCount(policy, courseStructure)
            val totalAssignments = sections.size
            // A weight of 0.25 becomes "25%", shown only when no sections are counted.
            val percentage = (policy.weight * 100).toInt()

            // Uses the type as the label when the short label is empty.
            val label = policy.shortLabel.ifEmpty { policy.type }
            views.setTextViewText(assignmentLabelIds[index], label)

            val progressText = if (totalAssignments > 0) {
                "$completedCount/$totalAssignments"
            } else {
                "$percentage%"
            }
            views.setTextViewText(assignmentProgressIds[index], progressText)

            if (assignmentColors.isNotEmpty()) {
                // Colors cycle by slot, so with 2 colors, slot 3 (index 2) reuses color 0.
                val colorIndex = index % assignmentColors.size
                val color = assignmentColors[colorIndex]
                val colorInt = Color.argb(
                    (color.alpha * COLOR_CHANNEL_MAX).toInt(),
                    (color.red * COLOR_CHANNEL_MAX).toInt(),
                    (color.green * COLOR_CHANNEL_MAX).toInt(),
                    (color.blue * COLOR_CHANNEL_MAX).toInt()
                )

                // If bitmap creation fails, the indicator keeps its layout default.
                createColoredBitmap(context, colorInt)?.let {
                    views.setImageViewBitmap(assignmentIndicatorIds[index], it)
                }
            }
        }
    }

    /**
     * Row two follows row one unless given its own value.
     */
    private fun setAssignmentRowsVisibility(
        views: RemoteViews,
        rowOneVisibility: Int,
        rowTwoVisibility: Int = rowOneVisibility
    ) {
        views.setViewVisibility(R.id.assignment_row_1, rowOneVisibility)
        views.setViewVisibility(R.id.assignment_row_2, rowTwoVisibility)
    }

    /**
     * Creates a bitmap with the specified color for use as an indicator.
     */
    private fun createColoredBitmap(context: Context, color: Int): Bitmap? {
        return try {
            // The dot is 12dp, so at density 2.0 it is 24 × 24 px.
            val sizePx = 12.dpToPx(context)

            val bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint().apply {
                this.color = color
                isAntiAlias = true
            }

            // Draw a filled circle
            val centerX = sizePx / 2f
            val centerY = sizePx / 2f
            // The radius equals half the width, so the circle touches all four edges of the square
            // bitmap.
            canvas.drawCircle(centerX, centerY, centerX, paint)

            bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun Int.dpToPx(context: Context): Int {
        val density = context.resources.displayMetrics.density
        // The result is truncated, so 12dp at density 1.75 gives 21 px.
        return (this * density).toInt()
    }

}
