package org.galralix.discovery.domain.model

/**
 * A course of the discovery catalogue.
 */
data class Course(
    val id: String,
    val name: String,
    val org: String,
    val shortDescription: String,
    val isEnrolled: Boolean,
)
