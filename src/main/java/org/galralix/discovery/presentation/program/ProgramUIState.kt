/*
 * Program page states; Loading, shown as a progress bar, is the only one.
 */
package org.galralix.discovery.presentation.program

sealed class ProgramUIState {
    data object Loading : ProgramUIState()
}
