package org.galralix.rg.features.lmsselection.data

/**
 * unknownUnitsMode stays null when the directory gives none.
 */
data class LmsFeatureFlags(
    val preLoginDiscovery: Boolean,
    val unknownUnitsMode: String? = null,
)
