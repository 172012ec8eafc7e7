package org.galralix.rg.features.lmsselection.data

import com.google.gson.annotations.SerializedName

data class LmsDetailDTO(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("api") val api: LmsApiDTO,
    @SerializedName("feature_flags") val featureFlags: LmsFeatureFlagsDTO,
    @SerializedName("theme") val theme: LmsThemeDTO? = null,
    @SerializedName("ui_components") val uiComponents: LmsUIComponentsDTO? = null,
    @SerializedName("dashboard") val dashboard: LmsDashboardDTO? = null,
    @SerializedName("accent_color") val accentColor: String?,
    @SerializedName("short_description") val shortDescription: String,
    @SerializedName("base_url") val baseUrl: String,
    @SerializedName("logo_url") val logoUrl: String,
) {
    /**
     * The three optional sections never reach the domain as null: a missing theme becomes
     * LmsTheme(), and likewise for the other two. accentColor stays nullable and is passed through
     * unchanged.
     */
    fun toDomain(): LmsDetail {
        return LmsDetail(
            id = id,
            title = title,
            description = description,
            baseURL = baseUrl,
            api = api.toDomain(),
            featureFlags = featureFlags.toDomain(),
            theme = theme?.toDomain() ?: LmsTheme(),
            uiComponents = uiComponents?.toDomain() ?: LmsUIComponents(),
            dashboard = dashboard?.toDomain() ?: LmsDashboard(),
            logoURL = logoUrl,
            accentColorHex = accentColor,
            shortDescription = shortDescription
        )
    }
}
