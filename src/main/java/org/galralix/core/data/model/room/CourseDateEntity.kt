package org.galralix.core.data.model.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One dated item of a course, as cached for the dates screen. An id of 0 lets the database give
 * the next one.
 */
@Entity(tableName = "course_dates_table")
data class CourseDateEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo("first_component_block_id")
    val firstComponentBlockId: String?,
    @ColumnInfo("course_id")
    val courseId: String,
    @ColumnInfo("due_date")
    val dueDate: String?,
    @ColumnInfo("assignment_title")
    val assignmentTitle: String?,
    @ColumnInfo("learner_has_access")
    val learnerHasAccess: Boolean?,
    @ColumnInfo("relative")
    val relative: Boolean?,
    @ColumnInfo("course_name")
    val courseName: String?,
)
