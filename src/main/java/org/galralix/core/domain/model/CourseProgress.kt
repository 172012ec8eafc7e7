package org.galralix.core.domain.model

import androidx.compose.ui.graphics.Color

/**
 * A learner's progress in a course: how much of it is complete and the graded sections by
 * assignment type.
 */
data class CourseProgress(
    val completionSummary: CompletionSummary?,
    val gradingPolicy: GradingPolicy?,
    val sectionScores: List<SectionScore>,
) {

    /**
     * The complete share of all the course's content (complete, incomplete and locked), in whole
     * percent rounded down; 0 when there is nothing to count.
     */
    fun getCompletionPercent(): Int {
        val summary = completionSummary ?: return 0
        val total = summary.completeCount + summary.incompleteCount + summary.lockedCount
        if (total == 0) return 0
        return summary.completeCount * 100 / total
    }

    /**
     * The subsections of every section that count towards the given assignment type.
     */
    fun getAssignmentSections(assignmentType: String): List<Subsection> {
        return sectionScores
            .flatMap { it.subsections }
            .filter { it.assignmentType == assignmentType }
    }

    /**
     * How many of the policy's assignment subsections the course structure shows as complete.
     */
    fun getCompletedAssignmentCount(
        assignmentPolicy: GradingPolicy.AssignmentPolicy,
        courseStructure: CourseStructure?,
    ): Int {
        val completedBlockIds = courseStructure?.blockData.orEmpty()
            .filter { it.isCompleted() }
            .map { it.id }
            .toSet()
        return getAssignmentSections(assignmentPolicy.type)
            .count { it.blockKey in completedBlockIds }
    }

    data class CompletionSummary(
        val completeCount: Int,
        val incompleteCount: Int,
        val lockedCount: Int,
    )

    data class GradingPolicy(
        val assignmentPolicies: List<AssignmentPolicy>,
        /**
         * One colour per assignment type, in policy order.
         */
        val assignmentColors: List<Color>,
    ) {
        data class AssignmentPolicy(
            val type: String,
            /**
             * The type's share of the final grade, from 0 to 1.
             */
            val weight: Double,
            val shortLabel: String,
        )
    }

    data class SectionScore(
        val displayName: String,
        val subsections: List<Subsection>,
    )

    data class Subsection(
        val assignmentType: String?,
        /**
         * The id of the subsection's block in the course structure.
         */
        val blockKey: String,
        val displayName: String,
    )
}
