/*
 * Persists opened LMS entries through LmsHistoryDao and reads them back as LmsHistoryItem. Each
 * save stamps the current time, upserts the row, then trims the table to MAX_HISTORY_ENTRIES.
 */
package org.galralix.rg.features.lmsselection.data

private const val MAX_HISTORY_ENTRIES = 10

internal class LmsHistoryStore(
    private val dao: LmsHistoryDao,
) : LmsHistoryStoreProtocol {

    override suspend fun fetchHistory(limit: Int): List<LmsHistoryItem> {
        return dao.fetchHistory(limit).map { it.toDomain() }
    }

    override suspend fun save(detail: LmsDetail, payload: String?, pinned: Boolean) {
        val entity = LmsHistoryEntity(
            id = detail.id,
            title = detail.title,
            shortDescription = detail.shortDescription,
            baseURL = detail.baseURL,
            logoURL = detail.logoURL,
            lastOpenedAt = System.currentTimeMillis(),
            payload = payload,
            pinned = pinned,
        )
        // The key is detail.id, so reopening the same LMS replaces its row and refreshes
        // lastOpenedAt instead of adding a duplicate.
        dao.upsert(entity)
        dao.trimToLimit(MAX_HISTORY_ENTRIES)
    }

    override suspend fun clearHistory() {
        dao.deleteAll()
    }

    override suspend fun unpinAll() {
        dao.unpinAll()
    }

    override suspend fun pinnedItem(): LmsHistoryItem? {
        return dao.pinnedItem()?.toDomain()
    }
}
