/*
 * Shows a course's unit container in place of the whole content view and records the step on the
 * back stack, so back returns to the previous screen.
 */
package org.galralix.app

import androidx.fragment.app.FragmentManager
import org.galralix.course.presentation.CourseRouter
import org.galralix.course.presentation.unit.container.CourseUnitContainerFragment

class AppRouter : CourseRouter {

    override fun navigateToCourseContainer(fm: FragmentManager, courseId: String) {
        fm.beginTransaction()
            .replace(android.R.id.content, CourseUnitContainerFragment.newInstance(courseId))
            .addToBackStack(null)
            .commit()
    }
}
