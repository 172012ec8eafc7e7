/*
 * Holds four composable lambdas that render CourseItem and DashboardListView with fixed data from
 * DashboardMocks, a localhost base URL and hard-coded window sizes. Each lambda is created once,
 * when the object is initialized, and is typed as (Composer, Int) -> Unit, so a caller must invoke
 * it with a Composer and an Int rather than call it as a plain composable. The three list lambdas
 * differ only in window size and UI state.
 */
package org.galralix.dashboard.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import org.galralix.dashboard.DashboardMocks
import org.galralix.foundation.presentation.WindowSize
import org.galralix.foundation.presentation.WindowType

/**
 * Composable lambdas for the dashboard list previews, built from mock data.
 * */
object `ComposableSingletons$DashboardListFragmentKt` {
    /**
     * Renders a single CourseItem; onCourseClick is an empty lambda, so a click reaches no
     * handler.
     */
    internal val courseItemPreview = composableLambdaInstance(
        170507883, false,
        @Composable {
            val enrolledCourse = DashboardMocks.enrolledCourse
            // Compact in both dimensions, the same size that compactListPreview and
            // emptyListPreview use.
            val windowSize = WindowSize(WindowType.Compact, WindowType.Compact)
            CourseItem(
                baseApiUrl = "http://localhost:8000",
                enrolledCourse = enrolledCourse,
                windowSize = windowSize,
                onCourseClick = { })
        }) as (Composer, Int) -> Unit

    internal val compactListPreview = composableLambdaInstance(
        1701868072,
        false,
        @Composable {
            val windowSize = WindowSize(WindowType.Compact, WindowType.Compact)
            // Arguments are positional, so their order must match DashboardListView's parameter
            // list; the null, the three booleans and the four empty lambdas are identical in all
            // three list lambdas.
            DashboardListView(
                windowSize,
                "http://localhost:8000",
                DashboardUIState.Courses(courses = DashboardMocks.enrolledCourses(1)),
                null,
                false,
                false,
                true,
                {},
                {},
                {},
                {}
            )
        }) as (Composer, Int) -> Unit

    internal val mediumListPreview = composableLambdaInstance(
        798791278,
        false,
        @Composable {
            // Medium in both dimensions is the only change from compactListPreview.
            val windowSize = WindowSize(WindowType.Medium, WindowType.Medium)
            DashboardListView(
                windowSize,
                "http://localhost:8000",
                DashboardUIState.Courses(courses = DashboardMocks.enrolledCourses(1)),
                null,
                false,
                false,
                true,
                {},
                {},
                {},
                {}
            )
        }) as (Composer, Int) -> Unit

    internal val emptyListPreview = composableLambdaInstance(
        -960353695,
        false,
        @Composable {
            val windowSize = WindowSize(WindowType.Compact, WindowType.Compact)
            // DashboardUIState.Empty replaces the Courses state built from enrolledCourses(1),
            // keeping the compact size of compactListPreview.
            DashboardListView(
                windowSize,
                "http://localhost:8000",
                DashboardUIState.Empty,
                null,
                false,
                false,
                true,
                {},
                {},
                {},
                {}
            )
        }) as (Composer, Int) -> Unit
}
