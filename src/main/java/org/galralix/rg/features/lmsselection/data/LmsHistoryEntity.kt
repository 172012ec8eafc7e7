/*
 * Defines the Room row for the lms_history table and converts it to LmsHistoryItem, renaming
 * payload to payloadData and pinned to isPinned.
 */
package org.galralix.rg.features.lmsselection.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "lms_history")
data class LmsHistoryEntity(
    @PrimaryKey val id: String,
    val title: String,
    val shortDescription: String,
    val baseURL: String,
    val logoURL: String,
    val lastOpenedAt: Long,
    val payload: String?,
    val pinned: Boolean,
) {
    /**
     * Copies every column one to one; the payload stays raw JSON text here.
     */
    fun toDomain(): LmsHistoryItem = LmsHistoryItem(
        id = id,
        title = title,
        shortDescription = shortDescription,
        baseURL = baseURL,
        logoURL = logoURL,
        lastOpenedAt = lastOpenedAt,
        payloadData = payload,
        isPinned = pinned,
    )
}
