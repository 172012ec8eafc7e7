/*
 * Immutable snapshot of the screen: typed URL, loading flag and optional error.
 */
package org.galralix.rg.features.lmsselection

data class SiteSelectionUIState(
    val inputUrl: String = "",
    val isLoading: Boolean = false,
    val errorMessage: String? = null
)
