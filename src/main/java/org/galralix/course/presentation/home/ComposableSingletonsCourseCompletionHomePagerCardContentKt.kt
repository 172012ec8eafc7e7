/*
 * Holds one preview lambda that draws the course completion pager card from mock course data, so
 * the card can be shown without a live screen state. The object creates the lambda once and reuses
 * it. The cast exposes it as a function taking a Composer and an Int, which is the form it is
 * invoked in.
 */
package org.galralix.course.presentation.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import org.galralix.core.CoreMocks

// Preview content kept as a composable lambda singleton.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$CourseCompletionHomePagerCardContentKt` {
    /**
     * The number passed to composableLambdaInstance is the lambda's key. Keep each key distinct
     * from the others in this object.
     */
    internal val cardPreview: Function2<Composer?, Int?, Unit> = composableLambdaInstance(
        -1823337557, false
    ) @Composable {
        // The same mock chapter block fills both slots of the resume pair and the next resume
        // block, and the subsection name is set. Every map and the goals list stay empty, and all
        // three click handlers do nothing.
        CourseCompletionHomePagerCardContent(
            state = CourseHomeUIState.CourseData(
                courseStructure = CoreMocks.mockCourseStructure,
                nextBlock = null,
                resumeBlock = Pair(CoreMocks.mockChapterBlock, CoreMocks.mockChapterBlock),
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
            onResumeClick = {},
            onUpgradeClick = {},
            onCertificateClick = {},
        )
    } as Function2<Composer?, Int?, Unit>

}
