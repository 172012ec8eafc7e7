/*
 * Supplies the runtime pieces RoomDatabase needs for LmsHistoryDatabase. These are an open
 * delegate that creates, drops and checks the single lms_history table at schema version 1, an
 * invalidation tracker that watches that table, and a DAO built on first use. createAllTables also
 * records the identity hash in room_master_table. onValidateSchema compares the live table with
 * the expected columns and fails the open on any difference. No type converters, auto-migrations
 * or migration steps are declared.
 */
package org.galralix.rg.features.lmsselection.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.Lazy
import kotlin.reflect.KClass

/**
 * Written by hand in the form Room's compiler gives, since room-compiler does not run in this
 * build.
 */
@Suppress(names = ["UNUSED_PARAMETER", "CAST_NEVER_SUCCEEDS"])
public class LmsHistoryDatabase_Impl : LmsHistoryDatabase() {
  /**
   * Built on the first lmsHistoryDao() call and reused after that, so all callers share one DAO.
   */
  private val _lmsHistoryDao: Lazy<LmsHistoryDao> = lazy {
    LmsHistoryDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // 1 is the schema version. The first string is the same identity hash that createAllTables
    // writes into room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "b0e59ed8887f17ecc99587bc42eb4fe7", "033e5d29ecfc696d61ae94dd1417f153") {
      public override fun createAllTables(connection: SQLiteConnection): Unit {
        // The column types and NOT NULL flags must agree with onValidateSchema and with the DAO's
        // bindings. payload alone may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `lms_history` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `shortDescription` TEXT NOT NULL, `baseURL` TEXT NOT NULL, `logoURL` TEXT NOT NULL, `lastOpenedAt` INTEGER NOT NULL, `payload` TEXT, `pinned` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b0e59ed8887f17ecc99587bc42eb4fe7')")
      }

      public override fun dropAllTables(connection: SQLiteConnection): Unit {
        // Only the entity table is dropped. room_master_table stays.
        connection.execSQL("DROP TABLE IF EXISTS `lms_history`")
      }

      public override fun onCreate(connection: SQLiteConnection): Unit {
      }

      public override fun onOpen(connection: SQLiteConnection): Unit {
        // Hooks the invalidation tracker to this connection on every open.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        // Drops Room's full-text sync triggers before migrating. This database declares no FTS
        // tables, so there are none to drop.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsLmsHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // TableInfo.Column takes, in order: name, type, not-null, primary key position (1 for id,
        // 0 for the rest), default value and origin.
        _columnsLmsHistory.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLmsHistory.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLmsHistory.put("shortDescription", TableInfo.Column("shortDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLmsHistory.put("baseURL", TableInfo.Column("baseURL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLmsHistory.put("logoURL", TableInfo.Column("logoURL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLmsHistory.put("lastOpenedAt", TableInfo.Column("lastOpenedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLmsHistory.put("payload", TableInfo.Column("payload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLmsHistory.put("pinned", TableInfo.Column("pinned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLmsHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLmsHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLmsHistory: TableInfo = TableInfo("lms_history", _columnsLmsHistory, _foreignKeysLmsHistory, _indicesLmsHistory)
        // Reads the live table's columns, foreign keys and indices from SQLite.
        val _existingLmsHistory: TableInfo = read(connection, "lms_history")
        // Any difference, such as a missing column or a changed nullability, fails the open. The
        // message shows both the expected and the found schema.
        if (!_infoLmsHistory.equals(_existingLmsHistory)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |lms_history(org.galralix.rg.features.lmsselection.data.LmsHistoryEntity).
              | Expected:
              |""".trimMargin() + _infoLmsHistory + """
              |
              | Found:
              |""".trimMargin() + _existingLmsHistory)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // There are no shadow or view tables. lms_history is the only table tracked for change
    // notifications.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "lms_history")
  }

  public override fun clearAllTables() {
    // false: no foreign keys need to be deferred while the table is cleared.
    super.performClear(false, "lms_history")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The map is keyed by DAO class. An empty list means this DAO needs no converters.
    _typeConvertersMap.put(LmsHistoryDao::class, LmsHistoryDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun lmsHistoryDao(): LmsHistoryDao = _lmsHistoryDao.value
}
