package org.galralix.core.data.model.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A course's calendar sync state: the checksum of the dates last synced and whether sync is on.
 */
@Entity(tableName = "course_calendar_state_table")
data class CourseCalendarStateEntity(
    @PrimaryKey
    @ColumnInfo("course_id")
    val courseId: String,
    @ColumnInfo("checksum")
    val checksum: Int,
    @ColumnInfo("is_course_sync_enabled")
    val isCourseSyncEnabled: Boolean,
)
