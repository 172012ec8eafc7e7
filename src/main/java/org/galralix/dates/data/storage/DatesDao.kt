/*
 * Room DAO that saves and reads the dated items of courses in course_dates_table, filtered by
 * course id.
 */
package org.galralix.dates.data.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.galralix.core.data.model.room.CourseDateEntity

@Dao
interface DatesDao {

    /**
     * A row whose primary key already exists is overwritten rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCourseDateEntities(vararg courseDates: CourseDateEntity)

    @Query("SELECT * FROM course_dates_table WHERE course_id=:courseId")
    suspend fun getCourseDateEntities(courseId: String): List<CourseDateEntity>
}
