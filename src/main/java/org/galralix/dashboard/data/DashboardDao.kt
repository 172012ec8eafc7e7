/*
 * Gives Room access to the enrolled-course cache table: a batch insert that replaces on conflict,
 * a full read and a full delete, all suspending.
 */
package org.galralix.dashboard.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.galralix.core.data.model.room.discovery.EnrolledCourseEntity

@Dao
interface DashboardDao {

    /**
     * REPLACE swaps out any row with a clashing key, so re-caching a course updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEnrolledCourseEntity(courseEntity: Array<EnrolledCourseEntity>)

    @Query("SELECT * FROM course_enrolled_table")
    suspend fun readAllData(): List<EnrolledCourseEntity>

    @Query("DELETE FROM course_enrolled_table")
    suspend fun clearCachedData()
}
