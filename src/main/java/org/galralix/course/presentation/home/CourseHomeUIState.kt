package org.galralix.course.presentation.home

import org.galralix.core.domain.model.Block
import org.galralix.core.domain.model.CourseStructure

sealed class CourseHomeUIState {
    data class CourseData(
        val courseStructure: CourseStructure,
        /**
         * The block after the one to resume, if there is one.
         */
        val nextBlock: Block?,
        /**
         * The section and the unit in it that the learner left off at.
         */
        val resumeBlock: Pair<Block, Block>?,
        /**
         * By subsection id, the section that follows it.
         */
        val nextSection: Map<String, Block>,
        /**
         * The block that Continue opens.
         */
        val nextResumeBlock: Block?,
        val subSectionName: String,
        /**
         * By section id, its subsections.
         */
        val subSectionsList: Map<String, List<Block>>,
        /**
         * By subsection id, whether it is open only to the verified (upgraded) mode.
         */
        val verifiedMode: Map<String, Boolean>,
        val isSelfPaced: Boolean,
        val unitsListBySectionId: Map<String, List<Block>>,
        /**
         * The weekly learning goals to choose from, in days a week.
         */
        val goals: List<Int>,
        val lastVisitedBlockId: String?,
        /**
         * How much of the next video is watched, from 0 to 1; null when unknown.
         */
        val videoProgress: Float?,
    ) : CourseHomeUIState()
}

/**
 * The cards of the course home's pager, in page order.
 */
enum class CourseHomePagerTab {
    COURSE_COMPLETION,
    VIDEOS,
}
