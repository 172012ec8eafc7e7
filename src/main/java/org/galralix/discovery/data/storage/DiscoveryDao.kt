/*
 * Room DAO for the cached discovery catalogue in course_discovery_table, keyed by course id.
 */
package org.galralix.discovery.data.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import org.galralix.discovery.data.model.room.CourseEntity

@Dao
interface DiscoveryDao {

    /**
     * A course whose id already exists replaces the cached row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCourseEntity(courseEntity: Array<CourseEntity>)

    @Update
    suspend fun updateCourseEntity(courseEntity: CourseEntity)

    /**
     * Returns null when no cached course has this id.
     */
    @Query("SELECT * FROM course_discovery_table WHERE id=:id")
    suspend fun getCourseById(id: String): CourseEntity?

    @Query("SELECT * FROM course_discovery_table")
    suspend fun readAllData(): List<CourseEntity>

    @Query("DELETE FROM course_discovery_table")
    suspend fun clearCachedData()
}
