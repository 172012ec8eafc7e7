package org.galralix.core.data.model.room

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Progress made on a block while offline, kept until it can be sent.
 */
@Entity(tableName = "offline_x_block_progress_table")
data class OfflineXBlockProgress(
    @PrimaryKey
    @ColumnInfo("id")
    val blockId: String,
    val courseId: String,
    @Embedded
    val jsonProgress: XBlockProgressData,
)

data class XBlockProgressData(
    val url: String,
    val type: String,
    val data: String,
)
