package org.galralix.rg.features.lmsselection

/**
 * What the site selection screen hands to its caller.
 */
sealed interface SiteSelectionEvent {
    data class InputChanged(val value: String) : SiteSelectionEvent
    data object UseDemo : SiteSelectionEvent
    data object Submit : SiteSelectionEvent
    data object Back : SiteSelectionEvent
}
