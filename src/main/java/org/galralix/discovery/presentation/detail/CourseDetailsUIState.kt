/*
 * Details screen state; CourseData, which carries the course to draw, is its only case.
 */
package org.galralix.discovery.presentation.detail

import org.galralix.discovery.domain.model.Course

sealed class CourseDetailsUIState {
    data class CourseData(val courseDetails: Course) : CourseDetailsUIState()
}
