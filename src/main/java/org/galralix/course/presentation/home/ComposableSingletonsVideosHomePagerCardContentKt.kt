/*
 * Provides two previews of the videos pager card, one with video content and one without. Both use
 * the mock course structure, carry no resume or next blocks, and pass no-op handlers for both
 * clicks. The states differ only in the section-to-units map and the video progress, so together
 * they cover the card's filled and empty cases.
 */
package org.galralix.course.presentation.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import org.galralix.core.CoreMocks

// Preview content kept as composable lambda singletons.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$VideosHomePagerCardContentKt` {
    internal val videosPreview: Function2<Composer?, Int?, Unit> = composableLambdaInstance(
        -346989911, false
    ) @Composable {
        // One section key maps to a list holding a single mock video block, and videoProgress is
        // 0.5f, so the card gets exactly one video and a progress halfway between 0 and 1.
        VideosHomePagerCardContent(
            state = CourseHomeUIState.CourseData(
                courseStructure = CoreMocks.mockCourseStructure,
                nextBlock = null,
                resumeBlock = null,
                nextSection = emptyMap(),
                nextResumeBlock = null,
                subSectionName = "",
                subSectionsList = emptyMap(),
                verifiedMode = emptyMap(),
                isSelfPaced = true,
                unitsListBySectionId = mapOf(
                    Pair("section1", listOf(CoreMocks.mockVideoBlock))
                ),
                goals = emptyList(),
                lastVisitedBlockId = null,
                videoProgress = 0.5f,
            ),
            onAllVideosClick = {},
            onDownloadAllVideosClick = {},
        )
    } as Function2<Composer?, Int?, Unit>

    internal val emptyPreview: Function2<Composer?, Int?, Unit> = composableLambdaInstance(
        -1886430462, false
    ) @Composable {
        // The units map is empty and videoProgress is null, which the state type accepts as a
        // nullable value. This gives the card no videos and no progress value at all.
        VideosHomePagerCardContent(
            state = CourseHomeUIState.CourseData(
                courseStructure = CoreMocks.mockCourseStructure,
                nextBlock = null,
                resumeBlock = null,
                nextSection = emptyMap(),
                nextResumeBlock = null,
                subSectionName = "",
                subSectionsList = emptyMap(),
                verifiedMode = emptyMap(),
                isSelfPaced = true,
                unitsListBySectionId = emptyMap(),
                goals = emptyList(),
                lastVisitedBlockId = null,
                videoProgress = null,
            ),
            onAllVideosClick = {},
            onDownloadAllVideosClick = {},
        )
    } as Function2<Composer?, Int?, Unit>

}
