/*
 * Stores and loads the dashboard's cache of enrolled courses in the Room table
 * course_enrolled_table. Each EnrolledCourseEntity is a tree of nested objects. It is flattened
 * into one row of 43 columns on insert and rebuilt from those columns on read. Nested objects that
 * don't fit a single column are turned into text by DiscoveryConverter and CourseConverter: the
 * media images, the module path and the assignment lists. The insert adapter, readAllData and the
 * column list must agree on column names and order. clearCachedData empties the whole table.
 */
package org.galralix.dashboard.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import org.galralix.core.data.model.room.BannerImageDb
import org.galralix.core.data.model.room.CourseImageDb
import org.galralix.core.data.model.room.CourseVideoDb
import org.galralix.core.data.model.room.ImageDb
import org.galralix.core.data.model.room.MediaDb
import org.galralix.core.data.model.room.discovery.CertificateDb
import org.galralix.core.data.model.room.discovery.CourseAssignmentsDb
import org.galralix.core.data.model.room.discovery.CourseDateBlockDb
import org.galralix.core.data.model.room.discovery.CourseSharingUtmParametersDb
import org.galralix.core.data.model.room.discovery.CourseStatusDb
import org.galralix.core.data.model.room.discovery.CoursewareAccessDb
import org.galralix.core.data.model.room.discovery.EnrolledCourseDataDb
import org.galralix.core.data.model.room.discovery.EnrolledCourseEntity
import org.galralix.core.data.model.room.discovery.ProgressDb
import org.galralix.course.data.storage.CourseConverter
import org.galralix.discovery.data.converter.DiscoveryConverter

/**
 * The suppressed warnings cover the casts and the underscore-prefixed local names used throughout
 * the class.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class DashboardDao_Impl(
  __db: RoomDatabase,
) : DashboardDao {
  /**
   * Serialises the four media sub-objects to text on insert and parses them back on read. The
   * class builds this instance itself rather than receiving it.
   */
  private val __discoveryConverter: DiscoveryConverter = DiscoveryConverter()

  /**
   * Serialises the last-visited module path and the two assignment lists to text and back. The
   * class builds this instance itself as well.
   */
  private val __courseConverter: CourseConverter = CourseConverter()

  /**
   * Every DAO method hands this database to performSuspending, which supplies the connection the
   * statements run on.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insertEnrolledCourseEntity call, so the SQL and the
   * binding logic are defined in one place.
   */
  private val __insertAdapterOfEnrolledCourseEntity: EntityInsertAdapter<EnrolledCourseEntity>
  init {
    this.__db = __db
    // The adapter pairs an INSERT statement with a bind routine that fills its 43 placeholders
    // from one entity per row.
    this.__insertAdapterOfEnrolledCourseEntity = object : EntityInsertAdapter<EnrolledCourseEntity>() {
      // There are 43 named columns and 43 placeholders, and position n in the column list is bind
      // index n in bind below. OR REPLACE means a row that clashes with an existing one on a
      // unique or primary key replaces that row rather than failing the insert.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `course_enrolled_table` (`courseId`,`auditAccessExpires`,`created`,`mode`,`isActive`,`id`,`name`,`number`,`org`,`start`,`startDisplay`,`startType`,`end`,`dynamicUpgradeDeadline`,`subscriptionId`,`course_image_link`,`courseAbout`,`courseUpdates`,`courseHandouts`,`discussionUrl`,`videoOutline`,`isSelfPaced`,`hasAccess`,`errorCode`,`developerMessage`,`userMessage`,`additionalContextUserMessage`,`userFragment`,`bannerImage`,`courseImage`,`courseVideo`,`image`,`facebook`,`twitter`,`certificateURL`,`assignments_completed`,`total_assignments_count`,`lastVisitedModuleId`,`lastVisitedModulePath`,`lastVisitedBlockId`,`lastVisitedUnitDisplayName`,`futureAssignments`,`pastAssignments`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Walks the entity tree in a fixed order. Indices 1–5 hold top-level fields, 6–22 the
      // course, 23–28 courseware access, 29–32 media, 33–34 sharing parameters, 35 the
      // certificate, 36–37 progress, 38–41 course status and 42–43 assignments. Adding or moving a
      // field means renumbering every later index and the column list together.
      protected override fun bind(statement: SQLiteStatement, entity: EnrolledCourseEntity) {
        statement.bindText(1, entity.courseId)
        statement.bindText(2, entity.auditAccessExpires)
        statement.bindText(3, entity.created)
        statement.bindText(4, entity.mode)
        // SQLite has no boolean type, so true is stored as 1 and false as 0. readAllData turns any
        // non-zero value back into true.
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmpCourse: EnrolledCourseDataDb = entity.course
        statement.bindText(6, _tmpCourse.id)
        statement.bindText(7, _tmpCourse.name)
        statement.bindText(8, _tmpCourse.number)
        statement.bindText(9, _tmpCourse.org)
        statement.bindText(10, _tmpCourse.start)
        statement.bindText(11, _tmpCourse.startDisplay)
        statement.bindText(12, _tmpCourse.startType)
        statement.bindText(13, _tmpCourse.end)
        statement.bindText(14, _tmpCourse.dynamicUpgradeDeadline)
        statement.bindText(15, _tmpCourse.subscriptionId)
        statement.bindText(16, _tmpCourse.courseImage)
        statement.bindText(17, _tmpCourse.courseAbout)
        statement.bindText(18, _tmpCourse.courseUpdates)
        statement.bindText(19, _tmpCourse.courseHandouts)
        statement.bindText(20, _tmpCourse.discussionUrl)
        statement.bindText(21, _tmpCourse.videoOutline)
        val _tmp_1: Int = if (_tmpCourse.isSelfPaced) 1 else 0
        statement.bindLong(22, _tmp_1.toLong())
        // Courseware access is nullable. A null object writes NULL to all six of its columns,
        // 23–28, which is exactly the all-NULL pattern readAllData treats as "no access object".
        val _tmpCoursewareAccess: CoursewareAccessDb? = _tmpCourse.coursewareAccess
        if (_tmpCoursewareAccess != null) {
          val _tmp_2: Int = if (_tmpCoursewareAccess.hasAccess) 1 else 0
          // When the object exists, hasAccess is always bound as 0 or 1, never NULL. A stored
          // access object therefore never reads back as null.
          statement.bindLong(23, _tmp_2.toLong())
          statement.bindText(24, _tmpCoursewareAccess.errorCode)
          statement.bindText(25, _tmpCoursewareAccess.developerMessage)
          statement.bindText(26, _tmpCoursewareAccess.userMessage)
          statement.bindText(27, _tmpCoursewareAccess.additionalContextUserMessage)
          statement.bindText(28, _tmpCoursewareAccess.userFragment)
        } else {
          // Every column of the absent object must still be bound. Otherwise the placeholder keeps
          // whatever the reused statement held from the previous entity.
          statement.bindNull(23)
          statement.bindNull(24)
          statement.bindNull(25)
          statement.bindNull(26)
          statement.bindNull(27)
          statement.bindNull(28)
        }
        // Each media sub-object becomes one text column through DiscoveryConverter. A null result
        // from the converter is bound as NULL instead of text.
        val _tmpMedia: MediaDb? = _tmpCourse.media
        if (_tmpMedia != null) {
          val _tmpBannerImage: BannerImageDb? = _tmpMedia.bannerImage
          // If all four converter calls yield null, columns 29–32 are all NULL and the row reads
          // back with media set to null, not an empty MediaDb.
          val _tmp_3: String? = this@DashboardDao_Impl.__discoveryConverter.fromBannerImage(_tmpBannerImage)
          if (_tmp_3 == null) {
            statement.bindNull(29)
          } else {
            statement.bindText(29, _tmp_3)
          }
          val _tmpCourseImage_1: CourseImageDb? = _tmpMedia.courseImage
          val _tmp_4: String? = this@DashboardDao_Impl.__discoveryConverter.fromCourseImageDb(_tmpCourseImage_1)
          if (_tmp_4 == null) {
            statement.bindNull(30)
          } else {
            statement.bindText(30, _tmp_4)
          }
          val _tmpCourseVideo: CourseVideoDb? = _tmpMedia.courseVideo
          val _tmp_5: String? = this@DashboardDao_Impl.__discoveryConverter.fromCourseVideoDb(_tmpCourseVideo)
          if (_tmp_5 == null) {
            statement.bindNull(31)
          } else {
            statement.bindText(31, _tmp_5)
          }
          val _tmpImage: ImageDb? = _tmpMedia.image
          val _tmp_6: String? = this@DashboardDao_Impl.__discoveryConverter.fromImageDb(_tmpImage)
          if (_tmp_6 == null) {
            statement.bindNull(32)
          } else {
            statement.bindText(32, _tmp_6)
          }
        } else {
          // A missing media object clears all four media columns, for the same stale-binding
          // reason as the access columns.
          statement.bindNull(29)
          statement.bindNull(30)
          statement.bindNull(31)
          statement.bindNull(32)
        }
        // The sharing parameters are non-null, so their two columns are always bound directly with
        // no null branch.
        val _tmpCourseSharingUtmParameters: CourseSharingUtmParametersDb = _tmpCourse.courseSharingUtmParameters
        statement.bindText(33, _tmpCourseSharingUtmParameters.facebook)
        statement.bindText(34, _tmpCourseSharingUtmParameters.twitter)
        // Column 35 is NULL when there is no certificate and also when a certificate exists with a
        // null URL. Both cases read back as a null certificate.
        val _tmpCertificate: CertificateDb? = entity.certificate
        if (_tmpCertificate != null) {
          val _tmpCertificateURL: String? = _tmpCertificate.certificateURL
          if (_tmpCertificateURL == null) {
            statement.bindNull(35)
          } else {
            statement.bindText(35, _tmpCertificateURL)
          }
        } else {
          statement.bindNull(35)
        }
        val _tmpProgress: ProgressDb = entity.progress
        // Progress counts are Ints widened to Long for binding. readAllData narrows them back with
        // toInt, which is lossless for values that started as Int.
        statement.bindLong(36, _tmpProgress.assignmentsCompleted.toLong())
        statement.bindLong(37, _tmpProgress.totalAssignmentsCount.toLong())
        // Course status occupies columns 38–41 as a unit. A null status writes all four as NULL.
        val _tmpCourseStatus: CourseStatusDb? = entity.courseStatus
        if (_tmpCourseStatus != null) {
          statement.bindText(38, _tmpCourseStatus.lastVisitedModuleId)
          // The module path list is stored as one text value produced by CourseConverter and is
          // split back by toListOfString on read.
          val _tmp_7: String = this@DashboardDao_Impl.__courseConverter.fromListOfString(_tmpCourseStatus.lastVisitedModulePath)
          statement.bindText(39, _tmp_7)
          statement.bindText(40, _tmpCourseStatus.lastVisitedBlockId)
          statement.bindText(41, _tmpCourseStatus.lastVisitedUnitDisplayName)
        } else {
          statement.bindNull(38)
          statement.bindNull(39)
          statement.bindNull(40)
          statement.bindNull(41)
        }
        // Each assignment list is converted only when non-null. A null list, or a null result from
        // the converter, binds NULL for that column alone.
        val _tmpCourseAssignments: CourseAssignmentsDb? = entity.courseAssignments
        if (_tmpCourseAssignments != null) {
          val _tmpFutureAssignments: List<CourseDateBlockDb>? = _tmpCourseAssignments.futureAssignments
          val _tmp_8: String?
          if (_tmpFutureAssignments == null) {
            _tmp_8 = null
          } else {
            _tmp_8 = this@DashboardDao_Impl.__courseConverter.fromListOfCourseDateBlockDb(_tmpFutureAssignments)
          }
          if (_tmp_8 == null) {
            statement.bindNull(42)
          } else {
            statement.bindText(42, _tmp_8)
          }
          val _tmpPastAssignments: List<CourseDateBlockDb>? = _tmpCourseAssignments.pastAssignments
          val _tmp_9: String?
          if (_tmpPastAssignments == null) {
            _tmp_9 = null
          } else {
            _tmp_9 = this@DashboardDao_Impl.__courseConverter.fromListOfCourseDateBlockDb(_tmpPastAssignments)
          }
          if (_tmp_9 == null) {
            statement.bindNull(43)
          } else {
            statement.bindText(43, _tmp_9)
          }
        } else {
          // With no assignments object, both list columns are NULL, which readAllData maps back to
          // a null CourseAssignmentsDb.
          statement.bindNull(42)
          statement.bindNull(43)
        }
      }
    }
  }

  /**
   * Writes every entity in the array through the shared adapter inside one write transaction. Rows
   * are inserted in array order, and an empty array writes nothing. A later element whose key
   * clashes with an earlier one replaces it, so the last duplicate wins.
   */
  public override suspend fun insertEnrolledCourseEntity(courseEntity: Array<EnrolledCourseEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEnrolledCourseEntity.insert(_connection, courseEntity)
  }

  /**
   * Reads the whole table and rebuilds one EnrolledCourseEntity per row, reversing the flattening
   * done by the insert adapter. The query has no ORDER BY, so the list order is whatever SQLite
   * returns. An empty table yields an empty list.
   */
  public override suspend fun readAllData(): List<EnrolledCourseEntity> {
    val _sql: String = "SELECT * FROM course_enrolled_table"
    // The read-only flag is set and the transaction flag is not, since a single SELECT needs no
    // transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before the row loop, so every row reuses
        // them. A missing column makes the lookup throw before any row is read.
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "courseId")
        val _columnIndexOfAuditAccessExpires: Int = getColumnIndexOrThrow(_stmt, "auditAccessExpires")
        val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
        val _columnIndexOfMode: Int = getColumnIndexOrThrow(_stmt, "mode")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _columnIndexOfOrg: Int = getColumnIndexOrThrow(_stmt, "org")
        val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "start")
        val _columnIndexOfStartDisplay: Int = getColumnIndexOrThrow(_stmt, "startDisplay")
        val _columnIndexOfStartType: Int = getColumnIndexOrThrow(_stmt, "startType")
        val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "end")
        val _columnIndexOfDynamicUpgradeDeadline: Int = getColumnIndexOrThrow(_stmt, "dynamicUpgradeDeadline")
        val _columnIndexOfSubscriptionId: Int = getColumnIndexOrThrow(_stmt, "subscriptionId")
        // The course's own courseImage string lives in course_image_link. The column named
        // courseImage holds the serialised media image, found at _columnIndexOfCourseImage_1.
        val _columnIndexOfCourseImage: Int = getColumnIndexOrThrow(_stmt, "course_image_link")
        val _columnIndexOfCourseAbout: Int = getColumnIndexOrThrow(_stmt, "courseAbout")
        val _columnIndexOfCourseUpdates: Int = getColumnIndexOrThrow(_stmt, "courseUpdates")
        val _columnIndexOfCourseHandouts: Int = getColumnIndexOrThrow(_stmt, "courseHandouts")
        val _columnIndexOfDiscussionUrl: Int = getColumnIndexOrThrow(_stmt, "discussionUrl")
        val _columnIndexOfVideoOutline: Int = getColumnIndexOrThrow(_stmt, "videoOutline")
        val _columnIndexOfIsSelfPaced: Int = getColumnIndexOrThrow(_stmt, "isSelfPaced")
        val _columnIndexOfHasAccess: Int = getColumnIndexOrThrow(_stmt, "hasAccess")
        val _columnIndexOfErrorCode: Int = getColumnIndexOrThrow(_stmt, "errorCode")
        val _columnIndexOfDeveloperMessage: Int = getColumnIndexOrThrow(_stmt, "developerMessage")
        val _columnIndexOfUserMessage: Int = getColumnIndexOrThrow(_stmt, "userMessage")
        val _columnIndexOfAdditionalContextUserMessage: Int = getColumnIndexOrThrow(_stmt, "additionalContextUserMessage")
        val _columnIndexOfUserFragment: Int = getColumnIndexOrThrow(_stmt, "userFragment")
        val _columnIndexOfBannerImage: Int = getColumnIndexOrThrow(_stmt, "bannerImage")
        val _columnIndexOfCourseImage_1: Int = getColumnIndexOrThrow(_stmt, "courseImage")
        val _columnIndexOfCourseVideo: Int = getColumnIndexOrThrow(_stmt, "courseVideo")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfFacebook: Int = getColumnIndexOrThrow(_stmt, "facebook")
        val _columnIndexOfTwitter: Int = getColumnIndexOrThrow(_stmt, "twitter")
        val _columnIndexOfCertificateURL: Int = getColumnIndexOrThrow(_stmt, "certificateURL")
        val _columnIndexOfAssignmentsCompleted: Int = getColumnIndexOrThrow(_stmt, "assignments_completed")
        val _columnIndexOfTotalAssignmentsCount: Int = getColumnIndexOrThrow(_stmt, "total_assignments_count")
        val _columnIndexOfLastVisitedModuleId: Int = getColumnIndexOrThrow(_stmt, "lastVisitedModuleId")
        val _columnIndexOfLastVisitedModulePath: Int = getColumnIndexOrThrow(_stmt, "lastVisitedModulePath")
        val _columnIndexOfLastVisitedBlockId: Int = getColumnIndexOrThrow(_stmt, "lastVisitedBlockId")
        val _columnIndexOfLastVisitedUnitDisplayName: Int = getColumnIndexOrThrow(_stmt, "lastVisitedUnitDisplayName")
        val _columnIndexOfFutureAssignments: Int = getColumnIndexOrThrow(_stmt, "futureAssignments")
        val _columnIndexOfPastAssignments: Int = getColumnIndexOrThrow(_stmt, "pastAssignments")
        // Rows are collected into this list in the order step returns them.
        val _result: MutableList<EnrolledCourseEntity> = mutableListOf()
        // step advances to the next row and returns false once the result set is exhausted, which
        // ends the loop.
        while (_stmt.step()) {
          val _item: EnrolledCourseEntity
          val _tmpCourseId: String
          _tmpCourseId = _stmt.getText(_columnIndexOfCourseId)
          val _tmpAuditAccessExpires: String
          _tmpAuditAccessExpires = _stmt.getText(_columnIndexOfAuditAccessExpires)
          val _tmpCreated: String
          _tmpCreated = _stmt.getText(_columnIndexOfCreated)
          val _tmpMode: String
          _tmpMode = _stmt.getText(_columnIndexOfMode)
          val _tmpIsActive: Boolean
          val _tmp: Int
          // The 0/1 integer written by bind becomes a Boolean again. For example, 1 gives true, 0
          // gives false, and any other non-zero value also gives true.
          _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp != 0
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpOrg: String
          _tmpOrg = _stmt.getText(_columnIndexOfOrg)
          val _tmpStart: String
          _tmpStart = _stmt.getText(_columnIndexOfStart)
          val _tmpStartDisplay: String
          _tmpStartDisplay = _stmt.getText(_columnIndexOfStartDisplay)
          val _tmpStartType: String
          _tmpStartType = _stmt.getText(_columnIndexOfStartType)
          val _tmpEnd: String
          _tmpEnd = _stmt.getText(_columnIndexOfEnd)
          val _tmpDynamicUpgradeDeadline: String
          _tmpDynamicUpgradeDeadline = _stmt.getText(_columnIndexOfDynamicUpgradeDeadline)
          val _tmpSubscriptionId: String
          _tmpSubscriptionId = _stmt.getText(_columnIndexOfSubscriptionId)
          val _tmpCourseImage: String
          _tmpCourseImage = _stmt.getText(_columnIndexOfCourseImage)
          val _tmpCourseAbout: String
          _tmpCourseAbout = _stmt.getText(_columnIndexOfCourseAbout)
          val _tmpCourseUpdates: String
          _tmpCourseUpdates = _stmt.getText(_columnIndexOfCourseUpdates)
          val _tmpCourseHandouts: String
          _tmpCourseHandouts = _stmt.getText(_columnIndexOfCourseHandouts)
          val _tmpDiscussionUrl: String
          _tmpDiscussionUrl = _stmt.getText(_columnIndexOfDiscussionUrl)
          val _tmpVideoOutline: String
          _tmpVideoOutline = _stmt.getText(_columnIndexOfVideoOutline)
          val _tmpIsSelfPaced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSelfPaced).toInt()
          _tmpIsSelfPaced = _tmp_1 != 0
          // The embedded object is null only when all of its columns are null
          val _tmpCoursewareAccess: CoursewareAccessDb?
          if (_stmt.isNull(_columnIndexOfHasAccess) && _stmt.isNull(_columnIndexOfErrorCode) && _stmt.isNull(_columnIndexOfDeveloperMessage) && _stmt.isNull(_columnIndexOfUserMessage) && _stmt.isNull(_columnIndexOfAdditionalContextUserMessage) && _stmt.isNull(_columnIndexOfUserFragment)) {
            _tmpCoursewareAccess = null
          } else {
            // Reaching this branch means at least one of the six columns is non-NULL, so the
            // object is rebuilt with all six fields read as stored.
            val _tmpHasAccess: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfHasAccess).toInt()
            _tmpHasAccess = _tmp_2 != 0
            val _tmpErrorCode: String
            _tmpErrorCode = _stmt.getText(_columnIndexOfErrorCode)
            val _tmpDeveloperMessage: String
            _tmpDeveloperMessage = _stmt.getText(_columnIndexOfDeveloperMessage)
            val _tmpUserMessage: String
            _tmpUserMessage = _stmt.getText(_columnIndexOfUserMessage)
            val _tmpAdditionalContextUserMessage: String
            _tmpAdditionalContextUserMessage = _stmt.getText(_columnIndexOfAdditionalContextUserMessage)
            val _tmpUserFragment: String
            _tmpUserFragment = _stmt.getText(_columnIndexOfUserFragment)
            _tmpCoursewareAccess = CoursewareAccessDb(_tmpHasAccess,_tmpErrorCode,_tmpDeveloperMessage,_tmpUserMessage,_tmpAdditionalContextUserMessage,_tmpUserFragment)
          }
          val _tmpMedia: MediaDb?
          if (_stmt.isNull(_columnIndexOfBannerImage) && _stmt.isNull(_columnIndexOfCourseImage_1) && _stmt.isNull(_columnIndexOfCourseVideo) && _stmt.isNull(_columnIndexOfImage)) {
            _tmpMedia = null
          } else {
            val _tmpBannerImage: BannerImageDb?
            val _tmp_3: String?
            if (_stmt.isNull(_columnIndexOfBannerImage)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getText(_columnIndexOfBannerImage)
            }
            if (_tmp_3 == null) {
              _tmpBannerImage = null
            } else {
              _tmpBannerImage = this@DashboardDao_Impl.__discoveryConverter.toBannerImageDb(_tmp_3)
            }
            val _tmpCourseImage_1: CourseImageDb?
            val _tmp_4: String?
            if (_stmt.isNull(_columnIndexOfCourseImage_1)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _stmt.getText(_columnIndexOfCourseImage_1)
            }
            if (_tmp_4 == null) {
              _tmpCourseImage_1 = null
            } else {
              _tmpCourseImage_1 = this@DashboardDao_Impl.__discoveryConverter.toCourseImageDb(_tmp_4)
            }
            val _tmpCourseVideo: CourseVideoDb?
            val _tmp_5: String?
            if (_stmt.isNull(_columnIndexOfCourseVideo)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _stmt.getText(_columnIndexOfCourseVideo)
            }
            if (_tmp_5 == null) {
              _tmpCourseVideo = null
            } else {
              _tmpCourseVideo = this@DashboardDao_Impl.__discoveryConverter.toCourseVideoDb(_tmp_5)
            }
            val _tmpImage: ImageDb?
            val _tmp_6: String?
            if (_stmt.isNull(_columnIndexOfImage)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _stmt.getText(_columnIndexOfImage)
            }
            if (_tmp_6 == null) {
              _tmpImage = null
            } else {
              _tmpImage = this@DashboardDao_Impl.__discoveryConverter.toImageDb(_tmp_6)
            }
            _tmpMedia = MediaDb(_tmpBannerImage,_tmpCourseImage_1,_tmpCourseVideo,_tmpImage)
          }
          // The sharing parameters are always rebuilt, matching the insert side, which always
          // binds columns 33 and 34.
          val _tmpFacebook: String
          _tmpFacebook = _stmt.getText(_columnIndexOfFacebook)
          val _tmpTwitter: String
          _tmpTwitter = _stmt.getText(_columnIndexOfTwitter)
          val _tmpCourseSharingUtmParameters: CourseSharingUtmParametersDb = CourseSharingUtmParametersDb(_tmpFacebook,_tmpTwitter)
          // The constructor takes its arguments by position in an order that differs from the
          // column order, with coursewareAccess and media in the middle. Reordering
          // EnrolledCourseDataDb's parameters requires matching changes here.
          val _tmpCourse: EnrolledCourseDataDb = EnrolledCourseDataDb(_tmpId,_tmpName,_tmpNumber,_tmpOrg,_tmpStart,_tmpStartDisplay,_tmpStartType,_tmpEnd,_tmpDynamicUpgradeDeadline,_tmpSubscriptionId,_tmpCoursewareAccess,_tmpMedia,_tmpCourseImage,_tmpCourseAbout,_tmpCourseSharingUtmParameters,_tmpCourseUpdates,_tmpCourseHandouts,_tmpDiscussionUrl,_tmpVideoOutline,_tmpIsSelfPaced)
          val _tmpCertificate: CertificateDb?
          if (!(_stmt.isNull(_columnIndexOfCertificateURL))) {
            val _tmpCertificateURL: String?
            if (_stmt.isNull(_columnIndexOfCertificateURL)) {
              _tmpCertificateURL = null
            } else {
              _tmpCertificateURL = _stmt.getText(_columnIndexOfCertificateURL)
            }
            _tmpCertificate = CertificateDb(_tmpCertificateURL)
          } else {
            _tmpCertificate = null
          }
          val _tmpAssignmentsCompleted: Int
          // The two progress columns are read as Longs and narrowed back to the Int fields of
          // ProgressDb.
          _tmpAssignmentsCompleted = _stmt.getLong(_columnIndexOfAssignmentsCompleted).toInt()
          val _tmpTotalAssignmentsCount: Int
          _tmpTotalAssignmentsCount = _stmt.getLong(_columnIndexOfTotalAssignmentsCount).toInt()
          val _tmpProgress: ProgressDb = ProgressDb(_tmpAssignmentsCompleted,_tmpTotalAssignmentsCount)
          val _tmpCourseStatus: CourseStatusDb?
          if (_stmt.isNull(_columnIndexOfLastVisitedModuleId) && _stmt.isNull(_columnIndexOfLastVisitedModulePath) && _stmt.isNull(_columnIndexOfLastVisitedBlockId) && _stmt.isNull(_columnIndexOfLastVisitedUnitDisplayName)) {
            _tmpCourseStatus = null
          } else {
            val _tmpLastVisitedModuleId: String
            _tmpLastVisitedModuleId = _stmt.getText(_columnIndexOfLastVisitedModuleId)
            val _tmpLastVisitedModulePath: List<String>
            val _tmp_7: String
            _tmp_7 = _stmt.getText(_columnIndexOfLastVisitedModulePath)
            // The module path text is parsed back into a list by the same CourseConverter that
            // produced it in bind.
            _tmpLastVisitedModulePath = this@DashboardDao_Impl.__courseConverter.toListOfString(_tmp_7)
            val _tmpLastVisitedBlockId: String
            _tmpLastVisitedBlockId = _stmt.getText(_columnIndexOfLastVisitedBlockId)
            val _tmpLastVisitedUnitDisplayName: String
            _tmpLastVisitedUnitDisplayName = _stmt.getText(_columnIndexOfLastVisitedUnitDisplayName)
            _tmpCourseStatus = CourseStatusDb(_tmpLastVisitedModuleId,_tmpLastVisitedModulePath,_tmpLastVisitedBlockId,_tmpLastVisitedUnitDisplayName)
          }
          val _tmpCourseAssignments: CourseAssignmentsDb?
          if (_stmt.isNull(_columnIndexOfFutureAssignments) && _stmt.isNull(_columnIndexOfPastAssignments)) {
            _tmpCourseAssignments = null
          } else {
            val _tmpFutureAssignments: List<CourseDateBlockDb>?
            val _tmp_8: String?
            if (_stmt.isNull(_columnIndexOfFutureAssignments)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _stmt.getText(_columnIndexOfFutureAssignments)
            }
            if (_tmp_8 == null) {
              _tmpFutureAssignments = null
            } else {
              _tmpFutureAssignments = this@DashboardDao_Impl.__courseConverter.toListOfCourseDateBlockDb(_tmp_8)
            }
            val _tmpPastAssignments: List<CourseDateBlockDb>?
            val _tmp_9: String?
            if (_stmt.isNull(_columnIndexOfPastAssignments)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _stmt.getText(_columnIndexOfPastAssignments)
            }
            if (_tmp_9 == null) {
              _tmpPastAssignments = null
            } else {
              _tmpPastAssignments = this@DashboardDao_Impl.__courseConverter.toListOfCourseDateBlockDb(_tmp_9)
            }
            _tmpCourseAssignments = CourseAssignmentsDb(_tmpFutureAssignments,_tmpPastAssignments)
          }
          // The entity is assembled from the pieces rebuilt above, in the constructor's positional
          // order.
          _item = EnrolledCourseEntity(_tmpCourseId,_tmpAuditAccessExpires,_tmpCreated,_tmpMode,_tmpIsActive,_tmpCourse,_tmpCertificate,_tmpProgress,_tmpCourseStatus,_tmpCourseAssignments)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row of the table in one write transaction and returns once the delete has run.
   */
  public override suspend fun clearCachedData(): Unit {
    val _sql: String = "DELETE FROM course_enrolled_table"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step is enough to run a DELETE. It returns no rows, so the result of step is
        // not used.
        _stmt.step()
      } finally {
        // The statement is closed even if the delete throws, so a failure does not leave it open
        // on the connection.
        _stmt.close()
      }
    }
  }

  /**
   * The empty list means the class needs no converter instances from outside. Both converters it
   * uses are created in its own fields.
   */
  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() {
        return emptyList()
      }
  }
}
