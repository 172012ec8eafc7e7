/*
 * Stores and reads download records, offline block progress and course download previews in three
 * SQLite tables through a RoomDatabase. The init block builds one insert adapter per table and one
 * update adapter for download_model, each pairing a fixed SQL string with a bind function that
 * fills its positional placeholders. Write methods hand these adapters, or a hand-built DELETE, to
 * performSuspending with a writable connection inside a transaction. Read methods prepare a
 * SELECT, look up column indexes by name, step through the rows and rebuild entities, closing the
 * statement in a finally block. getAllDataFlow and readAllDataByIds return Flows that re-run their
 * query whenever download_model changes; the other reads run once.
 */
package org.galralix.core.module.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import org.galralix.core.data.model.room.DownloadCoursePreview
import org.galralix.core.data.model.room.OfflineXBlockProgress
import org.galralix.core.data.model.room.XBlockProgressData

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class DownloadDao_Impl(
  __db: RoomDatabase,
) : DownloadDao {
  /**
   * Database handle shared by every method; each query and write borrows a connection from it
   * rather than holding one.
   */
  private val __db: RoomDatabase

  /**
   * Writes whole download_model rows, replacing any row that clashes on a unique key; used by
   * insertDownloadModel.
   */
  private val __insertAdapterOfDownloadModelEntity: EntityInsertAdapter<DownloadModelEntity>

  /**
   * Writes one offline progress row, flattening the nested progress object into three columns;
   * used by insertOfflineXBlockProgress.
   */
  private val __insertAdapterOfOfflineXBlockProgress: EntityInsertAdapter<OfflineXBlockProgress>

  /**
   * Writes course preview rows, binding NULL for each of the three optional fields that is absent.
   */
  private val __insertAdapterOfDownloadCoursePreview: EntityInsertAdapter<DownloadCoursePreview>

  /**
   * Rewrites an existing download_model row matched by id; used by updateDownloadModel.
   */
  private val __updateAdapterOfDownloadModelEntity: EntityDeleteOrUpdateAdapter<DownloadModelEntity>
  /**
   * The adapters are created once per DAO instance and reused by every write call, so their SQL
   * text and binding order stay fixed for the instance's lifetime.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfDownloadModelEntity = object : EntityInsertAdapter<DownloadModelEntity>() {
      // The nine placeholders follow the column list in order, and bind below fills them by the
      // same positions, so adding or moving a column means changing both together.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `download_model` (`id`,`title`,`courseId`,`size`,`path`,`url`,`type`,`downloadedState`,`lastModified`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DownloadModelEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.courseId)
        statement.bindLong(4, entity.size)
        statement.bindText(5, entity.path)
        statement.bindText(6, entity.url)
        statement.bindText(7, entity.type)
        statement.bindText(8, entity.downloadedState)
        // lastModified is the only nullable field of this entity, so it is the only one that needs
        // an explicit bindNull; the other eight are bound directly.
        val _tmpLastModified: String? = entity.lastModified
        if (_tmpLastModified == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpLastModified)
        }
      }
    }
    this.__insertAdapterOfOfflineXBlockProgress = object : EntityInsertAdapter<OfflineXBlockProgress>() {
      // The table's `id` column receives the entity's blockId, and url, type and data come from
      // the nested jsonProgress; the read methods below reverse this mapping.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `offline_x_block_progress_table` (`id`,`courseId`,`url`,`type`,`data`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: OfflineXBlockProgress) {
        statement.bindText(1, entity.blockId)
        statement.bindText(2, entity.courseId)
        // The nested progress object is not stored as a single value; its three fields each get
        // their own column, which is why no type converter is needed.
        val _tmpJsonProgress: XBlockProgressData = entity.jsonProgress
        statement.bindText(3, _tmpJsonProgress.url)
        statement.bindText(4, _tmpJsonProgress.type)
        statement.bindText(5, _tmpJsonProgress.data)
      }
    }
    this.__insertAdapterOfDownloadCoursePreview = object : EntityInsertAdapter<DownloadCoursePreview>() {
      // Column names here are snake_case and differ from the entity's property names; the read in
      // getDownloadCoursesPreview maps them back by these same names.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `download_course_preview_table` (`course_id`,`course_name`,`course_image`,`total_size`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DownloadCoursePreview) {
        statement.bindText(1, entity.id)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        val _tmpImage: String? = entity.image
        if (_tmpImage == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpImage)
        }
        // totalSize is a nullable Long, so a missing size is stored as NULL rather than as 0,
        // keeping "unknown" apart from "zero bytes".
        val _tmpTotalSize: Long? = entity.totalSize
        if (_tmpTotalSize == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpTotalSize)
        }
      }
    }
    this.__updateAdapterOfDownloadModelEntity = object : EntityDeleteOrUpdateAdapter<DownloadModelEntity>() {
      // Sets every column, id included, and matches the row by id; OR REPLACE means that if the
      // new values clash with another row's unique key, that other row is removed so the update
      // can go through.
      protected override fun createQuery(): String = "UPDATE OR REPLACE `download_model` SET `id` = ?,`title` = ?,`courseId` = ?,`size` = ?,`path` = ?,`url` = ?,`type` = ?,`downloadedState` = ?,`lastModified` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DownloadModelEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.courseId)
        statement.bindLong(4, entity.size)
        statement.bindText(5, entity.path)
        statement.bindText(6, entity.url)
        statement.bindText(7, entity.type)
        statement.bindText(8, entity.downloadedState)
        val _tmpLastModified: String? = entity.lastModified
        if (_tmpLastModified == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpLastModified)
        }
        // The tenth placeholder is the WHERE key and comes from the same entity.id as the first,
        // so the row keeps its id; if no row has that id, nothing changes and nothing is inserted.
        statement.bindText(10, entity.id)
      }
    }
  }

  /**
   * The whole list is written inside one write transaction, so an error part-way rolls back the
   * batch; an empty list writes nothing.
   */
  public override suspend fun insertDownloadModel(downloadModelEntities: List<DownloadModelEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDownloadModelEntity.insert(_connection, downloadModelEntities)
  }

  /**
   * A second call with the same block id replaces the stored progress for that block instead of
   * adding another row.
   */
  public override suspend fun insertOfflineXBlockProgress(offlineXBlockProgress: OfflineXBlockProgress): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfOfflineXBlockProgress.insert(_connection, offlineXBlockProgress)
  }

  /**
   * Same batch behaviour as insertDownloadModel: one transaction for the list, replace on key
   * clash.
   */
  public override suspend fun insertDownloadCoursePreview(downloadCoursePreview: List<DownloadCoursePreview>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDownloadCoursePreview.insert(_connection, downloadCoursePreview)
  }

  /**
   * The count of changed rows returned by handle is discarded, so callers cannot tell whether a
   * matching row existed.
   */
  public override suspend fun updateDownloadModel(downloadModelEntity: DownloadModelEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDownloadModelEntity.handle(_connection, downloadModelEntity)
  }

  /**
   * The Flow re-runs the query whenever download_model is invalidated by a write through this
   * database, emitting a fresh full list each time.
   */
  public override fun getAllDataFlow(): Flow<List<DownloadModelEntity>> {
    val _sql: String = "SELECT * FROM download_model"
    // Passing false here runs each re-query outside a transaction; the table list is what decides
    // which writes trigger a new emission.
    return createFlow(__db, false, arrayOf("download_model")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are found by column name because SELECT * returns columns in schema order; a
        // missing column throws here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "courseId")
        val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfDownloadedState: Int = getColumnIndexOrThrow(_stmt, "downloadedState")
        val _columnIndexOfLastModified: Int = getColumnIndexOrThrow(_stmt, "lastModified")
        // An empty table gives an empty list, never null.
        val _result: MutableList<DownloadModelEntity> = mutableListOf<DownloadModelEntity>()
        // step returns true for each row and false once the rows run out, ending the loop.
        while (_stmt.step()) {
          val _item: DownloadModelEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpCourseId: String
          _tmpCourseId = _stmt.getText(_columnIndexOfCourseId)
          val _tmpSize: Long
          _tmpSize = _stmt.getLong(_columnIndexOfSize)
          val _tmpPath: String
          _tmpPath = _stmt.getText(_columnIndexOfPath)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpDownloadedState: String
          _tmpDownloadedState = _stmt.getText(_columnIndexOfDownloadedState)
          // lastModified is checked with isNull before reading, since it is the only nullable
          // column of this table.
          val _tmpLastModified: String?
          if (_stmt.isNull(_columnIndexOfLastModified)) {
            _tmpLastModified = null
          } else {
            _tmpLastModified = _stmt.getText(_columnIndexOfLastModified)
          }
          // Arguments are positional and must match DownloadModelEntity's constructor order;
          // swapping two String columns here would compile and silently mix fields.
          _item = DownloadModelEntity(_tmpId,_tmpTitle,_tmpCourseId,_tmpSize,_tmpPath,_tmpUrl,_tmpType,_tmpDownloadedState,_tmpLastModified)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or row conversion
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * One-time snapshot of the same query as getAllDataFlow, run on a read-only connection with no
   * transaction.
   */
  public override suspend fun readAllData(): List<DownloadModelEntity> {
    val _sql: String = "SELECT * FROM download_model"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "courseId")
        val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfDownloadedState: Int = getColumnIndexOrThrow(_stmt, "downloadedState")
        val _columnIndexOfLastModified: Int = getColumnIndexOrThrow(_stmt, "lastModified")
        val _result: MutableList<DownloadModelEntity> = mutableListOf<DownloadModelEntity>()
        while (_stmt.step()) {
          val _item: DownloadModelEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpCourseId: String
          _tmpCourseId = _stmt.getText(_columnIndexOfCourseId)
          val _tmpSize: Long
          _tmpSize = _stmt.getLong(_columnIndexOfSize)
          val _tmpPath: String
          _tmpPath = _stmt.getText(_columnIndexOfPath)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpDownloadedState: String
          _tmpDownloadedState = _stmt.getText(_columnIndexOfDownloadedState)
          val _tmpLastModified: String?
          if (_stmt.isNull(_columnIndexOfLastModified)) {
            _tmpLastModified = null
          } else {
            _tmpLastModified = _stmt.getText(_columnIndexOfLastModified)
          }
          _item = DownloadModelEntity(_tmpId,_tmpTitle,_tmpCourseId,_tmpSize,_tmpPath,_tmpUrl,_tmpType,_tmpDownloadedState,_tmpLastModified)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds the SQL with one placeholder per id; for ids ["a","b","c"] the text becomes `SELECT *
   * FROM download_model WHERE id in (?,?,?)`, bound as 1→"a", 2→"b", 3→"c". A duplicated id gets
   * its own placeholder, yet each matching row is returned once. With no ORDER BY, row order need
   * not follow the order of ids.
   */
  public override fun readAllDataByIds(ids: List<String>): Flow<List<DownloadModelEntity>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM download_model WHERE id in (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The SQL text is built once per call, while the binding below runs again on every re-query
    // triggered by a change to download_model.
    return createFlow(__db, false, arrayOf("download_model")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameter positions start at 1, so the counter starts there and moves up once per
        // id.
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "courseId")
        val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfDownloadedState: Int = getColumnIndexOrThrow(_stmt, "downloadedState")
        val _columnIndexOfLastModified: Int = getColumnIndexOrThrow(_stmt, "lastModified")
        val _result: MutableList<DownloadModelEntity> = mutableListOf<DownloadModelEntity>()
        while (_stmt.step()) {
          val _item_1: DownloadModelEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpCourseId: String
          _tmpCourseId = _stmt.getText(_columnIndexOfCourseId)
          val _tmpSize: Long
          _tmpSize = _stmt.getLong(_columnIndexOfSize)
          val _tmpPath: String
          _tmpPath = _stmt.getText(_columnIndexOfPath)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpDownloadedState: String
          _tmpDownloadedState = _stmt.getText(_columnIndexOfDownloadedState)
          val _tmpLastModified: String?
          if (_stmt.isNull(_columnIndexOfLastModified)) {
            _tmpLastModified = null
          } else {
            _tmpLastModified = _stmt.getText(_columnIndexOfLastModified)
          }
          _item_1 = DownloadModelEntity(_tmpId,_tmpTitle,_tmpCourseId,_tmpSize,_tmpPath,_tmpUrl,_tmpType,_tmpDownloadedState,_tmpLastModified)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row whose courseId equals the one string given, as a one-time read-only query;
   * no match gives an empty list.
   */
  public override suspend fun getDownloadModelsByCourseIds(courseId: String): List<DownloadModelEntity> {
    val _sql: String = "SELECT * FROM download_model WHERE courseId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // There is a single parameter, so the index stays at 1.
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, courseId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "courseId")
        val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfDownloadedState: Int = getColumnIndexOrThrow(_stmt, "downloadedState")
        val _columnIndexOfLastModified: Int = getColumnIndexOrThrow(_stmt, "lastModified")
        val _result: MutableList<DownloadModelEntity> = mutableListOf<DownloadModelEntity>()
        while (_stmt.step()) {
          val _item: DownloadModelEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpCourseId: String
          _tmpCourseId = _stmt.getText(_columnIndexOfCourseId)
          val _tmpSize: Long
          _tmpSize = _stmt.getLong(_columnIndexOfSize)
          val _tmpPath: String
          _tmpPath = _stmt.getText(_columnIndexOfPath)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpDownloadedState: String
          _tmpDownloadedState = _stmt.getText(_columnIndexOfDownloadedState)
          val _tmpLastModified: String?
          if (_stmt.isNull(_columnIndexOfLastModified)) {
            _tmpLastModified = null
          } else {
            _tmpLastModified = _stmt.getText(_columnIndexOfLastModified)
          }
          _item = DownloadModelEntity(_tmpId,_tmpTitle,_tmpCourseId,_tmpSize,_tmpPath,_tmpUrl,_tmpType,_tmpDownloadedState,_tmpLastModified)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads at most one row: step is called once, so only the first match is used, and no match
   * returns null.
   */
  public override suspend fun getOfflineXBlockProgress(id: String): OfflineXBlockProgress? {
    val _sql: String = "SELECT * FROM offline_x_block_progress_table WHERE id=?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, id)
        // The table's `id` column holds the block id, which is why it is read into blockId.
        val _columnIndexOfBlockId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "courseId")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
        val _result: OfflineXBlockProgress?
        if (_stmt.step()) {
          val _tmpBlockId: String
          _tmpBlockId = _stmt.getText(_columnIndexOfBlockId)
          val _tmpCourseId: String
          _tmpCourseId = _stmt.getText(_columnIndexOfCourseId)
          val _tmpJsonProgress: XBlockProgressData
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpData: String
          _tmpData = _stmt.getText(_columnIndexOfData)
          // The three flat columns are rebuilt into the nested progress object before the outer
          // entity, mirroring how the insert adapter split it.
          _tmpJsonProgress = XBlockProgressData(_tmpUrl,_tmpType,_tmpData)
          _result = OfflineXBlockProgress(_tmpBlockId,_tmpCourseId,_tmpJsonProgress)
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
   * Returns every stored progress row as a one-time read-only query; an empty table gives an empty
   * list.
   */
  public override suspend fun getAllOfflineXBlockProgress(): List<OfflineXBlockProgress> {
    val _sql: String = "SELECT * FROM offline_x_block_progress_table"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfBlockId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "courseId")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
        val _result: MutableList<OfflineXBlockProgress> = mutableListOf<OfflineXBlockProgress>()
        while (_stmt.step()) {
          val _item: OfflineXBlockProgress
          val _tmpBlockId: String
          _tmpBlockId = _stmt.getText(_columnIndexOfBlockId)
          val _tmpCourseId: String
          _tmpCourseId = _stmt.getText(_columnIndexOfCourseId)
          val _tmpJsonProgress: XBlockProgressData
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpData: String
          _tmpData = _stmt.getText(_columnIndexOfData)
          _tmpJsonProgress = XBlockProgressData(_tmpUrl,_tmpType,_tmpData)
          _item = OfflineXBlockProgress(_tmpBlockId,_tmpCourseId,_tmpJsonProgress)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Not a suspend function: performBlocking holds the calling thread until the query has run and
   * all rows are mapped.
   */
  public override fun getDownloadCoursesPreview(): List<DownloadCoursePreview> {
    val _sql: String = "SELECT * FROM download_course_preview_table"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The snake_case column names map onto the entity's id, name, image and totalSize,
        // matching the insert adapter's columns.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "course_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "course_name")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "course_image")
        val _columnIndexOfTotalSize: Int = getColumnIndexOrThrow(_stmt, "total_size")
        val _result: MutableList<DownloadCoursePreview> = mutableListOf<DownloadCoursePreview>()
        while (_stmt.step()) {
          val _item: DownloadCoursePreview
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          // The size column is checked with isNull first so that a stored NULL comes back as null
          // instead of being read as 0 by getLong.
          val _tmpTotalSize: Long?
          if (_stmt.isNull(_columnIndexOfTotalSize)) {
            _tmpTotalSize = null
          } else {
            _tmpTotalSize = _stmt.getLong(_columnIndexOfTotalSize)
          }
          _item = DownloadCoursePreview(_tmpId,_tmpName,_tmpImage,_tmpTotalSize)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the row with this id inside a write transaction; an id with no row removes nothing and
   * raises no error.
   */
  public override suspend fun removeDownloadModel(id: String) {
    val _sql: String = "DELETE FROM download_model WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, id)
        // step executes the DELETE; its return value is not needed because a DELETE yields no
        // rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds one placeholder per id just as readAllDataByIds does; two ids give `... WHERE id in
   * (?,?)`, and ids with no stored row are simply skipped.
   */
  public override suspend fun removeAllDownloadModels(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM download_model WHERE id in (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // All listed rows go in one statement inside one transaction, so either every match is deleted
    // or, on error, none are.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes progress rows by block id, using the same placeholder building and binding as
   * removeAllDownloadModels but on the progress table.
   */
  public override suspend fun removeOfflineXBlockProgress(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM offline_x_block_progress_table WHERE id in (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row of the progress table in one statement; the table itself and the other two
   * tables are left as they are.
   */
  public override suspend fun clearOfflineProgress() {
    val _sql: String = "DELETE FROM offline_x_block_progress_table"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The list is empty because every column here maps straight to String or Long, so this DAO needs
   * no type converters.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
