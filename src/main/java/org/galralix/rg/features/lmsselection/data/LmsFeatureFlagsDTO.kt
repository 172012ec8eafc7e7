package org.galralix.rg.features.lmsselection.data

import com.google.gson.annotations.SerializedName

/**
 * Absent flags become false and null, then pass to the domain unchanged.
 */
data class LmsFeatureFlagsDTO(
    @SerializedName("pre_login_discovery")
    val preLoginDiscovery: Boolean = false,
    @SerializedName("unknown_units_mode")
    val unknownUnitsMode: String? = null
) {
    fun toDomain() = LmsFeatureFlags(
        preLoginDiscovery = preLoginDiscovery,
        unknownUnitsMode = unknownUnitsMode,
    )
}
