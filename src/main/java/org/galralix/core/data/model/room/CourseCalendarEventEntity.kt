package org.galralix.core.data.model.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A calendar event that the app created for a course.
 */
@Entity(tableName = "course_calendar_event_table")
data class CourseCalendarEventEntity(
    @PrimaryKey
    @ColumnInfo("event_id")
    val eventId: Long,
    @ColumnInfo("course_id")
    val courseId: String,
)
