/*
 * Moves version 5 to 6 by adding two nullable text columns for future and past assignments to
 * course_enrolled_table; existing rows read them as NULL.
 */
package org.galralix.app.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AppDatabase_AutoMigration_5_6_Impl : Migration {
  public constructor() : super(5, 6)

  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("ALTER TABLE `course_enrolled_table` ADD COLUMN `futureAssignments` TEXT")
    connection.execSQL("ALTER TABLE `course_enrolled_table` ADD COLUMN `pastAssignments` TEXT")
  }
}
