package org.galralix.core.domain.model

/**
 * The user's enrollments, of which the primary course is the one the user is taking now.
 */
data class CourseEnrollments(
    val primary: EnrolledCourse?,
)
