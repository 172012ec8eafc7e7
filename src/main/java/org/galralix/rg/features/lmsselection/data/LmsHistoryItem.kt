/*
 * Carries one history entry outside the database and can rebuild its stored JSON payload into an
 * LmsDetail.
 */
package org.galralix.rg.features.lmsselection.data

import com.google.gson.Gson

data class LmsHistoryItem(
    val id: String,
    val title: String,
    val shortDescription: String,
    val baseURL: String,
    val logoURL: String,
    val lastOpenedAt: Long,
    val payloadData: String?,
    val isPinned: Boolean,
) {
    fun decodedDetail(): LmsDetail? {
        return try {
            payloadData?.let {
                Gson().fromJson(it, LmsDetailDTO::class.java).toDomain()
            }
        } catch (e: Exception) {
            null
        }
    }
}
