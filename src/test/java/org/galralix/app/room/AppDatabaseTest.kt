/*
 * Exercises the Room database through DAOs taken from the global Koin context, which the app has
 * started before each test runs. Each test writes through one DAO and reads back, comparing whole
 * entities with equals. Embedded objects and converted lists must therefore round-trip exactly.
 * The database is closed after every test. The last test rewrites the file back to schema version
 * 1 and checks that reopening brings it to version 6.
 */
package org.galralix.app.room

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.galralix.core.data.model.room.AssignmentPolicyDb
import org.galralix.core.data.model.room.BannerImageDb
import org.galralix.core.data.model.room.BlockDb
import org.galralix.core.data.model.room.CompletionSummaryDb
import org.galralix.core.data.model.room.CourseCalendarEventEntity
import org.galralix.core.data.model.room.CourseCalendarStateEntity
import org.galralix.core.data.model.room.CourseDateEntity
import org.galralix.core.data.model.room.CourseProgressEntity
import org.galralix.core.data.model.room.CourseStructureEntity
import org.galralix.core.data.model.room.DownloadCoursePreview
import org.galralix.core.data.model.room.GradingPolicyDb
import org.galralix.core.data.model.room.ImageDb
import org.galralix.core.data.model.room.MediaDb
import org.galralix.core.data.model.room.OfflineXBlockProgress
import org.galralix.core.data.model.room.SectionScoreDb
import org.galralix.core.data.model.room.SubsectionDb
import org.galralix.core.data.model.room.VerificationDataDb
import org.galralix.core.data.model.room.XBlockProgressData
import org.galralix.core.data.model.room.discovery.CertificateDb
import org.galralix.core.data.model.room.discovery.CourseAssignmentsDb
import org.galralix.core.data.model.room.discovery.CourseDateBlockDb
import org.galralix.core.data.model.room.discovery.CourseSharingUtmParametersDb
import org.galralix.core.data.model.room.discovery.CourseStatusDb
import org.galralix.core.data.model.room.discovery.CoursewareAccessDb
import org.galralix.core.data.model.room.discovery.EnrolledCourseDataDb
import org.galralix.core.data.model.room.discovery.EnrolledCourseEntity
import org.galralix.core.data.model.room.discovery.ProgressDb
import org.galralix.core.data.storage.CourseDao
import org.galralix.core.domain.model.BlockType
import org.galralix.core.module.db.CalendarDao
import org.galralix.core.module.db.DownloadDao
import org.galralix.core.module.db.DownloadModelEntity
import org.galralix.dashboard.data.DashboardDao
import org.galralix.dates.data.storage.DatesDao
import org.galralix.discovery.data.model.room.CourseEntity
import org.galralix.discovery.data.storage.DiscoveryDao
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The database as the app's module builds it: each DAO's writes read back.
 */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The reified type lets get<T>() resolve the definition by type alone; Koin throws if nothing
     * is defined for T.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * Closes the connection that the Koin-provided database holds, so the file is not left open
     * between tests.
     */
    @After
    fun closeDatabase() = get<AppDatabase>().close()

    @Test
    fun discoveryCourseIsStoredUpdatedAndCleared() = runBlocking {
        val dao = get<DiscoveryDao>()
        // Two null media parts check that the nullable embedded columns round-trip as null.
        val media = MediaDb(BannerImageDb("/banner.png", "http://lms/banner.png"), null, null, ImageDb("l", "r", "s"))
        val course = CourseEntity(
            "c1", "http://lms/blocks", "c1", "2h", "2026-01-01", "2026-12-31", false, false, media, true,
            "Physics", "PHY1", "Org", "self", "Short", "2026-01-01", "2026-12-31", "Jan 1", "timestamp", "<p>o</p>", false,
        )

        dao.insertCourseEntity(arrayOf(course))
        assertEquals(course, dao.getCourseById("c1"))

        // The update matches the row by primary key. readAllData().single() throws if there are
        // two rows, so the check shows the row was replaced rather than a second one added.
        dao.updateCourseEntity(course.copy(isEnrolled = true, media = MediaDb(null, null, null, null)))
        assertEquals(course.copy(isEnrolled = true, media = MediaDb(null, null, null, null)), dao.readAllData().single())

        // After clearing, the same id reads back as null rather than throwing.
        dao.clearCachedData()
        assertNull(dao.getCourseById("c1"))
    }

    @Test
    fun enrolledCourseKeepsItsEmbeddedPartsAndLists() = runBlocking {
        val dao = get<DashboardDao>()
        val dateBlock = CourseDateBlockDb("Quiz 1", "d", "http://lms/q1", "b1", true, false, "2026-02-01T00:00:00Z", "assignment-due-date", "Quiz")
        val full = EnrolledCourseEntity(
            "c1", "2026-03-01", "2026-01-01", "audit", true,
            EnrolledCourseDataDb(
                "c1", "Physics", "PHY1", "Org", "2026-01-01", "Jan 1", "timestamp", "2026-12-31", "2026-06-01", "sub",
                CoursewareAccessDb(true, "", "", "", "", ""),
                MediaDb(BannerImageDb("/b.png", "http://lms/b.png"), null, null, null),
                "/img.png", "about", CourseSharingUtmParametersDb("fb", "tw"), "updates", "handouts", "disc", "outline", true,
            ),
            CertificateDb("http://lms/cert"),
            ProgressDb(3, 10),
            CourseStatusDb("m1", listOf("chapter", "sequential"), "b1", "Unit 1"),
            CourseAssignmentsDb(listOf(dateBlock), null),
        )
        // The same course under id c2, with every nullable embedded part set to null. The null
        // path of each embedded or converted column is checked alongside the filled one.
        val bare = full.copy(
            courseId = "c2",
            course = full.course.copy(id = "c2", coursewareAccess = null, media = null),
            certificate = null,
            courseStatus = null,
            courseAssignments = null,
        )

        dao.insertEnrolledCourseEntity(arrayOf(full, bare))

        // Sorted by courseId because the order readAllData returns is not relied on; "c1" sorts
        // before "c2".
        assertEquals(listOf(full, bare), dao.readAllData().sortedBy { it.courseId })
    }

    @Test
    fun downloadModelsByCourseFlowUpdatesAndOfflineProgress() = runBlocking {
        val dao = get<DownloadDao>()
        val video = DownloadModelEntity("v1", "Video 1", "c1", 100L, "/v1.mp4", "http://lms/v1.mp4", "VIDEO", "WAITING", null)
        val other = video.copy(id = "v2", courseId = "c2")
        // An unlimited channel keeps the collector's send from ever suspending, so each emission
        // waits in the queue for receive.
        val seen = Channel<List<DownloadModelEntity>>(Channel.UNLIMITED)
        // The Room flow emits the current result at once, then again after each change to its
        // table. Each of those results goes into the channel in order.
        val watcher = launch(Dispatchers.IO) { dao.readAllDataByIds(listOf("v1")).collect { seen.send(it) } }

        // The first emission comes before any insert, so it is empty. The 5 s timeout makes a
        // missing emission fail the test instead of hanging it.
        assertEquals(emptyList<DownloadModelEntity>(), withTimeout(5_000) { seen.receive() })
        dao.insertDownloadModel(listOf(video, other))
        // other has id v2, which the id filter excludes, so only video comes through.
        assertEquals(listOf(video), withTimeout(5_000) { seen.receive() })
        dao.updateDownloadModel(video.copy(downloadedState = "DOWNLOADED", lastModified = "2026-02-01"))
        assertEquals("DOWNLOADED", withTimeout(5_000) { seen.receive() }.single().downloadedState)
        // runBlocking waits for its child coroutines, so the test could not finish while the
        // collector was still running.
        watcher.cancel()

        // Only v2 belongs to c2, since video's course is c1.
        assertEquals(listOf("v2"), dao.getDownloadModelsByCourseIds("c2").map { it.id })
        dao.removeAllDownloadModels(listOf("v1", "v2"))
        assertEquals(emptyList<DownloadModelEntity>(), dao.readAllData())

        val progress = OfflineXBlockProgress("b1", "c1", XBlockProgressData("http://lms/b1", "problem", "answer=1"))
        dao.insertOfflineXBlockProgress(progress)
        assertEquals(progress, dao.getOfflineXBlockProgress("b1"))
        // Clearing empties the offline progress table, so reading it all back gives an empty list.
        dao.clearOfflineProgress()
        assertEquals(emptyList<OfflineXBlockProgress>(), dao.getAllOfflineXBlockProgress())

        val preview = DownloadCoursePreview("c1", "Physics", null, 2048L)
        dao.insertDownloadCoursePreview(listOf(preview))
        // This read blocks its thread, which Room refuses on the main thread.
        assertEquals(listOf(preview), withContext(Dispatchers.IO) { dao.getDownloadCoursesPreview() })
    }

    @Test
    fun calendarEventsAndStatesWithChecksumUpdateAndReset() = runBlocking {
        val dao = get<CalendarDao>()
        // Two rows are inserted in one vararg call, one for c1 and one for c2.
        dao.insertCourseCalendarEntity(CourseCalendarEventEntity(1L, "c1"), CourseCalendarEventEntity(2L, "c2"))
        dao.insertCourseCalendarStateEntity(CourseCalendarStateEntity("c1", 11, true), CourseCalendarStateEntity("c2", 22, false))

        // Only event 1 has courseId c1.
        assertEquals(listOf(1L), dao.readCourseCalendarEventsById("c1").map { it.eventId })

        // A null argument leaves its column as it was.
        dao.updateCourseCalendarStateById("c1", checksum = 99, isCourseSyncEnabled = null)
        // The checksum goes from 11 to 99, and isCourseSyncEnabled stays true because null was
        // passed for it.
        assertEquals(CourseCalendarStateEntity("c1", 99, true), dao.readCourseCalendarStateById("c1"))

        // Every row's checksum becomes 0: c1's 99 and c2's 22 alike.
        dao.resetChecksums()
        assertEquals(listOf(0, 0), dao.readAllCourseCalendarState().map { it.checksum })

        // One call empties both tables: the event list is empty, and the state for c1 reads as
        // null.
        dao.clearCachedData()
        assertEquals(emptyList<CourseCalendarEventEntity>(), dao.readAllCourseCalendarEvents())
        assertNull(dao.readCourseCalendarStateById("c1"))
    }

    @Test
    fun courseProgressStructureAndDatesReadBackById() = runBlocking {
        val courseDao = get<CourseDao>()
        val progress = CourseProgressEntity(
            "c1", "verified", "", null, CompletionSummaryDb(3, 1, 0), null, "", "", "audit",
            GradingPolicyDb(listOf(AssignmentPolicyDb("Homework", 0.25, "HW")), mapOf("Pass" to 0.5f), listOf("#FF0000")),
            false, listOf(SectionScoreDb("Week 1", listOf(SubsectionDb("Homework", "s1", "HW 1")))), "", "learner", false,
            VerificationDataDb(null, "none", null), false,
        )
        val structure = CourseStructureEntity(
            "root", "c1", listOf(BlockDb("s1", BlockType.SEQUENTIAL, "HW 1", "http://lms/s1", null, listOf("v1"), 1.0)),
            "Physics", "PHY1", "Org", null, "Jan 1", "timestamp", null, true, null, null, null, ProgressDb(0, 0),
        )

        courseDao.insertCourseProgressEntity(progress)
        courseDao.insertCourseStructureEntity(structure)

        assertEquals(progress, courseDao.getCourseProgressById("c1"))
        // An id with no row gives null rather than an exception.
        assertNull(courseDao.getCourseProgressById("c2"))
        assertEquals(structure, courseDao.getCourseStructureById("c1"))

        val datesDao = get<DatesDao>()
        // Id 0 makes Room generate the key. Inserting the same entity twice therefore yields two
        // rows, with ids 1 and 2.
        val date = CourseDateEntity(0, "b1", "c1", "2026-02-01", "Quiz 1", true, null, "Physics")
        datesDao.insertCourseDateEntities(date, date)
        assertEquals(listOf(1, 2), datesDao.getCourseDateEntities("c1").map { it.id })
    }

    @Test
    fun aVersionOneFileMigratesToTheCurrentSchema() {
        // Opening the writable database makes Room create the file at the current schema. Closing
        // it afterwards lets raw SQLite open the same file.
        get<AppDatabase>().openHelper.writableDatabase
        get<AppDatabase>().close()
        // Takes the file back to version 1: without what migrations 1-2 to 5-6 add.
        val file = app.getDatabasePath(AppDatabase.DATABASE_NAME)
        // use closes the connection after the edits. Setting version writes SQLite's user_version,
        // which Room reads on the next open to decide which migrations to run.
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).use { db ->
            db.execSQL("DROP TABLE offline_x_block_progress_table")
            db.execSQL("ALTER TABLE download_model DROP COLUMN lastModified")
            db.execSQL("DROP TABLE course_calendar_event_table")
            db.execSQL("DROP TABLE course_calendar_state_table")
            db.execSQL("DROP TABLE download_course_preview_table")
            db.execSQL("ALTER TABLE course_enrolled_table DROP COLUMN futureAssignments")
            db.execSQL("ALTER TABLE course_enrolled_table DROP COLUMN pastAssignments")
            db.version = 1
        }

        // No migrations are added on this builder, so any upgrade comes from what AppDatabase
        // itself declares. Without a path from 1 to 6, Room fails to open the file.
        val reopened = Room.databaseBuilder(app, AppDatabase::class.java, AppDatabase.DATABASE_NAME).build()
        try {
            runBlocking {
                // The first DAO call opens the database and runs the upgrade. Inserting into the
                // calendar state table, dropped above, shows that the table was recreated.
                reopened.calendarDao().insertCourseCalendarStateEntity(CourseCalendarStateEntity("c1", 1, true))
                assertEquals(1, reopened.calendarDao().readAllCourseCalendarState().size)
            }
            // The upgraded file reports version 6.
            assertEquals(6, reopened.openHelper.readableDatabase.version)
        } finally {
            reopened.close()
        }
    }
}
