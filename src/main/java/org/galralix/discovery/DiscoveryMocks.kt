package org.galralix.discovery

import org.galralix.discovery.domain.model.Course

/**
 * A sample catalogue course that the discovery previews render.
 */
object DiscoveryMocks {

    val course = Course(
        id = "course-v1:GalraLix+Demo+2025",
        name = "Demo course",
        org = "GalraLix",
        shortDescription = "A short tour of how a course is laid out.",
        isEnrolled = false,
    )
}
