/*
 * Gson model for a JSON object whose items array holds LmsSummaryDTO entries.
 */
package org.galralix.rg.features.lmsselection.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LmsListResponse(
    @SerializedName("items") val items: List<LmsSummaryDTO>,
)
