/*
 * Implements LmsHistoryDao directly on Room's SQLite connection API. Each method prepares one
 * statement, binds its arguments, steps through it, and closes it in a finally block. All of this
 * runs inside performSuspending: reads use a read-only connection, and writes run in a
 * transaction. Writes go through one INSERT OR REPLACE adapter keyed on id. Every read maps rows
 * through readEntity by column name. fetchHistory leaves out pinned rows, which are read through
 * pinnedItem instead.
 */
package org.galralix.rg.features.lmsselection.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Written by hand in the form Room's compiler gives, since room-compiler does not run in this
 * build.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "DuplicatedCode")
class LmsHistoryDao_Impl(
    __db: RoomDatabase,
) : LmsHistoryDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfLmsHistoryEntity: EntityInsertAdapter<LmsHistoryEntity>
  init {
    this.__db = __db
    // INSERT OR REPLACE deletes any row with the same id and inserts the new one. Every column,
    // pinned included, then takes the entity's values.
    this.__insertAdapterOfLmsHistoryEntity = object : EntityInsertAdapter<LmsHistoryEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `lms_history` (`id`,`title`,`shortDescription`,`baseURL`,`logoURL`,`lastOpenedAt`,`payload`,`pinned`) VALUES (?,?,?,?,?,?,?,?)"

      // Placeholder indices start at 1 and follow the column order in the query above, so the two
      // must change together.
      protected override fun bind(statement: SQLiteStatement, entity: LmsHistoryEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.shortDescription)
        statement.bindText(4, entity.baseURL)
        statement.bindText(5, entity.logoURL)
        statement.bindLong(6, entity.lastOpenedAt)
        // payload is the only nullable column, so it alone needs a bindNull branch.
        val _tmpPayload: String? = entity.payload
        if (_tmpPayload == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPayload)
        }
        // SQLite has no boolean type. pinned is stored as 1 or 0, and readEntity treats any
        // non-zero value as true.
        val _tmp: Int = if (entity.pinned) 1 else 0
        statement.bindLong(8, _tmp.toLong())
      }
    }
  }

  /**
   * false, true: a writable connection, inside a transaction.
   */
  public override suspend fun upsert(entity: LmsHistoryEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLmsHistoryEntity.insert(_connection, entity)
  }

  public override suspend fun fetchHistory(limit: Int): List<LmsHistoryEntity> {
    // Example: with limit 5 and unpinned rows opened at times 10, 30 and 20, the result is 30, 20,
    // 10. In SQLite a negative LIMIT means no limit.
    val _sql: String = "SELECT * FROM lms_history WHERE pinned = 0 ORDER BY lastOpenedAt DESC LIMIT ?"
    // true, false: a read-only connection, without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        val _result: MutableList<LmsHistoryEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(readEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findById(id: String): LmsHistoryEntity? {
    val _sql: String = "SELECT * FROM lms_history WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _result: LmsHistoryEntity?
        if (_stmt.step()) {
          _result = readEntity(_stmt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun pinnedItem(): LmsHistoryEntity? {
    // With no row pinned the result is null. There is no ORDER BY, so if several rows are pinned
    // the query may return any one of them.
    val _sql: String = "SELECT * FROM lms_history WHERE pinned = 1 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: LmsHistoryEntity?
        if (_stmt.step()) {
          _result = readEntity(_stmt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun unpinAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE lms_history SET pinned = 0"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // A single step runs the whole UPDATE. It yields no rows.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM lms_history"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) always yields one row, so the 0 branch is only a guard. Pinned rows are counted
        // too.
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun trimToLimit(maxEntries: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM lms_history WHERE id NOT IN (SELECT id FROM lms_history ORDER BY lastOpenedAt DESC LIMIT ?)"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, maxEntries.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM lms_history"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Column indices are looked up by name for each row. getColumnIndexOrThrow fails if the SELECT
   * lacks a column, so every query using this must select all columns of lms_history.
   */
  private fun readEntity(_stmt: SQLiteStatement): LmsHistoryEntity {
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
    val _columnIndexOfShortDescription: Int = getColumnIndexOrThrow(_stmt, "shortDescription")
    val _columnIndexOfBaseURL: Int = getColumnIndexOrThrow(_stmt, "baseURL")
    val _columnIndexOfLogoURL: Int = getColumnIndexOrThrow(_stmt, "logoURL")
    val _columnIndexOfLastOpenedAt: Int = getColumnIndexOrThrow(_stmt, "lastOpenedAt")
    val _columnIndexOfPayload: Int = getColumnIndexOrThrow(_stmt, "payload")
    val _columnIndexOfPinned: Int = getColumnIndexOrThrow(_stmt, "pinned")
    val _tmpPayload: String?
    if (_stmt.isNull(_columnIndexOfPayload)) {
      _tmpPayload = null
    } else {
      _tmpPayload = _stmt.getText(_columnIndexOfPayload)
    }
    val _tmp: Int = _stmt.getLong(_columnIndexOfPinned).toInt()
    // Arguments are positional, so they must stay in the order of LmsHistoryEntity's constructor.
    return LmsHistoryEntity(
      _stmt.getText(_columnIndexOfId),
      _stmt.getText(_columnIndexOfTitle),
      _stmt.getText(_columnIndexOfShortDescription),
      _stmt.getText(_columnIndexOfBaseURL),
      _stmt.getText(_columnIndexOfLogoURL),
      _stmt.getLong(_columnIndexOfLastOpenedAt),
      _tmpPayload,
      _tmp != 0,
    )
  }

  public companion object {
    /**
     * The DAO needs no type converters. The database reports this empty list under the DAO's
     * class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
