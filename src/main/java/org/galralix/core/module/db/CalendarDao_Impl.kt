/*
 * Stores calendar sync data for courses in two Room tables: course_calendar_event_table links
 * event ids to a course id, and course_calendar_state_table holds one checksum and one sync flag
 * per course. Inserts go through two insert adapters built in init. Reads, deletes and updates
 * each prepare their own SQL statement on the connection that performSuspending supplies. Reads
 * run read-only and outside a transaction, while every write runs in a transaction. Each statement
 * is closed in a finally block, so a failing bind or step still releases it.
 */
package org.galralix.core.module.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import org.galralix.core.data.model.room.CourseCalendarEventEntity
import org.galralix.core.data.model.room.CourseCalendarStateEntity

@Suppress("UNCHECKED_CAST", "LocalVariableName", "DuplicatedCode")
class CalendarDao_Impl(
    __db: RoomDatabase,
) : CalendarDao {
  private val __db: RoomDatabase

  /**
   * Writes event rows with INSERT OR REPLACE, so a row that conflicts with an existing key
   * replaces it instead of failing the insert.
   */
  private val __insertAdapterOfCourseCalendarEventEntity: EntityInsertAdapter<CourseCalendarEventEntity>

  /**
   * Writes state rows the same way, so inserting a state for a course that already has one
   * overwrites its checksum and flag, provided course_id is the conflicting key.
   */
  private val __insertAdapterOfCourseCalendarStateEntity: EntityInsertAdapter<CourseCalendarStateEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfCourseCalendarEventEntity = object : EntityInsertAdapter<CourseCalendarEventEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `course_calendar_event_table` (`event_id`,`course_id`) VALUES (?,?)"

      // Bind positions are 1-based and must follow the column order in createQuery: event_id
      // first, then course_id.
      protected override fun bind(statement: SQLiteStatement, entity: CourseCalendarEventEntity) {
        statement.bindLong(1, entity.eventId)
        statement.bindText(2, entity.courseId)
      }
    }
    this.__insertAdapterOfCourseCalendarStateEntity = object : EntityInsertAdapter<CourseCalendarStateEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `course_calendar_state_table` (`course_id`,`checksum`,`is_course_sync_enabled`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CourseCalendarStateEntity) {
        statement.bindText(1, entity.courseId)
        // The Int checksum is widened to Long because SQLite statements only bind 64-bit integers.
        statement.bindLong(2, entity.checksum.toLong())
        // The Boolean is stored as an integer, 1 for true and 0 for false; the readers below turn
        // any nonzero value back into true.
        val _tmp: Int = if (entity.isCourseSyncEnabled) 1 else 0
        statement.bindLong(3, _tmp.toLong())
      }
    }
  }

  /**
   * Every entity in the vararg is inserted on one connection within one transaction; an empty call
   * inserts nothing.
   */
  public override suspend fun insertCourseCalendarEntity(vararg courseCalendarEntity: CourseCalendarEventEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCourseCalendarEventEntity.insert(_connection, courseCalendarEntity)
  }

  public override suspend fun insertCourseCalendarStateEntity(vararg courseCalendarStateEntity: CourseCalendarStateEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCourseCalendarStateEntity.insert(_connection, courseCalendarStateEntity)
  }

  /**
   * Runs CalendarDao's own body of clearCachedData inside a single transaction, so every write it
   * makes commits together or rolls back together.
   */
  public override suspend fun clearCachedData() {
    return performInTransactionSuspending(__db, {
      super@CalendarDao_Impl.clearCachedData()
    })
  }

  /**
   * Returns every event row for the course, or an empty list when none match.
   */
  public override suspend fun readCourseCalendarEventsById(courseId: String): List<CourseCalendarEventEntity> {
    val _sql: String = "SELECT * FROM course_calendar_event_table WHERE course_id=?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, courseId)
        // Columns are looked up by name because the query uses SELECT *; a missing column throws
        // instead of reading the wrong index.
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "event_id")
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
        val _result: MutableList<CourseCalendarEventEntity> = mutableListOf()
        // step() moves to the next row and returns false once the rows run out, which ends the
        // loop.
        while (_stmt.step()) {
          val _item: CourseCalendarEventEntity
          val _tmpEventId: Long
          _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          val _tmpCourseId: String
          _tmpCourseId = _stmt.getText(_columnIndexOfCourseId)
          _item = CourseCalendarEventEntity(_tmpEventId,_tmpCourseId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same row mapping as readCourseCalendarEventsById, but with no filter and no bound argument.
   */
  public override suspend fun readAllCourseCalendarEvents(): List<CourseCalendarEventEntity> {
    val _sql: String = "SELECT * FROM course_calendar_event_table"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "event_id")
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
        val _result: MutableList<CourseCalendarEventEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CourseCalendarEventEntity
          val _tmpEventId: Long
          _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          val _tmpCourseId: String
          _tmpCourseId = _stmt.getText(_columnIndexOfCourseId)
          _item = CourseCalendarEventEntity(_tmpEventId,_tmpCourseId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads only the first matching row and returns null when the course has no state row.
   */
  public override suspend fun readCourseCalendarStateById(courseId: String): CourseCalendarStateEntity? {
    val _sql: String = "SELECT * FROM course_calendar_state_table WHERE course_id=?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, courseId)
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
        val _columnIndexOfChecksum: Int = getColumnIndexOrThrow(_stmt, "checksum")
        val _columnIndexOfIsCourseSyncEnabled: Int = getColumnIndexOrThrow(_stmt, "is_course_sync_enabled")
        val _result: CourseCalendarStateEntity?
        if (_stmt.step()) {
          val _tmpCourseId: String
          _tmpCourseId = _stmt.getText(_columnIndexOfCourseId)
          val _tmpChecksum: Int
          // The stored value is read as Long and cut to Int; a value written from an Int reads
          // back unchanged.
          _tmpChecksum = _stmt.getLong(_columnIndexOfChecksum).toInt()
          val _tmpIsCourseSyncEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCourseSyncEnabled).toInt()
          // Any nonzero stored value counts as enabled, so 1 and 5 both give true.
          _tmpIsCourseSyncEnabled = _tmp != 0
          _result = CourseCalendarStateEntity(_tmpCourseId,_tmpChecksum,_tmpIsCourseSyncEnabled)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps every state row with the same column rules as readCourseCalendarStateById.
   */
  public override suspend fun readAllCourseCalendarState(): List<CourseCalendarStateEntity> {
    val _sql: String = "SELECT * FROM course_calendar_state_table"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
        val _columnIndexOfChecksum: Int = getColumnIndexOrThrow(_stmt, "checksum")
        val _columnIndexOfIsCourseSyncEnabled: Int = getColumnIndexOrThrow(_stmt, "is_course_sync_enabled")
        val _result: MutableList<CourseCalendarStateEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CourseCalendarStateEntity
          val _tmpCourseId: String
          _tmpCourseId = _stmt.getText(_columnIndexOfCourseId)
          val _tmpChecksum: Int
          _tmpChecksum = _stmt.getLong(_columnIndexOfChecksum).toInt()
          val _tmpIsCourseSyncEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCourseSyncEnabled).toInt()
          _tmpIsCourseSyncEnabled = _tmp != 0
          _item = CourseCalendarStateEntity(_tmpCourseId,_tmpChecksum,_tmpIsCourseSyncEnabled)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes all event rows for the course; if no row matches, the statement succeeds and nothing
   * changes.
   */
  public override suspend fun deleteCourseCalendarEntitiesById(courseId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM course_calendar_event_table WHERE course_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, courseId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Empties the event table but leaves state rows in place.
   */
  public override suspend fun clearCourseCalendarEventsCachedData(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM course_calendar_event_table"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Empties the state table but leaves event rows in place.
   */
  public override suspend fun clearCourseCalendarStateCachedData(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM course_calendar_state_table"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes only the state row; that course's event rows stay until
   * deleteCourseCalendarEntitiesById is called.
   */
  public override suspend fun deleteCourseCalendarStateById(courseId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM course_calendar_state_table WHERE course_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, courseId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets every stored checksum to 0 and keeps each course's sync flag.
   */
  public override suspend fun resetChecksums(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE course_calendar_state_table SET checksum = 0"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * COALESCE keeps a column's current value when its argument is null, so each null parameter
   * means "leave unchanged". For example, checksum = null and isCourseSyncEnabled = false sets
   * only the flag to 0 and keeps the old checksum. If no row has this course id, nothing is
   * updated and no row is created.
   */
  public override suspend fun updateCourseCalendarStateById(
    courseId: String,
    checksum: Int?,
    isCourseSyncEnabled: Boolean?,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |    UPDATE course_calendar_state_table
        |    SET
        |        checksum = COALESCE(?, checksum),
        |        is_course_sync_enabled = COALESCE(?, is_course_sync_enabled)
        |    WHERE course_id = ?
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Position 1 is bound to NULL rather than skipped, so COALESCE falls back to the current
      // checksum.
      if (checksum == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, checksum.toLong())
      }
      _argIndex = 2
      val _tmp: Int?
      _tmp = if (isCourseSyncEnabled == null) {
        null
      } else {
        if (isCourseSyncEnabled) 1 else 0
      }
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmp.toLong())
      }
      // The course id goes last because it fills the WHERE placeholder, the third ? in the SQL.
      _argIndex = 3
      _stmt.bindText(_argIndex, courseId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list because this DAO uses no type converters: every value is stored as
     * text or as an integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
