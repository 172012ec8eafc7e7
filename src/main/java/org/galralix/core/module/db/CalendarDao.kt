/*
 * Room DAO over two tables keyed by course id: calendar events, and each course's calendar state
 * (a checksum and a sync flag). Inserts replace rows with the same key. Reads and deletes can
 * target one course or every course, and clearCachedData empties both tables in one transaction.
 */
package org.galralix.core.module.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import org.galralix.core.data.model.room.CourseCalendarEventEntity
import org.galralix.core.data.model.room.CourseCalendarStateEntity

@Dao
interface CalendarDao {

    /**
     * A conflicting row is replaced, so inserting an event again overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCourseCalendarEntity(vararg courseCalendarEntity: CourseCalendarEventEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCourseCalendarStateEntity(vararg courseCalendarStateEntity: CourseCalendarStateEntity)

    @Query("SELECT * FROM course_calendar_event_table WHERE course_id=:courseId")
    suspend fun readCourseCalendarEventsById(courseId: String): List<CourseCalendarEventEntity>

    @Query("SELECT * FROM course_calendar_event_table")
    suspend fun readAllCourseCalendarEvents(): List<CourseCalendarEventEntity>

    /**
     * Null when the course has no state row.
     */
    @Query("SELECT * FROM course_calendar_state_table WHERE course_id=:courseId")
    suspend fun readCourseCalendarStateById(courseId: String): CourseCalendarStateEntity?

    @Query("SELECT * FROM course_calendar_state_table")
    suspend fun readAllCourseCalendarState(): List<CourseCalendarStateEntity>

    @Query("DELETE FROM course_calendar_event_table WHERE course_id = :courseId")
    suspend fun deleteCourseCalendarEntitiesById(courseId: String)

    @Query("DELETE FROM course_calendar_event_table")
    suspend fun clearCourseCalendarEventsCachedData()

    @Query("DELETE FROM course_calendar_state_table")
    suspend fun clearCourseCalendarStateCachedData()

    @Query("DELETE FROM course_calendar_state_table WHERE course_id = :courseId")
    suspend fun deleteCourseCalendarStateById(courseId: String)

    /**
     * Zeroes every course's stored checksum at once.
     */
    @Query("UPDATE course_calendar_state_table SET checksum = 0")
    suspend fun resetChecksums()

    /**
     * COALESCE keeps a column's current value when its argument is null. For example, checksum =
     * null with isCourseSyncEnabled = false changes only the sync flag. No row changes if the
     * course has none.
     */
    @Query(
        """
    UPDATE course_calendar_state_table
    SET
        checksum = COALESCE(:checksum, checksum),
        is_course_sync_enabled = COALESCE(:isCourseSyncEnabled, is_course_sync_enabled)
    WHERE course_id = :courseId"""
    )
    suspend fun updateCourseCalendarStateById(
        courseId: String,
        checksum: Int?,
        isCourseSyncEnabled: Boolean?,
    )

    /**
     * Empties both calendar tables.
     */
    @Transaction
    suspend fun clearCachedData() {
        // Clears state first, then events; the transaction rolls both back if either delete
        // throws.
        clearCourseCalendarStateCachedData()
        clearCourseCalendarEventsCachedData()
    }
}
