package org.galralix.rg.features.lmsselection.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor, and Gson keeps true for any
 * flag missing from the JSON.
 */
data class LmsUIComponentsDTO(
    @SerializedName("course_unit_progress_enabled") val courseUnitProgressEnabled: Boolean = true,
    @SerializedName("course_dropdown_navigation_enabled") val courseDropdownNavigationEnabled: Boolean = true,
    @SerializedName("pre_login_experience_enabled") val preLoginExperienceEnabled: Boolean = true
) {
    fun toDomain(): LmsUIComponents {
        return LmsUIComponents(
            courseUnitProgressEnabled = courseUnitProgressEnabled,
            courseDropdownNavigationEnabled = courseDropdownNavigationEnabled,
            preLoginExperienceEnabled = preLoginExperienceEnabled
        )
    }
}
