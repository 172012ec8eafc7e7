/*
 * Declares one abstract accessor per DAO, which Room implements. AppModule builds the database
 * once under DATABASE_NAME and exposes each DAO as its own singleton.
 */
package org.galralix.app.room

import androidx.room.RoomDatabase
import org.galralix.core.data.storage.CourseDao
import org.galralix.core.module.db.CalendarDao
import org.galralix.core.module.db.DownloadDao
import org.galralix.dashboard.data.DashboardDao
import org.galralix.dates.data.storage.DatesDao
import org.galralix.discovery.data.storage.DiscoveryDao

/**
 * The app's database, schema version 6. Room builds it from AppDatabase_Impl.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun discoveryDao(): DiscoveryDao
    abstract fun courseDao(): CourseDao
    abstract fun dashboardDao(): DashboardDao
    abstract fun downloadDao(): DownloadDao
    abstract fun datesDao(): DatesDao
    abstract fun calendarDao(): CalendarDao

    companion object {
        /**
         * This is the database file name; a different name makes Room open a different, empty
         * file.
         */
        const val DATABASE_NAME = "galralix_db"
    }
}
