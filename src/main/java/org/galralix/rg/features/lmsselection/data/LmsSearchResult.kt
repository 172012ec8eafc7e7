package org.galralix.rg.features.lmsselection.data

/**
 * accentColorHex defaults to null, so results without a colour still construct.
 */
data class LmsSearchResult(
    val id: String,
    val title: String,
    val shortDescription: String,
    val baseURL: String,
    val logoURL: String,
    /** Optional accent color from search results. */
    val accentColorHex: String? = null
)
