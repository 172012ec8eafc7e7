/*
 * A Room row summarising a downloaded course, keyed by course id; its column names match the table
 * that the 4 to 5 migration creates.
 */
package org.galralix.core.data.model.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "download_course_preview_table")
data class DownloadCoursePreview(
    @PrimaryKey
    @ColumnInfo("course_id")
    val id: String,
    @ColumnInfo("course_name")
    val name: String?,
    @ColumnInfo("course_image")
    val image: String?,
    @ColumnInfo("total_size")
    val totalSize: Long?,
)
