package org.galralix.discovery.data.storage

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import org.galralix.core.data.model.room.BannerImageDb
import org.galralix.core.data.model.room.CourseImageDb
import org.galralix.core.data.model.room.CourseVideoDb
import org.galralix.core.data.model.room.ImageDb
import org.galralix.core.data.model.room.MediaDb
import org.galralix.discovery.data.converter.DiscoveryConverter
import org.galralix.discovery.data.model.room.CourseEntity

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DiscoveryDao_Impl(
  __db: RoomDatabase,
) : DiscoveryDao {
  private val __db: RoomDatabase

  private val __discoveryConverter: DiscoveryConverter = DiscoveryConverter()

  private val __insertAdapterOfCourseEntity: EntityInsertAdapter<CourseEntity>

  private val __updateAdapterOfCourseEntity: EntityDeleteOrUpdateAdapter<CourseEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfCourseEntity = object : EntityInsertAdapter<CourseEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `course_discovery_table` (`id`,`blocksUrl`,`courseId`,`effort`,`enrollmentStart`,`enrollmentEnd`,`hidden`,`invitationOnly`,`mobileAvailable`,`name`,`number`,`org`,`pacing`,`shortDescription`,`start`,`end`,`startDisplay`,`startType`,`overview`,`isEnrolled`,`bannerImage`,`courseImage`,`courseVideo`,`image`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CourseEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.blocksUrl)
        statement.bindText(3, entity.courseId)
        statement.bindText(4, entity.effort)
        statement.bindText(5, entity.enrollmentStart)
        statement.bindText(6, entity.enrollmentEnd)
        val _tmp: Int = if (entity.hidden) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmp_1: Int = if (entity.invitationOnly) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.mobileAvailable) 1 else 0
        statement.bindLong(9, _tmp_2.toLong())
        statement.bindText(10, entity.name)
        statement.bindText(11, entity.number)
        statement.bindText(12, entity.org)
        statement.bindText(13, entity.pacing)
        statement.bindText(14, entity.shortDescription)
        statement.bindText(15, entity.start)
        statement.bindText(16, entity.end)
        statement.bindText(17, entity.startDisplay)
        statement.bindText(18, entity.startType)
        statement.bindText(19, entity.overview)
        val _tmp_3: Int = if (entity.isEnrolled) 1 else 0
        statement.bindLong(20, _tmp_3.toLong())
        val _tmpMedia: MediaDb = entity.media
        val _tmpBannerImage: BannerImageDb? = _tmpMedia.bannerImage
        val _tmp_4: String? = this@DiscoveryDao_Impl.__discoveryConverter.fromBannerImage(_tmpBannerImage)
        if (_tmp_4 == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmp_4)
        }
        val _tmpCourseImage: CourseImageDb? = _tmpMedia.courseImage
        val _tmp_5: String? = this@DiscoveryDao_Impl.__discoveryConverter.fromCourseImageDb(_tmpCourseImage)
        if (_tmp_5 == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmp_5)
        }
        val _tmpCourseVideo: CourseVideoDb? = _tmpMedia.courseVideo
        val _tmp_6: String? = this@DiscoveryDao_Impl.__discoveryConverter.fromCourseVideoDb(_tmpCourseVideo)
        if (_tmp_6 == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmp_6)
        }
        val _tmpImage: ImageDb? = _tmpMedia.image
        val _tmp_7: String? = this@DiscoveryDao_Impl.__discoveryConverter.fromImageDb(_tmpImage)
        if (_tmp_7 == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmp_7)
        }
      }
    }
    this.__updateAdapterOfCourseEntity = object : EntityDeleteOrUpdateAdapter<CourseEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `course_discovery_table` SET `id` = ?,`blocksUrl` = ?,`courseId` = ?,`effort` = ?,`enrollmentStart` = ?,`enrollmentEnd` = ?,`hidden` = ?,`invitationOnly` = ?,`mobileAvailable` = ?,`name` = ?,`number` = ?,`org` = ?,`pacing` = ?,`shortDescription` = ?,`start` = ?,`end` = ?,`startDisplay` = ?,`startType` = ?,`overview` = ?,`isEnrolled` = ?,`bannerImage` = ?,`courseImage` = ?,`courseVideo` = ?,`image` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CourseEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.blocksUrl)
        statement.bindText(3, entity.courseId)
        statement.bindText(4, entity.effort)
        statement.bindText(5, entity.enrollmentStart)
        statement.bindText(6, entity.enrollmentEnd)
        val _tmp: Int = if (entity.hidden) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmp_1: Int = if (entity.invitationOnly) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.mobileAvailable) 1 else 0
        statement.bindLong(9, _tmp_2.toLong())
        statement.bindText(10, entity.name)
        statement.bindText(11, entity.number)
        statement.bindText(12, entity.org)
        statement.bindText(13, entity.pacing)
        statement.bindText(14, entity.shortDescription)
        statement.bindText(15, entity.start)
        statement.bindText(16, entity.end)
        statement.bindText(17, entity.startDisplay)
        statement.bindText(18, entity.startType)
        statement.bindText(19, entity.overview)
        val _tmp_3: Int = if (entity.isEnrolled) 1 else 0
        statement.bindLong(20, _tmp_3.toLong())
        val _tmpMedia: MediaDb = entity.media
        val _tmpBannerImage: BannerImageDb? = _tmpMedia.bannerImage
        val _tmp_4: String? = this@DiscoveryDao_Impl.__discoveryConverter.fromBannerImage(_tmpBannerImage)
        if (_tmp_4 == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmp_4)
        }
        val _tmpCourseImage: CourseImageDb? = _tmpMedia.courseImage
        val _tmp_5: String? = this@DiscoveryDao_Impl.__discoveryConverter.fromCourseImageDb(_tmpCourseImage)
        if (_tmp_5 == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmp_5)
        }
        val _tmpCourseVideo: CourseVideoDb? = _tmpMedia.courseVideo
        val _tmp_6: String? = this@DiscoveryDao_Impl.__discoveryConverter.fromCourseVideoDb(_tmpCourseVideo)
        if (_tmp_6 == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmp_6)
        }
        val _tmpImage: ImageDb? = _tmpMedia.image
        val _tmp_7: String? = this@DiscoveryDao_Impl.__discoveryConverter.fromImageDb(_tmpImage)
        if (_tmp_7 == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmp_7)
        }
        statement.bindText(25, entity.id)
      }
    }
  }

  public override suspend fun insertCourseEntity(courseEntity: Array<CourseEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCourseEntity.insert(_connection, courseEntity)
  }

  public override suspend fun updateCourseEntity(courseEntity: CourseEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfCourseEntity.handle(_connection, courseEntity)
  }

  public override suspend fun getCourseById(id: String): CourseEntity? {
    val _sql: String = "SELECT * FROM course_discovery_table WHERE id=?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBlocksUrl: Int = getColumnIndexOrThrow(_stmt, "blocksUrl")
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "courseId")
        val _columnIndexOfEffort: Int = getColumnIndexOrThrow(_stmt, "effort")
        val _columnIndexOfEnrollmentStart: Int = getColumnIndexOrThrow(_stmt, "enrollmentStart")
        val _columnIndexOfEnrollmentEnd: Int = getColumnIndexOrThrow(_stmt, "enrollmentEnd")
        val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
        val _columnIndexOfInvitationOnly: Int = getColumnIndexOrThrow(_stmt, "invitationOnly")
        val _columnIndexOfMobileAvailable: Int = getColumnIndexOrThrow(_stmt, "mobileAvailable")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _columnIndexOfOrg: Int = getColumnIndexOrThrow(_stmt, "org")
        val _columnIndexOfPacing: Int = getColumnIndexOrThrow(_stmt, "pacing")
        val _columnIndexOfShortDescription: Int = getColumnIndexOrThrow(_stmt, "shortDescription")
        val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "start")
        val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "end")
        val _columnIndexOfStartDisplay: Int = getColumnIndexOrThrow(_stmt, "startDisplay")
        val _columnIndexOfStartType: Int = getColumnIndexOrThrow(_stmt, "startType")
        val _columnIndexOfOverview: Int = getColumnIndexOrThrow(_stmt, "overview")
        val _columnIndexOfIsEnrolled: Int = getColumnIndexOrThrow(_stmt, "isEnrolled")
        val _columnIndexOfBannerImage: Int = getColumnIndexOrThrow(_stmt, "bannerImage")
        val _columnIndexOfCourseImage: Int = getColumnIndexOrThrow(_stmt, "courseImage")
        val _columnIndexOfCourseVideo: Int = getColumnIndexOrThrow(_stmt, "courseVideo")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _result: CourseEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpBlocksUrl: String
          _tmpBlocksUrl = _stmt.getText(_columnIndexOfBlocksUrl)
          val _tmpCourseId: String
          _tmpCourseId = _stmt.getText(_columnIndexOfCourseId)
          val _tmpEffort: String
          _tmpEffort = _stmt.getText(_columnIndexOfEffort)
          val _tmpEnrollmentStart: String
          _tmpEnrollmentStart = _stmt.getText(_columnIndexOfEnrollmentStart)
          val _tmpEnrollmentEnd: String
          _tmpEnrollmentEnd = _stmt.getText(_columnIndexOfEnrollmentEnd)
          val _tmpHidden: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHidden).toInt()
          _tmpHidden = _tmp != 0
          val _tmpInvitationOnly: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfInvitationOnly).toInt()
          _tmpInvitationOnly = _tmp_1 != 0
          val _tmpMobileAvailable: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfMobileAvailable).toInt()
          _tmpMobileAvailable = _tmp_2 != 0
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpOrg: String
          _tmpOrg = _stmt.getText(_columnIndexOfOrg)
          val _tmpPacing: String
          _tmpPacing = _stmt.getText(_columnIndexOfPacing)
          val _tmpShortDescription: String
          _tmpShortDescription = _stmt.getText(_columnIndexOfShortDescription)
          val _tmpStart: String
          _tmpStart = _stmt.getText(_columnIndexOfStart)
          val _tmpEnd: String
          _tmpEnd = _stmt.getText(_columnIndexOfEnd)
          val _tmpStartDisplay: String
          _tmpStartDisplay = _stmt.getText(_columnIndexOfStartDisplay)
          val _tmpStartType: String
          _tmpStartType = _stmt.getText(_columnIndexOfStartType)
          val _tmpOverview: String
          _tmpOverview = _stmt.getText(_columnIndexOfOverview)
          val _tmpIsEnrolled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsEnrolled).toInt()
          _tmpIsEnrolled = _tmp_3 != 0
          val _tmpBannerImage: BannerImageDb?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfBannerImage)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfBannerImage)
          }
          _tmpBannerImage = if (_tmp_4 == null) {
            null
          } else {
            this@DiscoveryDao_Impl.__discoveryConverter.toBannerImageDb(_tmp_4)
          }
          val _tmpCourseImage: CourseImageDb?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfCourseImage)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfCourseImage)
          }
          _tmpCourseImage = if (_tmp_5 == null) {
            null
          } else {
            this@DiscoveryDao_Impl.__discoveryConverter.toCourseImageDb(_tmp_5)
          }
          val _tmpCourseVideo: CourseVideoDb?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfCourseVideo)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfCourseVideo)
          }
          _tmpCourseVideo = if (_tmp_6 == null) {
            null
          } else {
            this@DiscoveryDao_Impl.__discoveryConverter.toCourseVideoDb(_tmp_6)
          }
          val _tmpImage: ImageDb?
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfImage)
          }
          _tmpImage = if (_tmp_7 == null) {
            null
          } else {
            this@DiscoveryDao_Impl.__discoveryConverter.toImageDb(_tmp_7)
          }
          val _tmpMedia: MediaDb
          _tmpMedia = MediaDb(_tmpBannerImage,_tmpCourseImage,_tmpCourseVideo,_tmpImage)
          _result = CourseEntity(_tmpId,_tmpBlocksUrl,_tmpCourseId,_tmpEffort,_tmpEnrollmentStart,_tmpEnrollmentEnd,_tmpHidden,_tmpInvitationOnly,_tmpMedia,_tmpMobileAvailable,_tmpName,_tmpNumber,_tmpOrg,_tmpPacing,_tmpShortDescription,_tmpStart,_tmpEnd,_tmpStartDisplay,_tmpStartType,_tmpOverview,_tmpIsEnrolled)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun readAllData(): List<CourseEntity> {
    val _sql: String = "SELECT * FROM course_discovery_table"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBlocksUrl: Int = getColumnIndexOrThrow(_stmt, "blocksUrl")
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "courseId")
        val _columnIndexOfEffort: Int = getColumnIndexOrThrow(_stmt, "effort")
        val _columnIndexOfEnrollmentStart: Int = getColumnIndexOrThrow(_stmt, "enrollmentStart")
        val _columnIndexOfEnrollmentEnd: Int = getColumnIndexOrThrow(_stmt, "enrollmentEnd")
        val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
        val _columnIndexOfInvitationOnly: Int = getColumnIndexOrThrow(_stmt, "invitationOnly")
        val _columnIndexOfMobileAvailable: Int = getColumnIndexOrThrow(_stmt, "mobileAvailable")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _columnIndexOfOrg: Int = getColumnIndexOrThrow(_stmt, "org")
        val _columnIndexOfPacing: Int = getColumnIndexOrThrow(_stmt, "pacing")
        val _columnIndexOfShortDescription: Int = getColumnIndexOrThrow(_stmt, "shortDescription")
        val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "start")
        val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "end")
        val _columnIndexOfStartDisplay: Int = getColumnIndexOrThrow(_stmt, "startDisplay")
        val _columnIndexOfStartType: Int = getColumnIndexOrThrow(_stmt, "startType")
        val _columnIndexOfOverview: Int = getColumnIndexOrThrow(_stmt, "overview")
        val _columnIndexOfIsEnrolled: Int = getColumnIndexOrThrow(_stmt, "isEnrolled")
        val _columnIndexOfBannerImage: Int = getColumnIndexOrThrow(_stmt, "bannerImage")
        val _columnIndexOfCourseImage: Int = getColumnIndexOrThrow(_stmt, "courseImage")
        val _columnIndexOfCourseVideo: Int = getColumnIndexOrThrow(_stmt, "courseVideo")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _result: MutableList<CourseEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CourseEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpBlocksUrl: String
          _tmpBlocksUrl = _stmt.getText(_columnIndexOfBlocksUrl)
          val _tmpCourseId: String
          _tmpCourseId = _stmt.getText(_columnIndexOfCourseId)
          val _tmpEffort: String
          _tmpEffort = _stmt.getText(_columnIndexOfEffort)
          val _tmpEnrollmentStart: String
          _tmpEnrollmentStart = _stmt.getText(_columnIndexOfEnrollmentStart)
          val _tmpEnrollmentEnd: String
          _tmpEnrollmentEnd = _stmt.getText(_columnIndexOfEnrollmentEnd)
          val _tmpHidden: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHidden).toInt()
          _tmpHidden = _tmp != 0
          val _tmpInvitationOnly: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfInvitationOnly).toInt()
          _tmpInvitationOnly = _tmp_1 != 0
          val _tmpMobileAvailable: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfMobileAvailable).toInt()
          _tmpMobileAvailable = _tmp_2 != 0
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpOrg: String
          _tmpOrg = _stmt.getText(_columnIndexOfOrg)
          val _tmpPacing: String
          _tmpPacing = _stmt.getText(_columnIndexOfPacing)
          val _tmpShortDescription: String
          _tmpShortDescription = _stmt.getText(_columnIndexOfShortDescription)
          val _tmpStart: String
          _tmpStart = _stmt.getText(_columnIndexOfStart)
          val _tmpEnd: String
          _tmpEnd = _stmt.getText(_columnIndexOfEnd)
          val _tmpStartDisplay: String
          _tmpStartDisplay = _stmt.getText(_columnIndexOfStartDisplay)
          val _tmpStartType: String
          _tmpStartType = _stmt.getText(_columnIndexOfStartType)
          val _tmpOverview: String
          _tmpOverview = _stmt.getText(_columnIndexOfOverview)
          val _tmpIsEnrolled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsEnrolled).toInt()
          _tmpIsEnrolled = _tmp_3 != 0
          val _tmpBannerImage: BannerImageDb?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfBannerImage)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfBannerImage)
          }
          _tmpBannerImage = if (_tmp_4 == null) {
            null
          } else {
            this@DiscoveryDao_Impl.__discoveryConverter.toBannerImageDb(_tmp_4)
          }
          val _tmpCourseImage: CourseImageDb?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfCourseImage)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfCourseImage)
          }
          _tmpCourseImage = if (_tmp_5 == null) {
            null
          } else {
            this@DiscoveryDao_Impl.__discoveryConverter.toCourseImageDb(_tmp_5)
          }
          val _tmpCourseVideo: CourseVideoDb?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfCourseVideo)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfCourseVideo)
          }
          _tmpCourseVideo = if (_tmp_6 == null) {
            null
          } else {
            this@DiscoveryDao_Impl.__discoveryConverter.toCourseVideoDb(_tmp_6)
          }
          val _tmpImage: ImageDb?
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfImage)
          }
          _tmpImage = if (_tmp_7 == null) {
            null
          } else {
            this@DiscoveryDao_Impl.__discoveryConverter.toImageDb(_tmp_7)
          }
          val _tmpMedia: MediaDb
          _tmpMedia = MediaDb(_tmpBannerImage,_tmpCourseImage,_tmpCourseVideo,_tmpImage)
          _item =
              CourseEntity(_tmpId,_tmpBlocksUrl,_tmpCourseId,_tmpEffort,_tmpEnrollmentStart,_tmpEnrollmentEnd,_tmpHidden,_tmpInvitationOnly,_tmpMedia,_tmpMobileAvailable,_tmpName,_tmpNumber,_tmpOrg,_tmpPacing,_tmpShortDescription,_tmpStart,_tmpEnd,_tmpStartDisplay,_tmpStartType,_tmpOverview,_tmpIsEnrolled)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clearCachedData() {
    val _sql: String = "DELETE FROM course_discovery_table"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
