package org.galralix.core.module.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One downloadable file of a course and how far its download has got (a DownloadedState name).
 */
@Entity(tableName = "download_model")
data class DownloadModelEntity(
    @PrimaryKey
    val id: String,
    val title: String,
    val courseId: String,
    val size: Long,
    val path: String,
    val url: String,
    val type: String,
    val downloadedState: String,
    val lastModified: String?,
)
