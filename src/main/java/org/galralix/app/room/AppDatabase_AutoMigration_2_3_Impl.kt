/*
 * Moves version 2 to 3 by adding a nullable lastModified text column to download_model; existing
 * rows read NULL there.
 */
package org.galralix.app.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AppDatabase_AutoMigration_2_3_Impl : Migration {
  public constructor() : super(2, 3)

  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("ALTER TABLE `download_model` ADD COLUMN `lastModified` TEXT")
  }
}
