/*
 * Declares the suspend history operations LmsHistoryStore implements; fetchHistory defaults its
 * limit to 10.
 */
package org.galralix.rg.features.lmsselection.data

interface LmsHistoryStoreProtocol {
    suspend fun fetchHistory(limit: Int = 10): List<LmsHistoryItem>
    suspend fun save(detail: LmsDetail, payload: String?, pinned: Boolean)
    suspend fun clearHistory()
    suspend fun unpinAll()
    suspend fun pinnedItem(): LmsHistoryItem?
}
