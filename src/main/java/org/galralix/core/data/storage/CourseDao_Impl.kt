/*
 * Stores and loads two kinds of course record with Room: the structure of a course and a user's
 * progress in it, each kept as one flat table row. An insert adapter built once in init flattens
 * each entity into numbered placeholders, including its nullable embedded objects. Along the way
 * it turns booleans into 1 or 0, and lists, maps and media objects into text through the two
 * converters. The two suspend insert methods pass their varargs to these adapters inside a write
 * transaction. The two lookups run SELECT * by key on a read-only connection, find columns by
 * name, and rebuild the entity from the first row, or return null when no row matches.
 */
package org.galralix.core.data.storage

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import org.galralix.core.data.model.room.AssignmentPolicyDb
import org.galralix.core.data.model.room.BannerImageDb
import org.galralix.core.data.model.room.BlockDb
import org.galralix.core.data.model.room.CertificateDataDb
import org.galralix.core.data.model.room.CompletionSummaryDb
import org.galralix.core.data.model.room.CourseGradeDb
import org.galralix.core.data.model.room.CourseImageDb
import org.galralix.core.data.model.room.CourseProgressEntity
import org.galralix.core.data.model.room.CourseStructureEntity
import org.galralix.core.data.model.room.CourseVideoDb
import org.galralix.core.data.model.room.GradingPolicyDb
import org.galralix.core.data.model.room.ImageDb
import org.galralix.core.data.model.room.MediaDb
import org.galralix.core.data.model.room.SectionScoreDb
import org.galralix.core.data.model.room.VerificationDataDb
import org.galralix.core.data.model.room.discovery.CertificateDb
import org.galralix.core.data.model.room.discovery.CoursewareAccessDb
import org.galralix.core.data.model.room.discovery.ProgressDb
import org.galralix.course.data.storage.CourseConverter
import org.galralix.discovery.data.converter.DiscoveryConverter

/**
 * Implements CourseDao over course_structure_table and course_progress_table. The block list,
 * the section scores and the grading policy's lists and map are written as JSON text by
 * CourseConverter; the media parts by DiscoveryConverter.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class CourseDao_Impl(
  __db: RoomDatabase,
) : CourseDao {
  /**
   * Every call in this class gets its connection from this database through performSuspending; the
   * field is assigned in init from the constructor parameter of the same name.
   */
  private val __db: RoomDatabase

  /**
   * Turns block lists, section scores and the grading policy's two lists and map into text columns
   * and back. The same instance serves both insert adapters and both readers, so a change to its
   * text format affects both writing and reading.
   */
  private val __courseConverter: CourseConverter = CourseConverter()

  /**
   * Turns each of the four media objects into an optional text column and back. Its to-text
   * methods return String?, and a null result is bound as SQL NULL.
   */
  private val __discoveryConverter: DiscoveryConverter = DiscoveryConverter()

  /**
   * Built once in init and reused for every structure insert. It holds the statement text and the
   * mapping from entity fields to the 24 placeholders.
   */
  private val __insertAdapterOfCourseStructureEntity: EntityInsertAdapter<CourseStructureEntity>

  /**
   * Plays the same role for progress rows, with 28 placeholders.
   */
  private val __insertAdapterOfCourseProgressEntity: EntityInsertAdapter<CourseProgressEntity>
  /**
   * This runs after the converter fields above have been set, so the bind code in both adapters
   * can reach them through this@CourseDao_Impl. bind itself runs only when an insert happens.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfCourseStructureEntity = object : EntityInsertAdapter<CourseStructureEntity>() {
      // With OR REPLACE, SQLite first deletes any existing row that clashes with the new row on a
      // unique or primary key, so saving the same key twice overwrites instead of failing. The
      // order of the column list sets the placeholder numbers used in bind below: 1 is root and 24
      // is total_assignments_count.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `course_structure_table` (`root`,`id`,`blocks`,`name`,`number`,`org`,`start`,`startDisplay`,`startType`,`end`,`isSelfPaced`,`hasAccess`,`errorCode`,`developerMessage`,`userMessage`,`additionalContextUserMessage`,`userFragment`,`bannerImage`,`courseImage`,`courseVideo`,`image`,`certificateURL`,`assignments_completed`,`total_assignments_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column list in createQuery. If a column is moved
      // there without renumbering here, values land in the wrong columns. Each call binds every
      // placeholder from 1 to 24, either with a value or with NULL.
      protected override fun bind(statement: SQLiteStatement, entity: CourseStructureEntity) {
        statement.bindText(1, entity.root)
        statement.bindText(2, entity.id)
        // This column never gets NULL, because the converter returns a non-null String for any
        // list, including an empty one.
        val _tmp: String = this@CourseDao_Impl.__courseConverter.fromListOfBlockDb(entity.blocks)
        statement.bindText(3, _tmp)
        statement.bindText(4, entity.name)
        statement.bindText(5, entity.number)
        statement.bindText(6, entity.org)
        // start and end are the only nullable plain columns in this table. A null value becomes
        // SQL NULL, and the isNull check in getCourseStructureById turns it back into null.
        val _tmpStart: String? = entity.start
        if (_tmpStart == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpStart)
        }
        statement.bindText(8, entity.startDisplay)
        statement.bindText(9, entity.startType)
        val _tmpEnd: String? = entity.end
        if (_tmpEnd == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpEnd)
        }
        // SQLite has no boolean type, so the flag is stored as the integer 1 or 0;
        // getCourseStructureById reads any nonzero value back as true.
        val _tmp_1: Int = if (entity.isSelfPaced) 1 else 0
        statement.bindLong(11, _tmp_1.toLong())
        // The six access columns hold one embedded object. When the object is missing, all six are
        // bound as NULL, and that all-NULL pattern is exactly what the reader treats as a missing
        // object.
        val _tmpCoursewareAccess: CoursewareAccessDb? = entity.coursewareAccess
        if (_tmpCoursewareAccess != null) {
          val _tmp_2: Int = if (_tmpCoursewareAccess.hasAccess) 1 else 0
          statement.bindLong(12, _tmp_2.toLong())
          statement.bindText(13, _tmpCoursewareAccess.errorCode)
          statement.bindText(14, _tmpCoursewareAccess.developerMessage)
          statement.bindText(15, _tmpCoursewareAccess.userMessage)
          statement.bindText(16, _tmpCoursewareAccess.additionalContextUserMessage)
          statement.bindText(17, _tmpCoursewareAccess.userFragment)
        } else {
          statement.bindNull(12)
          statement.bindNull(13)
          statement.bindNull(14)
          statement.bindNull(15)
          statement.bindNull(16)
          statement.bindNull(17)
        }
        // Each media part is converted on its own and may bind NULL even when the MediaDb exists.
        // If all four parts come out null, the row looks the same as one with no media, so it
        // reads back as a null MediaDb rather than an empty one.
        val _tmpMedia: MediaDb? = entity.media
        if (_tmpMedia != null) {
          val _tmpBannerImage: BannerImageDb? = _tmpMedia.bannerImage
          val _tmp_3: String? = this@CourseDao_Impl.__discoveryConverter.fromBannerImage(_tmpBannerImage)
          if (_tmp_3 == null) {
            statement.bindNull(18)
          } else {
            statement.bindText(18, _tmp_3)
          }
          val _tmpCourseImage: CourseImageDb? = _tmpMedia.courseImage
          val _tmp_4: String? = this@CourseDao_Impl.__discoveryConverter.fromCourseImageDb(_tmpCourseImage)
          if (_tmp_4 == null) {
            statement.bindNull(19)
          } else {
            statement.bindText(19, _tmp_4)
          }
          val _tmpCourseVideo: CourseVideoDb? = _tmpMedia.courseVideo
          val _tmp_5: String? = this@CourseDao_Impl.__discoveryConverter.fromCourseVideoDb(_tmpCourseVideo)
          if (_tmp_5 == null) {
            statement.bindNull(20)
          } else {
            statement.bindText(20, _tmp_5)
          }
          val _tmpImage: ImageDb? = _tmpMedia.image
          val _tmp_6: String? = this@CourseDao_Impl.__discoveryConverter.fromImageDb(_tmpImage)
          if (_tmp_6 == null) {
            statement.bindNull(21)
          } else {
            statement.bindText(21, _tmp_6)
          }
        } else {
          statement.bindNull(18)
          statement.bindNull(19)
          statement.bindNull(20)
          statement.bindNull(21)
        }
        // Only the certificate's URL is stored. A CertificateDb whose URL is null binds the same
        // NULL as having no certificate at all, so both cases read back as a null certificate.
        val _tmpCertificate: CertificateDb? = entity.certificate
        if (_tmpCertificate != null) {
          val _tmpCertificateURL: String? = _tmpCertificate.certificateURL
          if (_tmpCertificateURL == null) {
            statement.bindNull(22)
          } else {
            statement.bindText(22, _tmpCertificateURL)
          }
        } else {
          statement.bindNull(22)
        }
        // progress is not nullable, so both counts are always bound as integers. For example, 3 of
        // 10 assignments done stores 3 in assignments_completed and 10 in total_assignments_count.
        val _tmpProgress: ProgressDb = entity.progress
        statement.bindLong(23, _tmpProgress.assignmentsCompleted.toLong())
        statement.bindLong(24, _tmpProgress.totalAssignmentsCount.toLong())
      }
    }
    this.__insertAdapterOfCourseProgressEntity = object : EntityInsertAdapter<CourseProgressEntity>() {
      // The same replace-on-conflict rule applies as in the structure insert. Embedded groups use
      // prefixed column names (certificate_, completion_, grade_, grading_, verification_), and
      // each name's position in this list is its placeholder number in bind below.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `course_progress_table` (`courseId`,`verifiedMode`,`accessExpiration`,`creditCourseRequirements`,`end`,`enrollmentMode`,`hasScheduledContent`,`sectionScores`,`studioUrl`,`username`,`userHasPassingGrade`,`disableProgressGraph`,`certificate_certStatus`,`certificate_certWebViewUrl`,`certificate_downloadUrl`,`certificate_certificateAvailableDate`,`completion_completeCount`,`completion_incompleteCount`,`completion_lockedCount`,`grade_letterGrade`,`grade_percent`,`grade_isPassing`,`grading_assignmentPolicies`,`grading_gradeRange`,`grading_assignmentColors`,`verification_link`,`verification_status`,`verification_statusDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds placeholders 1 to 28 in the order of createQuery's column list. The non-null plain
      // text fields go in directly, with no null branch.
      protected override fun bind(statement: SQLiteStatement, entity: CourseProgressEntity) {
        statement.bindText(1, entity.courseId)
        statement.bindText(2, entity.verifiedMode)
        statement.bindText(3, entity.accessExpiration)
        statement.bindText(4, entity.creditCourseRequirements)
        statement.bindText(5, entity.end)
        statement.bindText(6, entity.enrollmentMode)
        // Stored as 1 or 0, the same way as the two flags at placeholders 11 and 12 below.
        val _tmp: Int = if (entity.hasScheduledContent) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        // The whole section score list is stored as one text value from the converter;
        // toListOfSectionScoreDb parses it back when the row is read.
        val _tmp_1: String = this@CourseDao_Impl.__courseConverter.fromListOfSectionScoreDb(entity.sectionScores)
        statement.bindText(8, _tmp_1)
        statement.bindText(9, entity.studioUrl)
        statement.bindText(10, entity.username)
        val _tmp_2: Int = if (entity.userHasPassingGrade) 1 else 0
        statement.bindLong(11, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.disableProgressGraph) 1 else 0
        statement.bindLong(12, _tmp_3.toLong())
        // certStatus is bound as text with no null check, while the other three certificate fields
        // may each be NULL. When certificateData is missing, all four columns are bound as NULL,
        // and the reader takes that as no certificate.
        val _tmpCertificateData: CertificateDataDb? = entity.certificateData
        if (_tmpCertificateData != null) {
          statement.bindText(13, _tmpCertificateData.certStatus)
          val _tmpCertWebViewUrl: String? = _tmpCertificateData.certWebViewUrl
          if (_tmpCertWebViewUrl == null) {
            statement.bindNull(14)
          } else {
            statement.bindText(14, _tmpCertWebViewUrl)
          }
          val _tmpDownloadUrl: String? = _tmpCertificateData.downloadUrl
          if (_tmpDownloadUrl == null) {
            statement.bindNull(15)
          } else {
            statement.bindText(15, _tmpDownloadUrl)
          }
          val _tmpCertificateAvailableDate: String? = _tmpCertificateData.certificateAvailableDate
          if (_tmpCertificateAvailableDate == null) {
            statement.bindNull(16)
          } else {
            statement.bindText(16, _tmpCertificateAvailableDate)
          }
        } else {
          statement.bindNull(13)
          statement.bindNull(14)
          statement.bindNull(15)
          statement.bindNull(16)
        }
        // The counts go in as integers, and with no summary all three are NULL. A summary of 0, 0
        // and 0 still stores zeros rather than NULL, so it reads back as an object, not as null.
        val _tmpCompletionSummary: CompletionSummaryDb? = entity.completionSummary
        if (_tmpCompletionSummary != null) {
          statement.bindLong(17, _tmpCompletionSummary.completeCount.toLong())
          statement.bindLong(18, _tmpCompletionSummary.incompleteCount.toLong())
          statement.bindLong(19, _tmpCompletionSummary.lockedCount.toLong())
        } else {
          statement.bindNull(17)
          statement.bindNull(18)
          statement.bindNull(19)
        }
        // percent is stored with bindDouble as a floating value and comes back unchanged through
        // getDouble; for example, 0.85 is read back as 0.85. isPassing becomes 1 or 0.
        val _tmpCourseGrade: CourseGradeDb? = entity.courseGrade
        if (_tmpCourseGrade != null) {
          statement.bindText(20, _tmpCourseGrade.letterGrade)
          statement.bindDouble(21, _tmpCourseGrade.percent)
          val _tmp_4: Int = if (_tmpCourseGrade.isPassing) 1 else 0
          statement.bindLong(22, _tmp_4.toLong())
        } else {
          statement.bindNull(20)
          statement.bindNull(21)
          statement.bindNull(22)
        }
        // Each of the policy's three collections is converted into its own text column. The
        // converters return non-null text, so a present policy never writes NULL here, while an
        // absent policy writes three NULLs.
        val _tmpGradingPolicy: GradingPolicyDb? = entity.gradingPolicy
        if (_tmpGradingPolicy != null) {
          val _tmp_5: String = this@CourseDao_Impl.__courseConverter.fromListOfAssignmentPolicyDb(_tmpGradingPolicy.assignmentPolicies)
          statement.bindText(23, _tmp_5)
          val _tmp_6: String = this@CourseDao_Impl.__courseConverter.fromMapOfStringFloat(_tmpGradingPolicy.gradeRange)
          statement.bindText(24, _tmp_6)
          val _tmp_7: String = this@CourseDao_Impl.__courseConverter.fromListOfString(_tmpGradingPolicy.assignmentColors)
          statement.bindText(25, _tmp_7)
        } else {
          statement.bindNull(23)
          statement.bindNull(24)
          statement.bindNull(25)
        }
        // link and statusDate may each be NULL independently; status is bound directly as text.
        val _tmpVerificationData: VerificationDataDb? = entity.verificationData
        if (_tmpVerificationData != null) {
          val _tmpLink: String? = _tmpVerificationData.link
          if (_tmpLink == null) {
            statement.bindNull(26)
          } else {
            statement.bindText(26, _tmpLink)
          }
          statement.bindText(27, _tmpVerificationData.status)
          val _tmpStatusDate: String? = _tmpVerificationData.statusDate
          if (_tmpStatusDate == null) {
            statement.bindNull(28)
          } else {
            statement.bindText(28, _tmpStatusDate)
          }
        } else {
          statement.bindNull(26)
          statement.bindNull(27)
          statement.bindNull(28)
        }
      }
    }
  }

  /**
   * Uses a writable connection with a transaction, so the given entities are inserted together: if
   * any bind or step throws, none of them stay stored. Called with no arguments, it inserts
   * nothing.
   */
  public override suspend fun insertCourseStructureEntity(vararg courseStructureEntity: CourseStructureEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCourseStructureEntity.insert(_connection, courseStructureEntity)
  }

  /**
   * Follows the same pattern as insertCourseStructureEntity, for progress rows.
   */
  public override suspend fun insertCourseProgressEntity(vararg courseProgressEntity: CourseProgressEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCourseProgressEntity.insert(_connection, courseProgressEntity)
  }

  /**
   * Reads the row whose id matches, or returns null when there is none. It runs on a read-only
   * connection without a transaction, and finally closes the statement even when a converter
   * throws.
   */
  public override suspend fun getCourseStructureById(id: String): CourseStructureEntity? {
    val _sql: String = "SELECT * FROM course_structure_table WHERE id=?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id fills the only ? in the WHERE clause, at index 1.
        _stmt.bindText(_argIndex, id)
        // Columns are looked up by name because SELECT * returns them in table order.
        // getColumnIndexOrThrow throws if a name is missing, so a renamed column fails here before
        // any row is read.
        val _columnIndexOfRoot: Int = getColumnIndexOrThrow(_stmt, "root")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBlocks: Int = getColumnIndexOrThrow(_stmt, "blocks")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _columnIndexOfOrg: Int = getColumnIndexOrThrow(_stmt, "org")
        val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "start")
        val _columnIndexOfStartDisplay: Int = getColumnIndexOrThrow(_stmt, "startDisplay")
        val _columnIndexOfStartType: Int = getColumnIndexOrThrow(_stmt, "startType")
        val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "end")
        val _columnIndexOfIsSelfPaced: Int = getColumnIndexOrThrow(_stmt, "isSelfPaced")
        val _columnIndexOfHasAccess: Int = getColumnIndexOrThrow(_stmt, "hasAccess")
        val _columnIndexOfErrorCode: Int = getColumnIndexOrThrow(_stmt, "errorCode")
        val _columnIndexOfDeveloperMessage: Int = getColumnIndexOrThrow(_stmt, "developerMessage")
        val _columnIndexOfUserMessage: Int = getColumnIndexOrThrow(_stmt, "userMessage")
        val _columnIndexOfAdditionalContextUserMessage: Int = getColumnIndexOrThrow(_stmt, "additionalContextUserMessage")
        val _columnIndexOfUserFragment: Int = getColumnIndexOrThrow(_stmt, "userFragment")
        val _columnIndexOfBannerImage: Int = getColumnIndexOrThrow(_stmt, "bannerImage")
        val _columnIndexOfCourseImage: Int = getColumnIndexOrThrow(_stmt, "courseImage")
        val _columnIndexOfCourseVideo: Int = getColumnIndexOrThrow(_stmt, "courseVideo")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfCertificateURL: Int = getColumnIndexOrThrow(_stmt, "certificateURL")
        val _columnIndexOfAssignmentsCompleted: Int = getColumnIndexOrThrow(_stmt, "assignments_completed")
        val _columnIndexOfTotalAssignmentsCount: Int = getColumnIndexOrThrow(_stmt, "total_assignments_count")
        val _result: CourseStructureEntity?
        if (_stmt.step()) {
          val _tmpRoot: String
          _tmpRoot = _stmt.getText(_columnIndexOfRoot)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpBlocks: List<BlockDb>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfBlocks)
          // The blocks text is read with no null check and passed to the converter, which rebuilds
          // the block list from it.
          _tmpBlocks = this@CourseDao_Impl.__courseConverter.toListOfBlockDb(_tmp)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpOrg: String
          _tmpOrg = _stmt.getText(_columnIndexOfOrg)
          val _tmpStart: String?
          if (_stmt.isNull(_columnIndexOfStart)) {
            _tmpStart = null
          } else {
            _tmpStart = _stmt.getText(_columnIndexOfStart)
          }
          val _tmpStartDisplay: String
          _tmpStartDisplay = _stmt.getText(_columnIndexOfStartDisplay)
          val _tmpStartType: String
          _tmpStartType = _stmt.getText(_columnIndexOfStartType)
          val _tmpEnd: String?
          if (_stmt.isNull(_columnIndexOfEnd)) {
            _tmpEnd = null
          } else {
            _tmpEnd = _stmt.getText(_columnIndexOfEnd)
          }
          val _tmpIsSelfPaced: Boolean
          val _tmp_1: Int
          // The value is read as a long, narrowed to Int and compared with 0, so a stored 1 gives
          // true and 0 gives false.
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSelfPaced).toInt()
          _tmpIsSelfPaced = _tmp_1 != 0
          val _tmpCoursewareAccess: CoursewareAccessDb?
          if (_stmt.isNull(_columnIndexOfHasAccess) && _stmt.isNull(_columnIndexOfErrorCode) && _stmt.isNull(_columnIndexOfDeveloperMessage) && _stmt.isNull(_columnIndexOfUserMessage) && _stmt.isNull(_columnIndexOfAdditionalContextUserMessage) && _stmt.isNull(_columnIndexOfUserFragment)) {
            _tmpCoursewareAccess = null
          } else {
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
          if (_stmt.isNull(_columnIndexOfBannerImage) && _stmt.isNull(_columnIndexOfCourseImage) && _stmt.isNull(_columnIndexOfCourseVideo) && _stmt.isNull(_columnIndexOfImage)) {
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
              _tmpBannerImage = this@CourseDao_Impl.__discoveryConverter.toBannerImageDb(_tmp_3)
            }
            val _tmpCourseImage: CourseImageDb?
            val _tmp_4: String?
            if (_stmt.isNull(_columnIndexOfCourseImage)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _stmt.getText(_columnIndexOfCourseImage)
            }
            if (_tmp_4 == null) {
              _tmpCourseImage = null
            } else {
              _tmpCourseImage = this@CourseDao_Impl.__discoveryConverter.toCourseImageDb(_tmp_4)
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
              _tmpCourseVideo = this@CourseDao_Impl.__discoveryConverter.toCourseVideoDb(_tmp_5)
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
              _tmpImage = this@CourseDao_Impl.__discoveryConverter.toImageDb(_tmp_6)
            }
            _tmpMedia = MediaDb(_tmpBannerImage,_tmpCourseImage,_tmpCourseVideo,_tmpImage)
          }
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
          // getLong is narrowed with toInt. This class's insert writes these counts from Int
          // values, so such rows fit.
          _tmpAssignmentsCompleted = _stmt.getLong(_columnIndexOfAssignmentsCompleted).toInt()
          val _tmpTotalAssignmentsCount: Int
          _tmpTotalAssignmentsCount = _stmt.getLong(_columnIndexOfTotalAssignmentsCount).toInt()
          val _tmpProgress: ProgressDb = ProgressDb(_tmpAssignmentsCompleted,_tmpTotalAssignmentsCount)
          // Arguments are passed by position in the constructor's parameter order. The embedded
          // access, media, certificate and progress objects come after isSelfPaced.
          _result = CourseStructureEntity(_tmpRoot,_tmpId,_tmpBlocks,_tmpName,_tmpNumber,_tmpOrg,_tmpStart,_tmpStartDisplay,_tmpStartType,_tmpEnd,_tmpIsSelfPaced,_tmpCoursewareAccess,_tmpMedia,_tmpCertificate,_tmpProgress)
        } else {
          _result = null
        }
        // The last expression of the block is the value that performSuspending returns to the
        // caller.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Follows the same flow as getCourseStructureById, keyed by courseId and reading the progress
   * table.
   */
  public override suspend fun getCourseProgressById(courseId: String): CourseProgressEntity? {
    val _sql: String = "SELECT * FROM course_progress_table WHERE courseId=?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, courseId)
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "courseId")
        val _columnIndexOfVerifiedMode: Int = getColumnIndexOrThrow(_stmt, "verifiedMode")
        val _columnIndexOfAccessExpiration: Int = getColumnIndexOrThrow(_stmt, "accessExpiration")
        val _columnIndexOfCreditCourseRequirements: Int = getColumnIndexOrThrow(_stmt, "creditCourseRequirements")
        val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "end")
        val _columnIndexOfEnrollmentMode: Int = getColumnIndexOrThrow(_stmt, "enrollmentMode")
        val _columnIndexOfHasScheduledContent: Int = getColumnIndexOrThrow(_stmt, "hasScheduledContent")
        val _columnIndexOfSectionScores: Int = getColumnIndexOrThrow(_stmt, "sectionScores")
        val _columnIndexOfStudioUrl: Int = getColumnIndexOrThrow(_stmt, "studioUrl")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
        val _columnIndexOfUserHasPassingGrade: Int = getColumnIndexOrThrow(_stmt, "userHasPassingGrade")
        val _columnIndexOfDisableProgressGraph: Int = getColumnIndexOrThrow(_stmt, "disableProgressGraph")
        // Embedded fields are found under their prefixed column names, such as
        // certificate_certStatus.
        val _columnIndexOfCertStatus: Int = getColumnIndexOrThrow(_stmt, "certificate_certStatus")
        val _columnIndexOfCertWebViewUrl: Int = getColumnIndexOrThrow(_stmt, "certificate_certWebViewUrl")
        val _columnIndexOfDownloadUrl: Int = getColumnIndexOrThrow(_stmt, "certificate_downloadUrl")
        val _columnIndexOfCertificateAvailableDate: Int = getColumnIndexOrThrow(_stmt, "certificate_certificateAvailableDate")
        val _columnIndexOfCompleteCount: Int = getColumnIndexOrThrow(_stmt, "completion_completeCount")
        val _columnIndexOfIncompleteCount: Int = getColumnIndexOrThrow(_stmt, "completion_incompleteCount")
        val _columnIndexOfLockedCount: Int = getColumnIndexOrThrow(_stmt, "completion_lockedCount")
        val _columnIndexOfLetterGrade: Int = getColumnIndexOrThrow(_stmt, "grade_letterGrade")
        val _columnIndexOfPercent: Int = getColumnIndexOrThrow(_stmt, "grade_percent")
        val _columnIndexOfIsPassing: Int = getColumnIndexOrThrow(_stmt, "grade_isPassing")
        val _columnIndexOfAssignmentPolicies: Int = getColumnIndexOrThrow(_stmt, "grading_assignmentPolicies")
        val _columnIndexOfGradeRange: Int = getColumnIndexOrThrow(_stmt, "grading_gradeRange")
        val _columnIndexOfAssignmentColors: Int = getColumnIndexOrThrow(_stmt, "grading_assignmentColors")
        val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "verification_link")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "verification_status")
        val _columnIndexOfStatusDate: Int = getColumnIndexOrThrow(_stmt, "verification_statusDate")
        val _result: CourseProgressEntity?
        if (_stmt.step()) {
          val _tmpCourseId: String
          _tmpCourseId = _stmt.getText(_columnIndexOfCourseId)
          val _tmpVerifiedMode: String
          _tmpVerifiedMode = _stmt.getText(_columnIndexOfVerifiedMode)
          val _tmpAccessExpiration: String
          _tmpAccessExpiration = _stmt.getText(_columnIndexOfAccessExpiration)
          val _tmpCreditCourseRequirements: String
          _tmpCreditCourseRequirements = _stmt.getText(_columnIndexOfCreditCourseRequirements)
          val _tmpEnd: String
          _tmpEnd = _stmt.getText(_columnIndexOfEnd)
          val _tmpEnrollmentMode: String
          _tmpEnrollmentMode = _stmt.getText(_columnIndexOfEnrollmentMode)
          val _tmpHasScheduledContent: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasScheduledContent).toInt()
          _tmpHasScheduledContent = _tmp != 0
          val _tmpSectionScores: List<SectionScoreDb>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfSectionScores)
          _tmpSectionScores = this@CourseDao_Impl.__courseConverter.toListOfSectionScoreDb(_tmp_1)
          val _tmpStudioUrl: String
          _tmpStudioUrl = _stmt.getText(_columnIndexOfStudioUrl)
          val _tmpUsername: String
          _tmpUsername = _stmt.getText(_columnIndexOfUsername)
          val _tmpUserHasPassingGrade: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfUserHasPassingGrade).toInt()
          _tmpUserHasPassingGrade = _tmp_2 != 0
          val _tmpDisableProgressGraph: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfDisableProgressGraph).toInt()
          _tmpDisableProgressGraph = _tmp_3 != 0
          val _tmpCertificateData: CertificateDataDb?
          if (_stmt.isNull(_columnIndexOfCertStatus) && _stmt.isNull(_columnIndexOfCertWebViewUrl) && _stmt.isNull(_columnIndexOfDownloadUrl) && _stmt.isNull(_columnIndexOfCertificateAvailableDate)) {
            _tmpCertificateData = null
          } else {
            val _tmpCertStatus: String
            _tmpCertStatus = _stmt.getText(_columnIndexOfCertStatus)
            val _tmpCertWebViewUrl: String?
            if (_stmt.isNull(_columnIndexOfCertWebViewUrl)) {
              _tmpCertWebViewUrl = null
            } else {
              _tmpCertWebViewUrl = _stmt.getText(_columnIndexOfCertWebViewUrl)
            }
            val _tmpDownloadUrl: String?
            if (_stmt.isNull(_columnIndexOfDownloadUrl)) {
              _tmpDownloadUrl = null
            } else {
              _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl)
            }
            val _tmpCertificateAvailableDate: String?
            if (_stmt.isNull(_columnIndexOfCertificateAvailableDate)) {
              _tmpCertificateAvailableDate = null
            } else {
              _tmpCertificateAvailableDate = _stmt.getText(_columnIndexOfCertificateAvailableDate)
            }
            _tmpCertificateData = CertificateDataDb(_tmpCertStatus,_tmpCertWebViewUrl,_tmpDownloadUrl,_tmpCertificateAvailableDate)
          }
          val _tmpCompletionSummary: CompletionSummaryDb?
          if (_stmt.isNull(_columnIndexOfCompleteCount) && _stmt.isNull(_columnIndexOfIncompleteCount) && _stmt.isNull(_columnIndexOfLockedCount)) {
            _tmpCompletionSummary = null
          } else {
            val _tmpCompleteCount: Int
            _tmpCompleteCount = _stmt.getLong(_columnIndexOfCompleteCount).toInt()
            val _tmpIncompleteCount: Int
            _tmpIncompleteCount = _stmt.getLong(_columnIndexOfIncompleteCount).toInt()
            val _tmpLockedCount: Int
            _tmpLockedCount = _stmt.getLong(_columnIndexOfLockedCount).toInt()
            _tmpCompletionSummary = CompletionSummaryDb(_tmpCompleteCount,_tmpIncompleteCount,_tmpLockedCount)
          }
          val _tmpCourseGrade: CourseGradeDb?
          if (_stmt.isNull(_columnIndexOfLetterGrade) && _stmt.isNull(_columnIndexOfPercent) && _stmt.isNull(_columnIndexOfIsPassing)) {
            _tmpCourseGrade = null
          } else {
            val _tmpLetterGrade: String
            _tmpLetterGrade = _stmt.getText(_columnIndexOfLetterGrade)
            val _tmpPercent: Double
            _tmpPercent = _stmt.getDouble(_columnIndexOfPercent)
            val _tmpIsPassing: Boolean
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfIsPassing).toInt()
            _tmpIsPassing = _tmp_4 != 0
            _tmpCourseGrade = CourseGradeDb(_tmpLetterGrade,_tmpPercent,_tmpIsPassing)
          }
          val _tmpGradingPolicy: GradingPolicyDb?
          if (_stmt.isNull(_columnIndexOfAssignmentPolicies) && _stmt.isNull(_columnIndexOfGradeRange) && _stmt.isNull(_columnIndexOfAssignmentColors)) {
            _tmpGradingPolicy = null
          } else {
            val _tmp_5: String
            _tmp_5 = _stmt.getText(_columnIndexOfAssignmentPolicies)
            val _tmpAssignmentPolicies: List<AssignmentPolicyDb> = this@CourseDao_Impl.__courseConverter.toListOfAssignmentPolicyDb(_tmp_5)
            val _tmp_6: String
            _tmp_6 = _stmt.getText(_columnIndexOfGradeRange)
            val _tmpGradeRange: Map<String, Float> = this@CourseDao_Impl.__courseConverter.toMapOfStringFloat(_tmp_6)
            val _tmp_7: String
            _tmp_7 = _stmt.getText(_columnIndexOfAssignmentColors)
            val _tmpAssignmentColors: List<String> = this@CourseDao_Impl.__courseConverter.toListOfString(_tmp_7)
            _tmpGradingPolicy = GradingPolicyDb(_tmpAssignmentPolicies,_tmpGradeRange,_tmpAssignmentColors)
          }
          val _tmpVerificationData: VerificationDataDb?
          if (_stmt.isNull(_columnIndexOfLink) && _stmt.isNull(_columnIndexOfStatus) && _stmt.isNull(_columnIndexOfStatusDate)) {
            _tmpVerificationData = null
          } else {
            val _tmpLink: String?
            if (_stmt.isNull(_columnIndexOfLink)) {
              _tmpLink = null
            } else {
              _tmpLink = _stmt.getText(_columnIndexOfLink)
            }
            val _tmpStatus: String
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
            val _tmpStatusDate: String?
            if (_stmt.isNull(_columnIndexOfStatusDate)) {
              _tmpStatusDate = null
            } else {
              _tmpStatusDate = _stmt.getText(_columnIndexOfStatusDate)
            }
            _tmpVerificationData = VerificationDataDb(_tmpLink,_tmpStatus,_tmpStatusDate)
          }
          // Arguments follow CourseProgressEntity's parameter order, not the table's column order:
          // certificate, completion and grade come right after accessExpiration, and
          // creditCourseRequirements follows them. Changing this list or the constructor order can
          // swap values of the same type without a compile error.
          _result = CourseProgressEntity(_tmpCourseId,_tmpVerifiedMode,_tmpAccessExpiration,_tmpCertificateData,_tmpCompletionSummary,_tmpCourseGrade,_tmpCreditCourseRequirements,_tmpEnd,_tmpEnrollmentMode,_tmpGradingPolicy,_tmpHasScheduledContent,_tmpSectionScores,_tmpStudioUrl,_tmpUsername,_tmpUserHasPassingGrade,_tmpVerificationData,_tmpDisableProgressGraph)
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
   * Room calls getRequiredConverters to learn which type converter classes the database must
   * supply for this DAO.
   */
  public companion object {
    /**
     * Both converters are built inside this class, so none has to be supplied to the database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
