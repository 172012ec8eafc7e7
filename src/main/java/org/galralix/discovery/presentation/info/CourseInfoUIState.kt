package org.galralix.discovery.presentation.info

import java.util.concurrent.atomic.AtomicReference

sealed class CourseInfoUIState {
    data class CourseInfo(
        val initialUrl: String,
        val isPreLogin: Boolean,
        /**
         * The id of the course the user has just enrolled in from this page; empty until then.
         */
        val enrollmentSuccess: AtomicReference<String>,
    ) : CourseInfoUIState()
}
