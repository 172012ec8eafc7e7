package org.galralix.rg.features.lmsselection.data

import com.google.gson.annotations.SerializedName

data class LmsThemeDTO(
    @SerializedName("accent_color_dark") val accentColorDark: String? = null,
    @SerializedName("login_background_url") val loginBackgroundUrl: String? = null,
    @SerializedName("logo_upload_url") val logoUploadUrl: String? = null
) {
    /**
     * Absent keys pass through as null.
     */
    fun toDomain(): LmsTheme {
        return LmsTheme(
            accentColorDark = accentColorDark,
            loginBackgroundUrl = loginBackgroundUrl,
            logoUploadUrl = logoUploadUrl
        )
    }
}
