package org.galralix.core.domain.model

/**
 * A course's outline: every block of the course, from the root down to its units.
 */
data class CourseStructure(
    val root: String,
    val id: String,
    val blockData: List<Block>,
    val name: String,
    val number: String,
    val org: String,
    val start: String?,
    val startDisplay: String,
    val startType: String,
    val end: String?,
    val isSelfPaced: Boolean,
)
