/*
 * Immutable directory screen snapshot; the defaults give an empty query, no results or history,
 * the Idle view state and a hidden directory.
 */
package org.galralix.rg.features.lmsselection

import org.galralix.rg.features.lmsselection.data.LmsHistoryItem
import org.galralix.rg.features.lmsselection.data.LmsSearchResult

data class LmsDirectoryUIState(
    val searchText: String = "",
    val results: List<LmsSearchResult> = emptyList(),
    val history: List<LmsHistoryItem> = emptyList(),
    val viewState: LmsDirectoryViewState = LmsDirectoryViewState.Idle,
    val showDirectory: Boolean = false,
)
