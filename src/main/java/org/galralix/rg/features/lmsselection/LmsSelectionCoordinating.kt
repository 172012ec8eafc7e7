/*
 * Suspending hook that applies a chosen LmsDetail with a payload, flagged when the choice came
 * from history.
 */
package org.galralix.rg.features.lmsselection

import org.galralix.rg.features.lmsselection.data.LmsDetail

interface LmsSelectionCoordinating {
    suspend fun applySelection(detail: LmsDetail, payload: String, fromHistory: Boolean)
}
