/*
 * Names the handouts page types and the page's error state.
 */
package org.galralix.course.presentation.handouts

enum class HandoutsType {
    Handouts,
    Announcements,
}

sealed class HandoutsUIState {
    data object Error : HandoutsUIState()
}
