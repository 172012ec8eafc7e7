/*
 * Holds optional theme values for an LMS; every field defaults to null.
 */
package org.galralix.rg.features.lmsselection.data

data class LmsTheme(
    val accentColorDark: String? = null,
    val loginBackgroundUrl: String? = null,
    val logoUploadUrl: String? = null
)
