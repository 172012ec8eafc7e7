/*
 * Stores an enrolled course as a Room row. Its nested Db classes are embedded without prefixes, so
 * their fields become columns of course_enrolled_table. Every nested field name must therefore be
 * unique across the whole row. That is why EnrolledCourseDataDb's courseImage is stored as
 * course_image_link: it would otherwise collide with MediaDb's courseImage column.
 */
package org.galralix.core.data.model.room.discovery

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.galralix.core.data.model.room.MediaDb

/**
 * A course the user is enrolled in, as cached for the dashboard. The nested parts are flattened
 * into the row's columns.
 */
@Entity(tableName = "course_enrolled_table")
data class EnrolledCourseEntity(
    @PrimaryKey
    val courseId: String,
    val auditAccessExpires: String,
    val created: String,
    val mode: String,
    val isActive: Boolean,
    @Embedded
    val course: EnrolledCourseDataDb,
    @Embedded
    val certificate: CertificateDb?,
    @Embedded
    val progress: ProgressDb,
    @Embedded
    val courseStatus: CourseStatusDb?,
    @Embedded
    val courseAssignments: CourseAssignmentsDb?,
)

/**
 * Its embedded groups flatten into the same row as the entity's own columns.
 */
data class EnrolledCourseDataDb(
    val id: String,
    val name: String,
    val number: String,
    val org: String,
    val start: String,
    val startDisplay: String,
    val startType: String,
    val end: String,
    val dynamicUpgradeDeadline: String,
    val subscriptionId: String,
    @Embedded
    val coursewareAccess: CoursewareAccessDb?,
    @Embedded
    val media: MediaDb?,
    @ColumnInfo("course_image_link")
    val courseImage: String,
    val courseAbout: String,
    @Embedded
    val courseSharingUtmParameters: CourseSharingUtmParametersDb,
    val courseUpdates: String,
    val courseHandouts: String,
    val discussionUrl: String,
    val videoOutline: String,
    val isSelfPaced: Boolean,
)

/**
 * Also embedded in course_structure_table, so changing a field changes the columns of both tables.
 */
data class CoursewareAccessDb(
    val hasAccess: Boolean,
    val errorCode: String,
    val developerMessage: String,
    val userMessage: String,
    val additionalContextUserMessage: String,
    val userFragment: String,
)

data class CourseSharingUtmParametersDb(
    val facebook: String,
    val twitter: String,
)

/**
 * certificateURL is nullable, so a course without a certificate URL stores NULL in the column.
 */
data class CertificateDb(
    val certificateURL: String?,
)

/**
 * The explicit column names also apply in course_structure_table, which embeds this class too.
 */
data class ProgressDb(
    @ColumnInfo("assignments_completed")
    val assignmentsCompleted: Int,
    @ColumnInfo("total_assignments_count")
    val totalAssignmentsCount: Int,
)

/**
 * lastVisitedModulePath is a list, so Room needs a type converter to keep it in one column.
 */
data class CourseStatusDb(
    val lastVisitedModuleId: String,
    val lastVisitedModulePath: List<String>,
    val lastVisitedBlockId: String,
    val lastVisitedUnitDisplayName: String,
)

/**
 * Both lists are nullable, matching the columns the 5 to 6 migration added. When the whole group
 * is null, both columns are stored as NULL.
 */
data class CourseAssignmentsDb(
    val futureAssignments: List<CourseDateBlockDb>?,
    val pastAssignments: List<CourseDateBlockDb>?,
)

/**
 * One dated item of a course (an assignment due, for example), kept as JSON inside the
 * assignment list columns.
 */
data class CourseDateBlockDb(
    val title: String,
    val description: String,
    val link: String,
    val blockId: String,
    val learnerHasAccess: Boolean,
    val complete: Boolean,
    val date: String,
    val dateType: String,
    val assignmentType: String?,
)
