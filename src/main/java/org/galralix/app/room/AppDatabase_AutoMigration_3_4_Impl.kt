/*
 * Moves version 3 to 4 by creating both calendar tables. The events table is keyed by event id,
 * and each event names its course. The sync state table holds one row per course id.
 */
package org.galralix.app.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AppDatabase_AutoMigration_3_4_Impl : Migration {
  public constructor() : super(3, 4)

  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("CREATE TABLE IF NOT EXISTS `course_calendar_event_table` (`event_id` INTEGER NOT NULL, `course_id` TEXT NOT NULL, PRIMARY KEY(`event_id`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `course_calendar_state_table` (`course_id` TEXT NOT NULL, `checksum` INTEGER NOT NULL, `is_course_sync_enabled` INTEGER NOT NULL, PRIMARY KEY(`course_id`))")
  }
}
