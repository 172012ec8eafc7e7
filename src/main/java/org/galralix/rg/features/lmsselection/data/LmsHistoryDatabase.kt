package org.galralix.rg.features.lmsselection.data

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Holds the LMS history on its own, apart from the app database.
 */
@Database(entities = [LmsHistoryEntity::class], version = 1, exportSchema = false)
abstract class LmsHistoryDatabase : RoomDatabase() {
    abstract fun lmsHistoryDao(): LmsHistoryDao
}
