/*
 * Room access to the lms_history table of opened LMS instances, each with a pinned flag and a
 * lastOpenedAt recency key. upsert replaces a conflicting row instead of failing, trimToLimit caps
 * the table by recency, and the pinned entry is read apart from the unpinned history.
 */
package org.galralix.rg.features.lmsselection.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LmsHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: LmsHistoryEntity)

    /**
     * Pinned rows are left out, so a limit of 5 yields up to 5 unpinned entries, newest first.
     */
    @Query("SELECT * FROM lms_history WHERE pinned = 0 ORDER BY lastOpenedAt DESC LIMIT :limit")
    suspend fun fetchHistory(limit: Int): List<LmsHistoryEntity>

    @Query("SELECT * FROM lms_history WHERE id = :id LIMIT 1")
    suspend fun findById(id: String): LmsHistoryEntity?

    @Query("SELECT * FROM lms_history WHERE pinned = 1 LIMIT 1")
    suspend fun pinnedItem(): LmsHistoryEntity?

    @Query("UPDATE lms_history SET pinned = 0")
    suspend fun unpinAll()

    @Query("SELECT COUNT(*) FROM lms_history")
    suspend fun count(): Int

    /**
     * Keeps the newest maxEntries rows by lastOpenedAt, pinned or not; 12 rows with maxEntries 10
     * lose the two oldest.
     */
    @Query("DELETE FROM lms_history WHERE id NOT IN (SELECT id FROM lms_history ORDER BY lastOpenedAt DESC LIMIT :maxEntries)")
    suspend fun trimToLimit(maxEntries: Int)

    @Query("DELETE FROM lms_history")
    suspend fun deleteAll()
}
