package org.galralix.course.presentation

import androidx.fragment.app.FragmentManager

/**
 * Opens the course screens; the app hosts them.
 */
interface CourseRouter {
    fun navigateToCourseContainer(fm: FragmentManager, courseId: String)
}
