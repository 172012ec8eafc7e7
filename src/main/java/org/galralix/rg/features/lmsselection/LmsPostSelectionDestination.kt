/*
 * The only two destinations after a selection: Login or Discovery.
 */
package org.galralix.rg.features.lmsselection

sealed interface LmsPostSelectionDestination {
    data object Login : LmsPostSelectionDestination
    data object Discovery : LmsPostSelectionDestination
}
