/*
 * Holds the API host, feedback address and OAuth client id.
 */
package org.galralix.rg.features.lmsselection.data

data class LmsApi(
    val hostURL: String,
    val feedbackEmail: String,
    val oauthClientId: String
)
