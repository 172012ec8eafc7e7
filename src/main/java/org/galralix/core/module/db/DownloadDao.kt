/*
 * Room DAO for three tables: downloadable files with their download state, offline progress
 * records, and download course previews. Writes replace rows on a key conflict. The file table can
 * be read once, read by course, or observed as a Flow that Room emits again whenever the table
 * changes.
 */
package org.galralix.core.module.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import org.galralix.core.data.model.room.DownloadCoursePreview
import org.galralix.core.data.model.room.OfflineXBlockProgress

@Dao
interface DownloadDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDownloadModel(downloadModelEntities: List<DownloadModelEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOfflineXBlockProgress(offlineXBlockProgress: OfflineXBlockProgress)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDownloadCoursePreview(downloadCoursePreview: List<DownloadCoursePreview>)

    /**
     * Matches the row by its primary key id; if there is no such row, nothing changes.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateDownloadModel(downloadModelEntity: DownloadModelEntity)

    @Query("SELECT * FROM download_model")
    fun getAllDataFlow(): Flow<List<DownloadModelEntity>>

    @Query("SELECT * FROM download_model")
    suspend fun readAllData(): List<DownloadModelEntity>

    /**
     * Emits the rows whose id is in ids; ids missing from the table are skipped.
     */
    @Query("SELECT * FROM download_model WHERE id in (:ids)")
    fun readAllDataByIds(ids: List<String>): Flow<List<DownloadModelEntity>>

    /**
     * Every file row of one course.
     */
    @Query("SELECT * FROM download_model WHERE courseId = :courseId")
    suspend fun getDownloadModelsByCourseIds(courseId: String): List<DownloadModelEntity>

    /**
     * Null when no progress is stored for that id.
     */
    @Query("SELECT * FROM offline_x_block_progress_table WHERE id=:id")
    suspend fun getOfflineXBlockProgress(id: String): OfflineXBlockProgress?

    @Query("SELECT * FROM offline_x_block_progress_table")
    suspend fun getAllOfflineXBlockProgress(): List<OfflineXBlockProgress>

    /**
     * Not a suspend function, so Room requires callers to run it off the main thread.
     */
    @Query("SELECT * FROM download_course_preview_table")
    fun getDownloadCoursesPreview(): List<DownloadCoursePreview>

    @Query("DELETE FROM download_model WHERE id = :id")
    suspend fun removeDownloadModel(id: String)

    @Query("DELETE FROM download_model WHERE id in (:ids)")
    suspend fun removeAllDownloadModels(ids: List<String>)

    @Query("DELETE FROM offline_x_block_progress_table WHERE id in (:ids)")
    suspend fun removeOfflineXBlockProgress(ids: List<String>)

    /**
     * Empties the offline progress table.
     */
    @Query("DELETE FROM offline_x_block_progress_table")
    suspend fun clearOfflineProgress()
}
