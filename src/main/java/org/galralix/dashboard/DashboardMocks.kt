package org.galralix.dashboard

import org.galralix.core.domain.model.EnrolledCourse
import org.galralix.core.domain.model.EnrolledCourseData

/**
 * Sample enrollments that the dashboard's previews render.
 */
object DashboardMocks {

    val enrolledCourse = EnrolledCourse(
        course = EnrolledCourseData(
            id = "course-v1:GalraLix+Demo+2025",
            name = "Demo course",
        ),
    )

    /**
     * The sample enrollment count times, each with its own course id.
     */
    fun enrolledCourses(count: Int): List<EnrolledCourse> = List(count) { index ->
        enrolledCourse.copy(course = enrolledCourse.course.copy(id = "${enrolledCourse.course.id}-$index"))
    }
}
