/*
 * Describes the dashboard layout type, defaulting to "gallery" when none is given.
 */
package org.galralix.rg.features.lmsselection.data

data class LmsDashboard(
    val type: String = "gallery"
)
