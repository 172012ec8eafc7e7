/*
 * Gson-read dashboard settings converted into LmsDashboard, with the type defaulting to "gallery".
 */
package org.galralix.rg.features.lmsselection.data

import com.google.gson.annotations.SerializedName

data class LmsDashboardDTO(
    @SerializedName("type") val type: String = "gallery"
) {
    fun toDomain(): LmsDashboard = LmsDashboard(type = type)
}
