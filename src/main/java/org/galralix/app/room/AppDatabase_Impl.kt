/*
 * Implements the app's Room database: it declares version 6 of a twelve-table SQLite schema,
 * creates or drops those tables on a connection, and checks on open that every existing table
 * matches the expected columns before any DAO reads from it. The base RoomDatabase obtains the
 * delegate from createOpenDelegate and runs its createAllTables, migration hooks, onValidateSchema
 * and onOpen against the connection it opened. The same twelve table names appear in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * so a table added to or removed from one of them must change in all five. Six DAOs are built
 * lazily around this instance and returned by the accessors at the end, while createAutoMigrations
 * supplies the chain of steps that brings an older file up to version 6.
 */
package org.galralix.app.room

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
import org.galralix.core.data.storage.CourseDao
import org.galralix.core.data.storage.CourseDao_Impl
import org.galralix.core.module.db.CalendarDao
import org.galralix.core.module.db.CalendarDao_Impl
import org.galralix.core.module.db.DownloadDao
import org.galralix.core.module.db.DownloadDao_Impl
import org.galralix.dashboard.data.DashboardDao
import org.galralix.dashboard.data.DashboardDao_Impl
import org.galralix.dates.data.storage.DatesDao
import org.galralix.dates.data.storage.DatesDao_Impl
import org.galralix.discovery.data.storage.DiscoveryDao
import org.galralix.discovery.data.storage.DiscoveryDao_Impl

/**
 * Concrete subclass of AppDatabase that the DAO accessors and the schema hooks below hang off; the
 * annotation only silences the two named compiler warnings for the whole class and changes nothing
 * at runtime.
 */
@Suppress(names = ["UNUSED_PARAMETER", "CAST_NEVER_SUCCEEDS"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's lazy defaults to synchronized initialization, so the first call to discoveryDao
   * builds exactly one DiscoveryDao_Impl even under concurrent access, and later calls reuse it;
   * passing this ties the DAO to this database instance and its connections.
   */
  private val _discoveryDao: Lazy<DiscoveryDao> = lazy {
    DiscoveryDao_Impl(this)
  }

  /**
   * Same lazy pattern as the discovery DAO: nothing is constructed until courseDao is first
   * called, so opening the database does not pay for DAOs that a screen never uses.
   */
  private val _courseDao: Lazy<CourseDao> = lazy {
    CourseDao_Impl(this)
  }

  /**
   * Created on the first dashboardDao call and then cached for the lifetime of this database
   * object.
   */
  private val _dashboardDao: Lazy<DashboardDao> = lazy {
    DashboardDao_Impl(this)
  }

  /**
   * Created on the first downloadDao call; the single instance is shared by every caller that asks
   * for it afterwards.
   */
  private val _downloadDao: Lazy<DownloadDao> = lazy {
    DownloadDao_Impl(this)
  }

  /**
   * Created on the first datesDao call and cached, like the other five DAO holders.
   */
  private val _datesDao: Lazy<DatesDao> = lazy {
    DatesDao_Impl(this)
  }

  /**
   * Created on the first calendarDao call; like the others it receives this database so its
   * queries run through the same connection pool and invalidation tracker.
   */
  private val _calendarDao: Lazy<CalendarDao> = lazy {
    CalendarDao_Impl(this)
  }

  /**
   * Builds the object that the base class drives when it opens the file: it creates tables on a
   * fresh database, validates the schema on an existing one, and hooks the invalidation tracker
   * into the connection once it is open.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 6 is the schema version this code expects and must equal the target of the last auto
    // migration listed in createAutoMigrations; the first hash string is the same value written
    // into room_master_table in createAllTables, so the two literals have to change together.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(6, "3c35a346cc635ac7115a9f5021306a61", "274416e4dbbca7db0a9d8ea39708eda5") {
      // Runs when there is no schema yet (or after dropAllTables), creating every table with IF
      // NOT EXISTS so a table that already exists is left untouched rather than causing an error.
      public override fun createAllTables(connection: SQLiteConnection): Unit {
        // Primary key is the text id column; courseId is a separate NOT NULL column, and only the
        // four media columns at the end accept NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `course_discovery_table` (`id` TEXT NOT NULL, `blocksUrl` TEXT NOT NULL, `courseId` TEXT NOT NULL, `effort` TEXT NOT NULL, `enrollmentStart` TEXT NOT NULL, `enrollmentEnd` TEXT NOT NULL, `hidden` INTEGER NOT NULL, `invitationOnly` INTEGER NOT NULL, `mobileAvailable` INTEGER NOT NULL, `name` TEXT NOT NULL, `number` TEXT NOT NULL, `org` TEXT NOT NULL, `pacing` TEXT NOT NULL, `shortDescription` TEXT NOT NULL, `start` TEXT NOT NULL, `end` TEXT NOT NULL, `startDisplay` TEXT NOT NULL, `startType` TEXT NOT NULL, `overview` TEXT NOT NULL, `isEnrolled` INTEGER NOT NULL, `bannerImage` TEXT, `courseImage` TEXT, `courseVideo` TEXT, `image` TEXT, PRIMARY KEY(`id`))")
        // Keyed by courseId rather than id; besides the required text fields it holds nullable
        // error and last-visited columns, so a row can exist before those values are known.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `course_enrolled_table` (`courseId` TEXT NOT NULL, `auditAccessExpires` TEXT NOT NULL, `created` TEXT NOT NULL, `mode` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `number` TEXT NOT NULL, `org` TEXT NOT NULL, `start` TEXT NOT NULL, `startDisplay` TEXT NOT NULL, `startType` TEXT NOT NULL, `end` TEXT NOT NULL, `dynamicUpgradeDeadline` TEXT NOT NULL, `subscriptionId` TEXT NOT NULL, `course_image_link` TEXT NOT NULL, `courseAbout` TEXT NOT NULL, `courseUpdates` TEXT NOT NULL, `courseHandouts` TEXT NOT NULL, `discussionUrl` TEXT NOT NULL, `videoOutline` TEXT NOT NULL, `isSelfPaced` INTEGER NOT NULL, `hasAccess` INTEGER, `errorCode` TEXT, `developerMessage` TEXT, `userMessage` TEXT, `additionalContextUserMessage` TEXT, `userFragment` TEXT, `bannerImage` TEXT, `courseImage` TEXT, `courseVideo` TEXT, `image` TEXT, `facebook` TEXT NOT NULL, `twitter` TEXT NOT NULL, `certificateURL` TEXT, `assignments_completed` INTEGER NOT NULL, `total_assignments_count` INTEGER NOT NULL, `lastVisitedModuleId` TEXT, `lastVisitedModulePath` TEXT, `lastVisitedBlockId` TEXT, `lastVisitedUnitDisplayName` TEXT, `futureAssignments` TEXT, `pastAssignments` TEXT, PRIMARY KEY(`courseId`))")
        // The primary key is id, not root, even though root is declared first; start and end are
        // nullable here while startDisplay and startType are required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `course_structure_table` (`root` TEXT NOT NULL, `id` TEXT NOT NULL, `blocks` TEXT NOT NULL, `name` TEXT NOT NULL, `number` TEXT NOT NULL, `org` TEXT NOT NULL, `start` TEXT, `startDisplay` TEXT NOT NULL, `startType` TEXT NOT NULL, `end` TEXT, `isSelfPaced` INTEGER NOT NULL, `hasAccess` INTEGER, `errorCode` TEXT, `developerMessage` TEXT, `userMessage` TEXT, `additionalContextUserMessage` TEXT, `userFragment` TEXT, `bannerImage` TEXT, `courseImage` TEXT, `courseVideo` TEXT, `image` TEXT, `certificateURL` TEXT, `assignments_completed` INTEGER NOT NULL, `total_assignments_count` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Each download is keyed by its own text id; courseId is an ordinary column, so many
        // download rows can point at one course and only lastModified may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `download_model` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `courseId` TEXT NOT NULL, `size` INTEGER NOT NULL, `path` TEXT NOT NULL, `url` TEXT NOT NULL, `type` TEXT NOT NULL, `downloadedState` TEXT NOT NULL, `lastModified` TEXT, PRIMARY KEY(`id`))")
        // Stores one row per id with all five columns required, so an insert missing any of url,
        // type or data is rejected by SQLite.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `offline_x_block_progress_table` (`id` TEXT NOT NULL, `courseId` TEXT NOT NULL, `url` TEXT NOT NULL, `type` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // The only table keyed by an INTEGER column besides course_dates_table; course_id is not
        // unique, so one course can map to several event ids.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `course_calendar_event_table` (`event_id` INTEGER NOT NULL, `course_id` TEXT NOT NULL, PRIMARY KEY(`event_id`))")
        // One row per course_id holding an integer checksum and an integer flag; with the key on
        // course_id, a second insert for the same course conflicts unless the DAO replaces it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `course_calendar_state_table` (`course_id` TEXT NOT NULL, `checksum` INTEGER NOT NULL, `is_course_sync_enabled` INTEGER NOT NULL, PRIMARY KEY(`course_id`))")
        // Only course_id is required; name, image and total_size may all be NULL, so a preview row
        // can be stored with nothing but its key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `download_course_preview_table` (`course_id` TEXT NOT NULL, `course_name` TEXT, `course_image` TEXT, `total_size` INTEGER, PRIMARY KEY(`course_id`))")
        // Unlike the other course tables, start and end are INTEGER columns here, and most
        // enrollment fields (created, mode, auditAccessExpires) are nullable while isActive stays
        // required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `course_enrollment_details_table` (`id` TEXT NOT NULL, `courseUpdates` TEXT NOT NULL, `courseHandouts` TEXT NOT NULL, `discussionUrl` TEXT NOT NULL, `hasUnmetPrerequisites` INTEGER NOT NULL, `isTooEarly` INTEGER NOT NULL, `isStaff` INTEGER NOT NULL, `auditAccessExpires` TEXT, `hasAccess` INTEGER, `errorCode` TEXT, `developerMessage` TEXT, `userMessage` TEXT, `additionalContextUserMessage` TEXT, `userFragment` TEXT, `certificateURL` TEXT, `created` TEXT, `mode` TEXT, `isActive` INTEGER NOT NULL, `upgradeDeadline` TEXT, `name` TEXT NOT NULL, `number` TEXT NOT NULL, `org` TEXT NOT NULL, `start` INTEGER, `startDisplay` TEXT NOT NULL, `startType` TEXT NOT NULL, `end` INTEGER, `isSelfPaced` INTEGER NOT NULL, `courseAbout` TEXT NOT NULL, `bannerImage` TEXT, `courseImage` TEXT, `courseVideo` TEXT, `image` TEXT, `facebook` TEXT NOT NULL, `twitter` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // The only table with AUTOINCREMENT: id is assigned by SQLite and increases past every
        // value used before, so several rows for the same course_id and due date can coexist.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `course_dates_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `first_component_block_id` TEXT, `course_id` TEXT NOT NULL, `due_date` TEXT, `assignment_title` TEXT, `learner_has_access` INTEGER, `relative` INTEGER, `course_name` TEXT)")
        // Keyed by block_id; video_time and duration are nullable integers, so progress can be
        // stored before the duration is known.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `video_progress_table` (`block_id` TEXT NOT NULL, `video_url` TEXT NOT NULL, `video_time` INTEGER, `duration` INTEGER, PRIMARY KEY(`block_id`))")
        // Column names share prefixes such as certificate_, completion_, grade_, grading_ and
        // verification_, and all prefixed columns are nullable; grade_percent is the only REAL
        // column in the whole schema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `course_progress_table` (`courseId` TEXT NOT NULL, `verifiedMode` TEXT NOT NULL, `accessExpiration` TEXT NOT NULL, `creditCourseRequirements` TEXT NOT NULL, `end` TEXT NOT NULL, `enrollmentMode` TEXT NOT NULL, `hasScheduledContent` INTEGER NOT NULL, `sectionScores` TEXT NOT NULL, `studioUrl` TEXT NOT NULL, `username` TEXT NOT NULL, `userHasPassingGrade` INTEGER NOT NULL, `disableProgressGraph` INTEGER NOT NULL, `certificate_certStatus` TEXT, `certificate_certWebViewUrl` TEXT, `certificate_downloadUrl` TEXT, `certificate_certificateAvailableDate` TEXT, `completion_completeCount` INTEGER, `completion_incompleteCount` INTEGER, `completion_lockedCount` INTEGER, `grade_letterGrade` TEXT, `grade_percent` REAL, `grade_isPassing` INTEGER, `grading_assignmentPolicies` TEXT, `grading_gradeRange` TEXT, `grading_assignmentColors` TEXT, `verification_link` TEXT, `verification_status` TEXT, `verification_statusDate` TEXT, PRIMARY KEY(`courseId`))")
        // Bookkeeping table outside the twelve app tables; it is never dropped, cleared or tracked
        // by the other lists in this class.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id keeps exactly one row, so re-running createAllTables
        // overwrites the stored hash instead of adding a second row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3c35a346cc635ac7115a9f5021306a61')")
      }

      // Removes all twelve app tables, typically before createAllTables when the file is rebuilt
      // from scratch; room_master_table is not in the list and survives, its hash being rewritten
      // by the next createAllTables.
      public override fun dropAllTables(connection: SQLiteConnection): Unit {
        connection.execSQL("DROP TABLE IF EXISTS `course_discovery_table`")
        connection.execSQL("DROP TABLE IF EXISTS `course_enrolled_table`")
        connection.execSQL("DROP TABLE IF EXISTS `course_structure_table`")
        connection.execSQL("DROP TABLE IF EXISTS `download_model`")
        connection.execSQL("DROP TABLE IF EXISTS `offline_x_block_progress_table`")
        connection.execSQL("DROP TABLE IF EXISTS `course_calendar_event_table`")
        connection.execSQL("DROP TABLE IF EXISTS `course_calendar_state_table`")
        connection.execSQL("DROP TABLE IF EXISTS `download_course_preview_table`")
        connection.execSQL("DROP TABLE IF EXISTS `course_enrollment_details_table`")
        connection.execSQL("DROP TABLE IF EXISTS `course_dates_table`")
        connection.execSQL("DROP TABLE IF EXISTS `video_progress_table`")
        connection.execSQL("DROP TABLE IF EXISTS `course_progress_table`")
      }

      // No extra setup is needed after the tables are first created, so this hook is left empty.
      public override fun onCreate(connection: SQLiteConnection): Unit {
      }

      // Registers the invalidation tracker on the opened connection so that writes to the tables
      // named in createInvalidationTracker can notify observers; queries that observe data depend
      // on this having run.
      public override fun onOpen(connection: SQLiteConnection): Unit {
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration step and removes FTS synchronisation triggers from the
      // connection, so a migration does not execute stale triggers while it rewrites tables.
      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        dropFtsSyncTriggers(connection)
      }

      // Nothing needs to happen after migrations finish; the schema check in onValidateSchema
      // still runs afterwards.
      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }

      // For each table in turn, builds the expected TableInfo from literal column definitions,
      // reads the actual TableInfo from the connection and compares the two; the first mismatch
      // returns a failed result describing that table, and tables after it are not checked.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Keys are column names, so column order inside the map does not matter for the
        // comparison, only names and their attributes.
        val _columnsCourseDiscoveryTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Arguments are name, declared type, not-null flag, position in the primary key, default
        // value and origin; a position of 1 marks id as the first and only key column, and 0
        // elsewhere means the column is not part of the key.
        _columnsCourseDiscoveryTable.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDiscoveryTable.put("blocksUrl", TableInfo.Column("blocksUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDiscoveryTable.put("courseId", TableInfo.Column("courseId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDiscoveryTable.put("effort", TableInfo.Column("effort", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDiscoveryTable.put("enrollmentStart", TableInfo.Column("enrollmentStart", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDiscoveryTable.put("enrollmentEnd", TableInfo.Column("enrollmentEnd", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDiscoveryTable.put("hidden", TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDiscoveryTable.put("invitationOnly", TableInfo.Column("invitationOnly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDiscoveryTable.put("mobileAvailable", TableInfo.Column("mobileAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDiscoveryTable.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDiscoveryTable.put("number", TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDiscoveryTable.put("org", TableInfo.Column("org", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDiscoveryTable.put("pacing", TableInfo.Column("pacing", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDiscoveryTable.put("shortDescription", TableInfo.Column("shortDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDiscoveryTable.put("start", TableInfo.Column("start", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDiscoveryTable.put("end", TableInfo.Column("end", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDiscoveryTable.put("startDisplay", TableInfo.Column("startDisplay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDiscoveryTable.put("startType", TableInfo.Column("startType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDiscoveryTable.put("overview", TableInfo.Column("overview", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDiscoveryTable.put("isEnrolled", TableInfo.Column("isEnrolled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Here the not-null flag is false, matching the bare TEXT declaration without NOT NULL in
        // createAllTables; flipping either side alone makes validation fail.
        _columnsCourseDiscoveryTable.put("bannerImage", TableInfo.Column("bannerImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDiscoveryTable.put("courseImage", TableInfo.Column("courseImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDiscoveryTable.put("courseVideo", TableInfo.Column("courseVideo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDiscoveryTable.put("image", TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty foreign key and index sets mean the table on disk must also have none, otherwise
        // the equality check below reports a mismatch.
        val _foreignKeysCourseDiscoveryTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCourseDiscoveryTable: MutableSet<TableInfo.Index> = mutableSetOf()
        // The expected description combines the table name with the column map and the two empty
        // sets built above.
        val _infoCourseDiscoveryTable: TableInfo = TableInfo("course_discovery_table", _columnsCourseDiscoveryTable, _foreignKeysCourseDiscoveryTable, _indicesCourseDiscoveryTable)
        // Reads what the connection actually holds for this table name; for a missing table this
        // yields a description with no columns, which cannot equal the expected one.
        val _existingCourseDiscoveryTable: TableInfo = read(connection, "course_discovery_table")
        // Comparison goes through TableInfo equality, so a difference in type, nullability or key
        // position in any single column fails the whole table.
        if (!_infoCourseDiscoveryTable.equals(_existingCourseDiscoveryTable)) {
          // The failure message names the table and its entity class, then prints the expected and
          // found descriptions after trimMargin strips everything up to each leading pipe, giving
          // lines like "Expected:" followed by the expected TableInfo, then "Found:" and the one
          // read from disk.
          return RoomOpenDelegate.ValidationResult(false, """
              |course_discovery_table(org.galralix.discovery.data.model.room.CourseEntity).
              | Expected:
              |""".trimMargin() + _infoCourseDiscoveryTable + """
              |
              | Found:
              |""".trimMargin() + _existingCourseDiscoveryTable)
        }
        // Second table checked; its key column is courseId with position 1, and id appears below
        // as an ordinary required column.
        val _columnsCourseEnrolledTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCourseEnrolledTable.put("courseId", TableInfo.Column("courseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("auditAccessExpires", TableInfo.Column("auditAccessExpires", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("created", TableInfo.Column("created", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("mode", TableInfo.Column("mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("isActive", TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("id", TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("number", TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("org", TableInfo.Column("org", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("start", TableInfo.Column("start", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("startDisplay", TableInfo.Column("startDisplay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("startType", TableInfo.Column("startType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("end", TableInfo.Column("end", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("dynamicUpgradeDeadline", TableInfo.Column("dynamicUpgradeDeadline", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("subscriptionId", TableInfo.Column("subscriptionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("course_image_link", TableInfo.Column("course_image_link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("courseAbout", TableInfo.Column("courseAbout", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("courseUpdates", TableInfo.Column("courseUpdates", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("courseHandouts", TableInfo.Column("courseHandouts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("discussionUrl", TableInfo.Column("discussionUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("videoOutline", TableInfo.Column("videoOutline", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("isSelfPaced", TableInfo.Column("isSelfPaced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // hasAccess is a nullable INTEGER in all three course tables that declare it, and each
        // definition here must agree with its CREATE statement.
        _columnsCourseEnrolledTable.put("hasAccess", TableInfo.Column("hasAccess", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("errorCode", TableInfo.Column("errorCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("developerMessage", TableInfo.Column("developerMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("userMessage", TableInfo.Column("userMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("additionalContextUserMessage", TableInfo.Column("additionalContextUserMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("userFragment", TableInfo.Column("userFragment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("bannerImage", TableInfo.Column("bannerImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("courseImage", TableInfo.Column("courseImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("courseVideo", TableInfo.Column("courseVideo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("image", TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("facebook", TableInfo.Column("facebook", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("twitter", TableInfo.Column("twitter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("certificateURL", TableInfo.Column("certificateURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("assignments_completed", TableInfo.Column("assignments_completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("total_assignments_count", TableInfo.Column("total_assignments_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("lastVisitedModuleId", TableInfo.Column("lastVisitedModuleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("lastVisitedModulePath", TableInfo.Column("lastVisitedModulePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("lastVisitedBlockId", TableInfo.Column("lastVisitedBlockId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("lastVisitedUnitDisplayName", TableInfo.Column("lastVisitedUnitDisplayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("futureAssignments", TableInfo.Column("futureAssignments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrolledTable.put("pastAssignments", TableInfo.Column("pastAssignments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCourseEnrolledTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCourseEnrolledTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCourseEnrolledTable: TableInfo = TableInfo("course_enrolled_table", _columnsCourseEnrolledTable, _foreignKeysCourseEnrolledTable, _indicesCourseEnrolledTable)
        val _existingCourseEnrolledTable: TableInfo = read(connection, "course_enrolled_table")
        if (!_infoCourseEnrolledTable.equals(_existingCourseEnrolledTable)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |course_enrolled_table(org.galralix.core.data.model.room.discovery.EnrolledCourseEntity).
              | Expected:
              |""".trimMargin() + _infoCourseEnrolledTable + """
              |
              | Found:
              |""".trimMargin() + _existingCourseEnrolledTable)
        }
        // Third table; note that root is declared first but carries key position 0, while id
        // carries 1.
        val _columnsCourseStructureTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCourseStructureTable.put("root", TableInfo.Column("root", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseStructureTable.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseStructureTable.put("blocks", TableInfo.Column("blocks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseStructureTable.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseStructureTable.put("number", TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseStructureTable.put("org", TableInfo.Column("org", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // start and end are nullable in this table, unlike course_enrolled_table where both are
        // required; each table is validated independently, so these differences are deliberate per
        // table.
        _columnsCourseStructureTable.put("start", TableInfo.Column("start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseStructureTable.put("startDisplay", TableInfo.Column("startDisplay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseStructureTable.put("startType", TableInfo.Column("startType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseStructureTable.put("end", TableInfo.Column("end", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseStructureTable.put("isSelfPaced", TableInfo.Column("isSelfPaced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseStructureTable.put("hasAccess", TableInfo.Column("hasAccess", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseStructureTable.put("errorCode", TableInfo.Column("errorCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseStructureTable.put("developerMessage", TableInfo.Column("developerMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseStructureTable.put("userMessage", TableInfo.Column("userMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseStructureTable.put("additionalContextUserMessage", TableInfo.Column("additionalContextUserMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseStructureTable.put("userFragment", TableInfo.Column("userFragment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseStructureTable.put("bannerImage", TableInfo.Column("bannerImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseStructureTable.put("courseImage", TableInfo.Column("courseImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseStructureTable.put("courseVideo", TableInfo.Column("courseVideo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseStructureTable.put("image", TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseStructureTable.put("certificateURL", TableInfo.Column("certificateURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseStructureTable.put("assignments_completed", TableInfo.Column("assignments_completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseStructureTable.put("total_assignments_count", TableInfo.Column("total_assignments_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCourseStructureTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCourseStructureTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCourseStructureTable: TableInfo = TableInfo("course_structure_table", _columnsCourseStructureTable, _foreignKeysCourseStructureTable, _indicesCourseStructureTable)
        val _existingCourseStructureTable: TableInfo = read(connection, "course_structure_table")
        if (!_infoCourseStructureTable.equals(_existingCourseStructureTable)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |course_structure_table(org.galralix.core.data.model.room.CourseStructureEntity).
              | Expected:
              |""".trimMargin() + _infoCourseStructureTable + """
              |
              | Found:
              |""".trimMargin() + _existingCourseStructureTable)
        }
        // Checks download_model; size is a required INTEGER and only lastModified may be NULL.
        val _columnsDownloadModel: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDownloadModel.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadModel.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadModel.put("courseId", TableInfo.Column("courseId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadModel.put("size", TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadModel.put("path", TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadModel.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadModel.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadModel.put("downloadedState", TableInfo.Column("downloadedState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadModel.put("lastModified", TableInfo.Column("lastModified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDownloadModel: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDownloadModel: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDownloadModel: TableInfo = TableInfo("download_model", _columnsDownloadModel, _foreignKeysDownloadModel, _indicesDownloadModel)
        val _existingDownloadModel: TableInfo = read(connection, "download_model")
        if (!_infoDownloadModel.equals(_existingDownloadModel)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |download_model(org.galralix.core.module.db.DownloadModelEntity).
              | Expected:
              |""".trimMargin() + _infoDownloadModel + """
              |
              | Found:
              |""".trimMargin() + _existingDownloadModel)
        }
        // Checks the offline progress table, whose five columns are all required text with id as
        // the key.
        val _columnsOfflineXBlockProgressTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsOfflineXBlockProgressTable.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineXBlockProgressTable.put("courseId", TableInfo.Column("courseId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineXBlockProgressTable.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineXBlockProgressTable.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineXBlockProgressTable.put("data", TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOfflineXBlockProgressTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOfflineXBlockProgressTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOfflineXBlockProgressTable: TableInfo = TableInfo("offline_x_block_progress_table", _columnsOfflineXBlockProgressTable, _foreignKeysOfflineXBlockProgressTable, _indicesOfflineXBlockProgressTable)
        val _existingOfflineXBlockProgressTable: TableInfo = read(connection, "offline_x_block_progress_table")
        if (!_infoOfflineXBlockProgressTable.equals(_existingOfflineXBlockProgressTable)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |offline_x_block_progress_table(org.galralix.core.data.model.room.OfflineXBlockProgress).
              | Expected:
              |""".trimMargin() + _infoOfflineXBlockProgressTable + """
              |
              | Found:
              |""".trimMargin() + _existingOfflineXBlockProgressTable)
        }
        // Calendar events: event_id is an INTEGER with key position 1, course_id is required text.
        val _columnsCourseCalendarEventTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCourseCalendarEventTable.put("event_id", TableInfo.Column("event_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseCalendarEventTable.put("course_id", TableInfo.Column("course_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCourseCalendarEventTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCourseCalendarEventTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCourseCalendarEventTable: TableInfo = TableInfo("course_calendar_event_table", _columnsCourseCalendarEventTable, _foreignKeysCourseCalendarEventTable, _indicesCourseCalendarEventTable)
        val _existingCourseCalendarEventTable: TableInfo = read(connection, "course_calendar_event_table")
        if (!_infoCourseCalendarEventTable.equals(_existingCourseCalendarEventTable)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |course_calendar_event_table(org.galralix.core.data.model.room.CourseCalendarEventEntity).
              | Expected:
              |""".trimMargin() + _infoCourseCalendarEventTable + """
              |
              | Found:
              |""".trimMargin() + _existingCourseCalendarEventTable)
        }
        // Calendar state: course_id is the key and both checksum and is_course_sync_enabled are
        // required integers.
        val _columnsCourseCalendarStateTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCourseCalendarStateTable.put("course_id", TableInfo.Column("course_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseCalendarStateTable.put("checksum", TableInfo.Column("checksum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseCalendarStateTable.put("is_course_sync_enabled", TableInfo.Column("is_course_sync_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCourseCalendarStateTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCourseCalendarStateTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCourseCalendarStateTable: TableInfo = TableInfo("course_calendar_state_table", _columnsCourseCalendarStateTable, _foreignKeysCourseCalendarStateTable, _indicesCourseCalendarStateTable)
        val _existingCourseCalendarStateTable: TableInfo = read(connection, "course_calendar_state_table")
        if (!_infoCourseCalendarStateTable.equals(_existingCourseCalendarStateTable)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |course_calendar_state_table(org.galralix.core.data.model.room.CourseCalendarStateEntity).
              | Expected:
              |""".trimMargin() + _infoCourseCalendarStateTable + """
              |
              | Found:
              |""".trimMargin() + _existingCourseCalendarStateTable)
        }
        // Preview table: only course_id is not null; the other three columns must be nullable on
        // disk too.
        val _columnsDownloadCoursePreviewTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDownloadCoursePreviewTable.put("course_id", TableInfo.Column("course_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCoursePreviewTable.put("course_name", TableInfo.Column("course_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCoursePreviewTable.put("course_image", TableInfo.Column("course_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadCoursePreviewTable.put("total_size", TableInfo.Column("total_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDownloadCoursePreviewTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDownloadCoursePreviewTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDownloadCoursePreviewTable: TableInfo = TableInfo("download_course_preview_table", _columnsDownloadCoursePreviewTable, _foreignKeysDownloadCoursePreviewTable, _indicesDownloadCoursePreviewTable)
        val _existingDownloadCoursePreviewTable: TableInfo = read(connection, "download_course_preview_table")
        if (!_infoDownloadCoursePreviewTable.equals(_existingDownloadCoursePreviewTable)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |download_course_preview_table(org.galralix.core.data.model.room.DownloadCoursePreview).
              | Expected:
              |""".trimMargin() + _infoDownloadCoursePreviewTable + """
              |
              | Found:
              |""".trimMargin() + _existingDownloadCoursePreviewTable)
        }
        // Enrollment details table, the largest check after course_enrolled_table; the types must
        // mirror its CREATE statement exactly.
        val _columnsCourseEnrollmentDetailsTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCourseEnrollmentDetailsTable.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("courseUpdates", TableInfo.Column("courseUpdates", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("courseHandouts", TableInfo.Column("courseHandouts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("discussionUrl", TableInfo.Column("discussionUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("hasUnmetPrerequisites", TableInfo.Column("hasUnmetPrerequisites", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("isTooEarly", TableInfo.Column("isTooEarly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("isStaff", TableInfo.Column("isStaff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("auditAccessExpires", TableInfo.Column("auditAccessExpires", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("hasAccess", TableInfo.Column("hasAccess", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("errorCode", TableInfo.Column("errorCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("developerMessage", TableInfo.Column("developerMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("userMessage", TableInfo.Column("userMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("additionalContextUserMessage", TableInfo.Column("additionalContextUserMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("userFragment", TableInfo.Column("userFragment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("certificateURL", TableInfo.Column("certificateURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("created", TableInfo.Column("created", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("mode", TableInfo.Column("mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("isActive", TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("upgradeDeadline", TableInfo.Column("upgradeDeadline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("number", TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("org", TableInfo.Column("org", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // start and end are INTEGER in this table and TEXT in the other course tables, so copying
        // a column definition across tables would break validation here.
        _columnsCourseEnrollmentDetailsTable.put("start", TableInfo.Column("start", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("startDisplay", TableInfo.Column("startDisplay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("startType", TableInfo.Column("startType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("end", TableInfo.Column("end", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("isSelfPaced", TableInfo.Column("isSelfPaced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("courseAbout", TableInfo.Column("courseAbout", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("bannerImage", TableInfo.Column("bannerImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("courseImage", TableInfo.Column("courseImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("courseVideo", TableInfo.Column("courseVideo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("image", TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("facebook", TableInfo.Column("facebook", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseEnrollmentDetailsTable.put("twitter", TableInfo.Column("twitter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCourseEnrollmentDetailsTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCourseEnrollmentDetailsTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCourseEnrollmentDetailsTable: TableInfo = TableInfo("course_enrollment_details_table", _columnsCourseEnrollmentDetailsTable, _foreignKeysCourseEnrollmentDetailsTable, _indicesCourseEnrollmentDetailsTable)
        val _existingCourseEnrollmentDetailsTable: TableInfo = read(connection, "course_enrollment_details_table")
        if (!_infoCourseEnrollmentDetailsTable.equals(_existingCourseEnrollmentDetailsTable)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |course_enrollment_details_table(org.galralix.core.data.model.room.CourseEnrollmentDetailsEntity).
              | Expected:
              |""".trimMargin() + _infoCourseEnrollmentDetailsTable + """
              |
              | Found:
              |""".trimMargin() + _existingCourseEnrollmentDetailsTable)
        }
        // The dates table passes only if id is an INTEGER at key position 1; the AUTOINCREMENT
        // keyword itself is not part of the column description compared here.
        val _columnsCourseDatesTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCourseDatesTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDatesTable.put("first_component_block_id", TableInfo.Column("first_component_block_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDatesTable.put("course_id", TableInfo.Column("course_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDatesTable.put("due_date", TableInfo.Column("due_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDatesTable.put("assignment_title", TableInfo.Column("assignment_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDatesTable.put("learner_has_access", TableInfo.Column("learner_has_access", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDatesTable.put("relative", TableInfo.Column("relative", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseDatesTable.put("course_name", TableInfo.Column("course_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCourseDatesTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCourseDatesTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCourseDatesTable: TableInfo = TableInfo("course_dates_table", _columnsCourseDatesTable, _foreignKeysCourseDatesTable, _indicesCourseDatesTable)
        val _existingCourseDatesTable: TableInfo = read(connection, "course_dates_table")
        if (!_infoCourseDatesTable.equals(_existingCourseDatesTable)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |course_dates_table(org.galralix.core.data.model.room.CourseDateEntity).
              | Expected:
              |""".trimMargin() + _infoCourseDatesTable + """
              |
              | Found:
              |""".trimMargin() + _existingCourseDatesTable)
        }
        // Video progress: block_id is the key, video_url is required, and both numeric columns are
        // nullable.
        val _columnsVideoProgressTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVideoProgressTable.put("block_id", TableInfo.Column("block_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoProgressTable.put("video_url", TableInfo.Column("video_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoProgressTable.put("video_time", TableInfo.Column("video_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoProgressTable.put("duration", TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVideoProgressTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesVideoProgressTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoVideoProgressTable: TableInfo = TableInfo("video_progress_table", _columnsVideoProgressTable, _foreignKeysVideoProgressTable, _indicesVideoProgressTable)
        val _existingVideoProgressTable: TableInfo = read(connection, "video_progress_table")
        if (!_infoVideoProgressTable.equals(_existingVideoProgressTable)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |video_progress_table(org.galralix.core.data.model.room.VideoProgressEntity).
              | Expected:
              |""".trimMargin() + _infoVideoProgressTable + """
              |
              | Found:
              |""".trimMargin() + _existingVideoProgressTable)
        }
        // Last table checked; the prefixed column groups below are all nullable, while the
        // unprefixed fields above them are required.
        val _columnsCourseProgressTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCourseProgressTable.put("courseId", TableInfo.Column("courseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseProgressTable.put("verifiedMode", TableInfo.Column("verifiedMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseProgressTable.put("accessExpiration", TableInfo.Column("accessExpiration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseProgressTable.put("creditCourseRequirements", TableInfo.Column("creditCourseRequirements", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseProgressTable.put("end", TableInfo.Column("end", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseProgressTable.put("enrollmentMode", TableInfo.Column("enrollmentMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseProgressTable.put("hasScheduledContent", TableInfo.Column("hasScheduledContent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseProgressTable.put("sectionScores", TableInfo.Column("sectionScores", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseProgressTable.put("studioUrl", TableInfo.Column("studioUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseProgressTable.put("username", TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseProgressTable.put("userHasPassingGrade", TableInfo.Column("userHasPassingGrade", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseProgressTable.put("disableProgressGraph", TableInfo.Column("disableProgressGraph", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseProgressTable.put("certificate_certStatus", TableInfo.Column("certificate_certStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseProgressTable.put("certificate_certWebViewUrl", TableInfo.Column("certificate_certWebViewUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseProgressTable.put("certificate_downloadUrl", TableInfo.Column("certificate_downloadUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseProgressTable.put("certificate_certificateAvailableDate", TableInfo.Column("certificate_certificateAvailableDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseProgressTable.put("completion_completeCount", TableInfo.Column("completion_completeCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseProgressTable.put("completion_incompleteCount", TableInfo.Column("completion_incompleteCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseProgressTable.put("completion_lockedCount", TableInfo.Column("completion_lockedCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseProgressTable.put("grade_letterGrade", TableInfo.Column("grade_letterGrade", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Declared as REAL so fractional percentages are stored as floating point; an INTEGER
        // column on disk would fail this check.
        _columnsCourseProgressTable.put("grade_percent", TableInfo.Column("grade_percent", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseProgressTable.put("grade_isPassing", TableInfo.Column("grade_isPassing", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseProgressTable.put("grading_assignmentPolicies", TableInfo.Column("grading_assignmentPolicies", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseProgressTable.put("grading_gradeRange", TableInfo.Column("grading_gradeRange", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseProgressTable.put("grading_assignmentColors", TableInfo.Column("grading_assignmentColors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseProgressTable.put("verification_link", TableInfo.Column("verification_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseProgressTable.put("verification_status", TableInfo.Column("verification_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCourseProgressTable.put("verification_statusDate", TableInfo.Column("verification_statusDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCourseProgressTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCourseProgressTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCourseProgressTable: TableInfo = TableInfo("course_progress_table", _columnsCourseProgressTable, _foreignKeysCourseProgressTable, _indicesCourseProgressTable)
        val _existingCourseProgressTable: TableInfo = read(connection, "course_progress_table")
        if (!_infoCourseProgressTable.equals(_existingCourseProgressTable)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |course_progress_table(org.galralix.core.data.model.room.CourseProgressEntity).
              | Expected:
              |""".trimMargin() + _infoCourseProgressTable + """
              |
              | Found:
              |""".trimMargin() + _existingCourseProgressTable)
        }
        // Reached only when all twelve tables matched, so the database can be used without
        // rebuilding or migrating further.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    // The delegate is created fresh on each call; it holds no state of its own beyond the version
    // and the two hash strings.
    return _openDelegate
  }

  /**
   * Lists every table whose changes observers can watch; the shadow-table and view maps are empty
   * because none of these tables is an FTS table and no views are declared.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // A table left out of this list would still be readable, but observed queries on it would not
    // be re-run when it changes.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "course_discovery_table", "course_enrolled_table", "course_structure_table", "download_model", "offline_x_block_progress_table", "course_calendar_event_table", "course_calendar_state_table", "download_course_preview_table", "course_enrollment_details_table", "course_dates_table", "video_progress_table", "course_progress_table")
  }

  /**
   * Deletes the rows of all twelve tables while keeping the tables themselves; the false flag
   * tells the base class there are no foreign keys to handle, which matches the empty foreign-key
   * sets in onValidateSchema.
   */
  public override fun clearAllTables() {
    super.performClear(false, "course_discovery_table", "course_enrolled_table", "course_structure_table", "download_model", "offline_x_block_progress_table", "course_calendar_event_table", "course_calendar_state_table", "download_course_preview_table", "course_enrollment_details_table", "course_dates_table", "video_progress_table", "course_progress_table")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing, so the
   * base class can check that every one was supplied before the DAO runs queries.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(DiscoveryDao::class, DiscoveryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CourseDao::class, CourseDao_Impl.getRequiredConverters())
    // DashboardDao_Impl exposes its converter list as a property rather than a function, but the
    // value placed in the map is the same kind of list.
    _typeConvertersMap.put(DashboardDao::class, DashboardDao_Impl.requiredConverters)
    _typeConvertersMap.put(DownloadDao::class, DownloadDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DatesDao::class, DatesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CalendarDao::class, CalendarDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set because no auto migration here needs a spec class; as a result
   * createAutoMigrations ignores the map it is given.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Supplies one step per version increase from 1 to 6; the base class chains them as needed, so a
   * file at version 3 runs the 3 to 4, 4 to 5 and 5 to 6 steps in order and then validates against
   * version 6.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // The five steps form an unbroken chain ending at the version passed to RoomOpenDelegate; a
    // missing link would leave files at that version without a migration path.
    _autoMigrations.add(AppDatabase_AutoMigration_1_2_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_2_3_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_3_4_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_4_5_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_5_6_Impl())
    return _autoMigrations
  }

  /**
   * Each accessor returns the single cached instance from its lazy holder, building it on the
   * first call.
   */
  public override fun discoveryDao(): DiscoveryDao = _discoveryDao.value

  public override fun courseDao(): CourseDao = _courseDao.value

  public override fun dashboardDao(): DashboardDao = _dashboardDao.value

  public override fun downloadDao(): DownloadDao = _downloadDao.value

  public override fun datesDao(): DatesDao = _datesDao.value

  /**
   * Last of the six accessors; like the others it never builds a second instance for the same
   * database object.
   */
  public override fun calendarDao(): CalendarDao = _calendarDao.value
}
