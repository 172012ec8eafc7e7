/*
 * Reads and writes the cached course outlines and progress, each keyed by course id. An insert
 * replaces any row with the same id, and a lookup returns null when nothing is cached.
 */
package org.galralix.core.data.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.galralix.core.data.model.room.CourseProgressEntity
import org.galralix.core.data.model.room.CourseStructureEntity

@Dao
interface CourseDao {

    /**
     * vararg lets a single call store several outlines.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCourseStructureEntity(vararg courseStructureEntity: CourseStructureEntity)

    @Query("SELECT * FROM course_structure_table WHERE id=:id")
    suspend fun getCourseStructureById(id: String): CourseStructureEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCourseProgressEntity(vararg courseProgressEntity: CourseProgressEntity)

    /**
     * Looks up by courseId, the column that also serves as the progress table's primary key.
     */
    @Query("SELECT * FROM course_progress_table WHERE courseId=:courseId")
    suspend fun getCourseProgressById(courseId: String): CourseProgressEntity?
}
