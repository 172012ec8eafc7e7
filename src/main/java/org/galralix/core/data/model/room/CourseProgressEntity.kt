/*
 * Stores a course's cached progress as a Room row and maps it to the domain CourseProgress.
 * Embedded groups are flattened into columns under their prefixes. mapToDomain passes only the
 * completion summary, the grading policy and the section scores. Each nested Db class maps its own
 * part, so the mapping walks down from the entity through policies, sections and subsections.
 */
package org.galralix.core.data.model.room

import androidx.compose.ui.graphics.Color
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.galralix.core.domain.model.CourseProgress
import android.graphics.Color as AndroidColor

/**
 * A learner's cached progress in a course. The section scores and the grading policy's lists are
 * kept as JSON text.
 */
@Entity(tableName = "course_progress_table")
data class CourseProgressEntity(
    @PrimaryKey
    val courseId: String,
    val verifiedMode: String,
    val accessExpiration: String,
    @Embedded(prefix = "certificate_")
    val certificateData: CertificateDataDb?,
    @Embedded(prefix = "completion_")
    val completionSummary: CompletionSummaryDb?,
    @Embedded(prefix = "grade_")
    val courseGrade: CourseGradeDb?,
    val creditCourseRequirements: String,
    val end: String,
    val enrollmentMode: String,
    @Embedded(prefix = "grading_")
    val gradingPolicy: GradingPolicyDb?,
    val hasScheduledContent: Boolean,
    val sectionScores: List<SectionScoreDb>,
    val studioUrl: String,
    val username: String,
    val userHasPassingGrade: Boolean,
    @Embedded(prefix = "verification_")
    val verificationData: VerificationDataDb?,
    val disableProgressGraph: Boolean,
) {

    /**
     * A null embedded group maps to null. sectionScores is never null, so an empty list maps to an
     * empty list.
     */
    fun mapToDomain(): CourseProgress {
        return CourseProgress(
            completionSummary = completionSummary?.mapToDomain(),
            gradingPolicy = gradingPolicy?.mapToDomain(),
            sectionScores = sectionScores.map { it.mapToDomain() },
        )
    }
}

/**
 * Embedded under the certificate_ prefix, so certStatus is stored in the column
 * certificate_certStatus.
 */
data class CertificateDataDb(
    val certStatus: String,
    val certWebViewUrl: String?,
    val downloadUrl: String?,
    val certificateAvailableDate: String?,
)

data class CompletionSummaryDb(
    val completeCount: Int,
    val incompleteCount: Int,
    val lockedCount: Int,
) {
    /**
     * Copies the three counts unchanged; for example, 3 complete, 2 incomplete and 1 locked map to
     * the same numbers.
     */
    fun mapToDomain() = CourseProgress.CompletionSummary(
        completeCount = completeCount,
        incompleteCount = incompleteCount,
        lockedCount = lockedCount,
    )
}

data class CourseGradeDb(
    val letterGrade: String,
    val percent: Double,
    val isPassing: Boolean,
)

data class GradingPolicyDb(
    val assignmentPolicies: List<AssignmentPolicyDb>,
    val gradeRange: Map<String, Float>,
    /**
     * Colours as "#RRGGBB" or "#AARRGGBB".
     */
    val assignmentColors: List<String>,
) {
    /**
     * Each colour string is parsed with Color.parseColor and wrapped as a Compose Color. For
     * example, "#FF0000" becomes opaque red, because a missing alpha is taken as FF. An
     * unparseable string throws IllegalArgumentException, which aborts the whole mapping.
     */
    fun mapToDomain() = CourseProgress.GradingPolicy(
        assignmentPolicies = assignmentPolicies.map { it.mapToDomain() },
        assignmentColors = assignmentColors.map { Color(AndroidColor.parseColor(it)) },
    )
}

data class AssignmentPolicyDb(
    val type: String,
    val weight: Double,
    val shortLabel: String,
) {
    /**
     * Copies the fields one for one; weight keeps its Double value.
     */
    fun mapToDomain() = CourseProgress.GradingPolicy.AssignmentPolicy(
        type = type,
        weight = weight,
        shortLabel = shortLabel,
    )
}

data class SectionScoreDb(
    val displayName: String,
    val subsections: List<SubsectionDb>,
) {
    /**
     * Maps the subsections one by one, keeping their order.
     */
    fun mapToDomain() = CourseProgress.SectionScore(
        displayName = displayName,
        subsections = subsections.map { it.mapToDomain() },
    )
}

data class SubsectionDb(
    val assignmentType: String?,
    val blockKey: String,
    val displayName: String,
) {
    /**
     * assignmentType stays nullable throughout the mapping.
     */
    fun mapToDomain() = CourseProgress.Subsection(
        assignmentType = assignmentType,
        blockKey = blockKey,
        displayName = displayName,
    )
}

data class VerificationDataDb(
    val link: String?,
    val status: String,
    val statusDate: String?,
)
