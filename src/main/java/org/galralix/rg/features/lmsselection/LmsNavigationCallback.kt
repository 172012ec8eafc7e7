/*
 * Receives where to go after a selection, as one of the LmsPostSelectionDestination cases.
 */
package org.galralix.rg.features.lmsselection

interface LmsNavigationCallback {
    fun navigateTo(destination: LmsPostSelectionDestination)
}
