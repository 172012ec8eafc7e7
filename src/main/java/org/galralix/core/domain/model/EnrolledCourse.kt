/*
 * Holds an enrolled course's id and name.
 */
package org.galralix.core.domain.model

data class EnrolledCourse(
    val course: EnrolledCourseData,
)

data class EnrolledCourseData(
    val id: String,
    val name: String,
)
