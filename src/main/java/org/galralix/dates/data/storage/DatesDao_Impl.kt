/*
 * Carries out DatesDao's two calls against course_dates_table through Room's connection API.
 * Inserts go through one insert adapter, built once in init, whose bind step maps each entity
 * field onto the eight placeholders of its INSERT OR REPLACE statement. Reads prepare a SELECT,
 * look up column positions by name and rebuild each row into a CourseDateEntity. Nullable text and
 * Boolean fields become SQL NULL, and Booleans are stored as 1 or 0, so the read side must undo
 * exactly what bind does.
 */
package org.galralix.dates.data.storage

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import org.galralix.core.data.model.room.CourseDateEntity

/**
 * Implements DatesDao over course_dates_table.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class DatesDao_Impl(
  __db: RoomDatabase,
) : DatesDao {
  private val __db: RoomDatabase

  /**
   * Built once and reused by every insert call; the order of its bind calls must match the
   * placeholder order in createQuery.
   */
  private val __insertAdapterOfCourseDateEntity: EntityInsertAdapter<CourseDateEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfCourseDateEntity = object : EntityInsertAdapter<CourseDateEntity>() {
      // nullif turns an id of 0 into NULL, so SQLite hands out the next AUTOINCREMENT id for it.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `course_dates_table` (`id`,`first_component_block_id`,`course_id`,`due_date`,`assignment_title`,`learner_has_access`,`relative`,`course_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CourseDateEntity) {
        // Position 1 is the id; with nullif in the query, an entity with id 0 always gets a new
        // row, while a nonzero id replaces the row with that id, e.g. id 7 overwrites row 7.
        statement.bindLong(1, entity.id.toLong())
        val _tmpFirstComponentBlockId: String? = entity.firstComponentBlockId
        if (_tmpFirstComponentBlockId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpFirstComponentBlockId)
        }
        // course_id is bound without a null check because the field is non-null; it is the value
        // getCourseDateEntities filters on.
        statement.bindText(3, entity.courseId)
        val _tmpDueDate: String? = entity.dueDate
        if (_tmpDueDate == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDueDate)
        }
        val _tmpAssignmentTitle: String? = entity.assignmentTitle
        if (_tmpAssignmentTitle == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAssignmentTitle)
        }
        // true binds 1, false binds 0 and null binds NULL, so the column keeps all three states.
        val _tmp: Int? = entity.learnerHasAccess?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp.toLong())
        }
        val _tmp_1: Int? = entity.relative?.let { if (it) 1 else 0 }
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp_1.toLong())
        }
        val _tmpCourseName: String? = entity.courseName
        if (_tmpCourseName == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCourseName)
        }
      }
    }
  }

  /**
   * Runs on a writable connection inside one transaction, so all entities passed in one call are
   * written together.
   */
  public override suspend fun insertCourseDateEntities(vararg courseDates: CourseDateEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCourseDateEntity.insert(_connection, courseDates)
  }

  public override suspend fun getCourseDateEntities(courseId: String): List<CourseDateEntity> {
    val _sql: String = "SELECT * FROM course_dates_table WHERE course_id=?"
    // Read-only and outside a transaction; the statement is prepared, courseId is bound as
    // parameter 1, and the statement is closed in finally even when a column lookup or step
    // throws.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, courseId)
        // Positions are resolved by column name once, before stepping, so the column order of
        // SELECT * does not matter; a missing column throws instead of returning rows.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFirstComponentBlockId: Int = getColumnIndexOrThrow(_stmt, "first_component_block_id")
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
        val _columnIndexOfDueDate: Int = getColumnIndexOrThrow(_stmt, "due_date")
        val _columnIndexOfAssignmentTitle: Int = getColumnIndexOrThrow(_stmt, "assignment_title")
        val _columnIndexOfLearnerHasAccess: Int = getColumnIndexOrThrow(_stmt, "learner_has_access")
        val _columnIndexOfRelative: Int = getColumnIndexOrThrow(_stmt, "relative")
        val _columnIndexOfCourseName: Int = getColumnIndexOrThrow(_stmt, "course_name")
        val _result: MutableList<CourseDateEntity> = mutableListOf()
        // Each step yields one matching row; a courseId with no rows returns an empty list, not
        // null.
        while (_stmt.step()) {
          val _item: CourseDateEntity
          val _tmpId: Int
          // The id is read as a Long and narrowed to the entity's Int.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpFirstComponentBlockId: String?
          if (_stmt.isNull(_columnIndexOfFirstComponentBlockId)) {
            _tmpFirstComponentBlockId = null
          } else {
            _tmpFirstComponentBlockId = _stmt.getText(_columnIndexOfFirstComponentBlockId)
          }
          val _tmpCourseId: String
          _tmpCourseId = _stmt.getText(_columnIndexOfCourseId)
          val _tmpDueDate: String?
          if (_stmt.isNull(_columnIndexOfDueDate)) {
            _tmpDueDate = null
          } else {
            _tmpDueDate = _stmt.getText(_columnIndexOfDueDate)
          }
          val _tmpAssignmentTitle: String?
          if (_stmt.isNull(_columnIndexOfAssignmentTitle)) {
            _tmpAssignmentTitle = null
          } else {
            _tmpAssignmentTitle = _stmt.getText(_columnIndexOfAssignmentTitle)
          }
          val _tmpLearnerHasAccess: Boolean?
          if (_stmt.isNull(_columnIndexOfLearnerHasAccess)) {
            _tmpLearnerHasAccess = null
          } else {
            // Any nonzero stored value reads as true, e.g. 2 gives true and 0 gives false; NULL
            // stays null, mirroring bind.
            _tmpLearnerHasAccess = _stmt.getLong(_columnIndexOfLearnerHasAccess).toInt() != 0
          }
          val _tmpRelative: Boolean?
          if (_stmt.isNull(_columnIndexOfRelative)) {
            _tmpRelative = null
          } else {
            _tmpRelative = _stmt.getLong(_columnIndexOfRelative).toInt() != 0
          }
          val _tmpCourseName: String?
          if (_stmt.isNull(_columnIndexOfCourseName)) {
            _tmpCourseName = null
          } else {
            _tmpCourseName = _stmt.getText(_columnIndexOfCourseName)
          }
          _item = CourseDateEntity(_tmpId,_tmpFirstComponentBlockId,_tmpCourseId,_tmpDueDate,_tmpAssignmentTitle,_tmpLearnerHasAccess,_tmpRelative,_tmpCourseName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column maps to text, an integer or a Boolean without a type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
