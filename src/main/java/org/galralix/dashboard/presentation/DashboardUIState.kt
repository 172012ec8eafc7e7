/*
 * Models the dashboard's two states: a list of enrolled courses, or Empty when there are none.
 */
package org.galralix.dashboard.presentation

import org.galralix.core.domain.model.EnrolledCourse

sealed class DashboardUIState {
    data class Courses(val courses: List<EnrolledCourse>) : DashboardUIState()
    data object Empty : DashboardUIState()
}
