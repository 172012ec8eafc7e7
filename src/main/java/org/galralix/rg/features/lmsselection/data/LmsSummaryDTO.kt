package org.galralix.rg.features.lmsselection.data

import com.google.gson.annotations.SerializedName

data class LmsSummaryDTO(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("short_description") val shortDescription: String,
    @SerializedName("base_url") val baseUrl: String,
    @SerializedName("logo_url") val logoUrl: String,
    @SerializedName("accent_color") val accentColor: String? = null
) {
    /**
     * accentColor stays nullable, so a summary without accent_color yields a null accentColorHex.
     */
    fun toDomain(): LmsSearchResult {
        return LmsSearchResult(
            id = id,
            title = title,
            shortDescription = shortDescription,
            baseURL = baseUrl,
            logoURL = logoUrl,
            accentColorHex = accentColor
        )
    }
}
