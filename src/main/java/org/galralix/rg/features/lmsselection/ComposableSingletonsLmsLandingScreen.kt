package org.galralix.rg.features.lmsselection

import androidx.compose.runtime.Composable

import org.galralix.rg.features.lmsselection.data.LmsHistoryItem
import org.galralix.rg.features.lmsselection.data.LmsSearchResult

// Landing screen with a default state and no-op callbacks.
internal val lmsLandingScreenPreviewContent: @Composable () -> Unit = {
    LmsLandingScreen(
        LmsDirectoryUIState(),
        {},
        {},
        { _: String -> },
        { _: LmsSearchResult -> },
        { _: LmsHistoryItem -> },
        {}
    )
}
