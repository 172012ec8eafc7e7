package org.galralix.rg.features.lmsselection

import org.galralix.core.data.storage.CorePreferences
import org.galralix.rg.features.lmsselection.data.LmsDetail
import org.galralix.rg.features.lmsselection.data.LmsHistoryStoreProtocol
import org.galralix.rg.features.lmsselection.data.LmsOverridesStoreProtocol

/**
 * Orchestrates what happens after an LMS is chosen:
 *
 *   1. Unpin all history entries and persist the selection to history, pinned.
 *   2. Save per-LMS overrides into the core preferences.
 *   3. Apply theme (accent colors + branding).
 *   4. Hand off to navigation using the LMS's feature flag.
 */
class LmsSelectionCoordinator(
    private val historyStore: LmsHistoryStoreProtocol,
    private val overridesStore: LmsOverridesStoreProtocol,
    private val corePreferences: CorePreferences,
    private val navigationCallback: LmsNavigationCallback
) : LmsSelectionCoordinating {

    override suspend fun applySelection(
        detail: LmsDetail,
        payload: String,
        fromHistory: Boolean
    ) {
        // Unpinning every entry before saving keeps this selection as the only pinned entry in
        // history.
        historyStore.unpinAll()
        historyStore.save(detail, payload, pinned = true)
        overridesStore.save(detail, payload, corePreferences)

        // The theme is applied before navigating, so the destination is reached with the new
        // accent and branding in place.
        LmsThemeApplier.applyAccentColor(
            hexColor = detail.accentColorHex,
            darkHexColor = detail.accentColorDark
        )
        LmsThemeApplier.applyBranding(
            logoUrl = detail.effectiveLogoURL,
            loginBackgroundUrl = detail.theme.loginBackgroundUrl
        )

        // Only the LMS's preLoginDiscovery flag chooses the destination. When it is false, the
        // destination is login.
        val destination = if (detail.featureFlags.preLoginDiscovery) {
            LmsPostSelectionDestination.Discovery
        } else {
            LmsPostSelectionDestination.Login
        }
        navigationCallback.navigateTo(destination)
    }
}
