/*
 * Closed set of directory screen modes, so a when over it needs no else branch; only Error carries
 * data, its message.
 */
package org.galralix.rg.features.lmsselection

sealed interface LmsDirectoryViewState {
    data object Idle : LmsDirectoryViewState
    data object History : LmsDirectoryViewState
    data object Searching : LmsDirectoryViewState
    data object Results : LmsDirectoryViewState
    data object Empty : LmsDirectoryViewState
    data object Offline : LmsDirectoryViewState
    data class Error(val message: String) : LmsDirectoryViewState
}
