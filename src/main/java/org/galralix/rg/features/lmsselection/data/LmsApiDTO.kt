/*
 * Gson maps snake_case JSON keys into this class, which then converts to the domain LmsApi.
 */
package org.galralix.rg.features.lmsselection.data

import com.google.gson.annotations.SerializedName

data class LmsApiDTO(
    @SerializedName("host_url") val hostUrl: String,
    @SerializedName("feedback_email") val feedbackEmail: String,
    @SerializedName("oauth_client_id") val oauthClientId: String
) {
    /**
     * Positional arguments follow LmsApi's field order.
     */
    fun toDomain(): LmsApi = LmsApi(hostUrl, feedbackEmail, oauthClientId)
}
