/*
 * Supplies two previews of the full course home screen. Both use the same mock course state and
 * differ only in the WindowSize passed in: Compact for both arguments in one, Medium for both in
 * the other. Each lambda remembers its own pager state and then calls CourseHomeUI with positional
 * arguments. Any change to the order or number of that function's parameters must be made in both
 * lambdas.
 */
package org.galralix.course.presentation.home

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import org.galralix.core.CoreMocks
import org.galralix.foundation.presentation.WindowSize
import org.galralix.foundation.presentation.WindowType

// Preview content kept as composable lambda singletons.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$CourseHomeScreenKt` {
    /**
     * Compact preview: no resume block, a nextResumeBlock from the mocks, and empty maps and
     * goals, so the screen shows only the course structure and resume data.
     */
    internal val compactPreview: Function2<Composer?, Int?, Unit> = composableLambdaInstance(
        -1798688553, false
    ) @Composable {
        // rememberPagerState keeps this pager across recompositions. The page count is read from
        // CourseHomePagerTab.entries, so adding a tab adds a page, and initial page 0 opens the
        // first tab.
        val pagerState = rememberPagerState(initialPage = 0) { CourseHomePagerTab.entries.size }
        val windowSize = WindowSize(WindowType.Compact, WindowType.Compact)
        // After the window size, state, a null value and the pager state come thirteen no-op
        // callbacks. One takes a single ignored argument and one returns null, so their shapes
        // must stay in step with CourseHomeUI's parameters.
        CourseHomeUI(
            windowSize,
            CourseHomeUIState.CourseData(
                courseStructure = CoreMocks.mockCourseStructure,
                nextBlock = null,
                resumeBlock = null,
                nextSection = emptyMap(),
                nextResumeBlock = CoreMocks.mockChapterBlock,
                subSectionName = "Resumed Unit",
                subSectionsList = emptyMap(),
                verifiedMode = emptyMap(),
                isSelfPaced = true,
                unitsListBySectionId = emptyMap(),
                goals = emptyList(),
                lastVisitedBlockId = null,
                videoProgress = 0.0f,
            ),
            null,
            pagerState,
            {},
            {},
            {},
            {},
            {},
            {},
            { _ -> },
            {},
            { null },
            {},
            {},
            {},
            {}
        )
    } as Function2<Composer?, Int?, Unit>

    /**
     * Uses the same state and callbacks as the compact preview, so any visual difference between
     * the two previews comes from the window size alone.
     */
    internal val mediumPreview: Function2<Composer?, Int?, Unit> = composableLambdaInstance(
        2045450897, false
    ) @Composable {
        val pagerState = rememberPagerState(initialPage = 0) { CourseHomePagerTab.entries.size }
        // Medium is passed for both WindowSize arguments, which mirrors the Compact pair in the
        // other preview.
        val windowSize = WindowSize(WindowType.Medium, WindowType.Medium)
        CourseHomeUI(
            windowSize,
            CourseHomeUIState.CourseData(
                courseStructure = CoreMocks.mockCourseStructure,
                nextBlock = null,
                resumeBlock = null,
                nextSection = emptyMap(),
                nextResumeBlock = CoreMocks.mockChapterBlock,
                subSectionName = "Resumed Unit",
                subSectionsList = emptyMap(),
                verifiedMode = emptyMap(),
                isSelfPaced = true,
                unitsListBySectionId = emptyMap(),
                goals = emptyList(),
                lastVisitedBlockId = null,
                videoProgress = 0.0f,
            ),
            null,
            pagerState,
            {},
            {},
            {},
            {},
            {},
            {},
            { _ -> },
            {},
            { null },
            {},
            {},
            {},
            {}
        )
    } as Function2<Composer?, Int?, Unit>

}
