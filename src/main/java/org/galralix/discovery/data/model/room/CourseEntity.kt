package org.galralix.discovery.data.model.room

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.galralix.core.data.model.room.MediaDb

/**
 * A course of the discovery catalogue, as cached.
 */
@Entity(tableName = "course_discovery_table")
data class CourseEntity(
    @PrimaryKey
    val id: String,
    val blocksUrl: String,
    val courseId: String,
    val effort: String,
    val enrollmentStart: String,
    val enrollmentEnd: String,
    val hidden: Boolean,
    val invitationOnly: Boolean,
    @Embedded
    val media: MediaDb,
    val mobileAvailable: Boolean,
    val name: String,
    val number: String,
    val org: String,
    val pacing: String,
    val shortDescription: String,
    val start: String,
    val end: String,
    val startDisplay: String,
    val startType: String,
    val overview: String,
    val isEnrolled: Boolean,
)
