/*
 * Combines an LMS entry's API settings, feature flags, theme, UI components and dashboard, and
 * derives the accent colour, logo and webview choice from them.
 */
package org.galralix.rg.features.lmsselection.data

data class LmsDetail(
    val id: String,
    val title: String,
    val description: String,
    val api: LmsApi,
    val featureFlags: LmsFeatureFlags,
    val theme: LmsTheme = LmsTheme(),
    val uiComponents: LmsUIComponents = LmsUIComponents(),
    val dashboard: LmsDashboard = LmsDashboard(),

    val accentColorHex: String?,
    val shortDescription: String,
    val baseURL: String,
    val logoURL: String
) {
    /**
     * Recomputed from the current theme on every read.
     */
    val accentColorDark: String?
        get() = theme.accentColorDark

    // Prefers the theme's uploaded logo; blank values count as missing
    val effectiveLogoURL: String?
        get() = theme.logoUploadUrl?.takeIf { it.isNotBlank() } ?: logoURL.takeIf { it.isNotBlank() }

    /**
     * True only for the exact, case-sensitive mode string "webview".
     */
    val showUnknownUnitsInWebview: Boolean
        get() = featureFlags.unknownUnitsMode == "webview"
}
