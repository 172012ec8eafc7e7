/*
 * Stores two composable lambdas that draw HandoutsScreens already in the Error state, one for each
 * HandoutsType, sharing the same fixed title, localhost address and callback lambdas, so only the
 * type differs between them.
 */
package org.galralix.course.presentation.handouts

import androidx.compose.runtime.Composable

// Shared composable content showing HandoutsScreens in the error state for both handouts types.
internal object ComposableSingletonsHandoutsWebViewFragment {

    internal val announcementsErrorPreview: @Composable () -> Unit = {
        HandoutsScreens(
            HandoutsType.Announcements,
            HandoutsUIState.Error,
            "Handouts",
            "http://localhost:8000",
            { "" },
            {}
        )
    }

    /**
     * Matches announcementsErrorPreview argument for argument except for HandoutsType.Handouts.
     */
    internal val handoutsErrorPreview: @Composable () -> Unit = {
        HandoutsScreens(
            HandoutsType.Handouts,
            HandoutsUIState.Error,
            "Handouts",
            "http://localhost:8000",
            { "" },
            {}
        )
    }
}
