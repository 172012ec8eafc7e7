/*
 * Keeps the most recently applied accent colors as process-wide state and forwards colors and
 * branding URLs to LmsAccentColor and LmsBranding. applyAccentColor parses hex strings with
 * LmsColor.fromHex, stores the results, then pushes them on; reset clears the stored colors and
 * both targets.
 */
package org.galralix.rg.features.lmsselection

import androidx.compose.ui.graphics.Color
import org.galralix.core.ui.theme.LmsAccentColor
import org.galralix.core.ui.theme.LmsBranding
import org.galralix.rg.features.lmsselection.data.LmsColor

/**
 * Applies LMS-selected theme properties (accent colors + branding) to the
 * running app and keeps the currently applied accent colors.
 *
 * apply/reset forward to [LmsAccentColor] and [LmsBranding].
 */
object LmsThemeApplier {
    @Volatile
    var currentAccentColor: Color? = null
        private set

    @Volatile
    var currentAccentColorDark: Color? = null
        private set

    fun applyAccentColor(hexColor: String?, darkHexColor: String? = null) {
        // A null light hex clears both colors, even if a dark hex was passed.
        if (hexColor == null) {
            currentAccentColor = null
            currentAccentColorDark = null
            LmsAccentColor.reset()
            return
        }
        val parsed = LmsColor.fromHex(hexColor)
        // A hex that fails to parse leaves this null, but LmsAccentColor.apply still runs.
        currentAccentColor = parsed?.let { Color(red = it.red, green = it.green, blue = it.blue) }
        currentAccentColorDark = darkHexColor?.let { darkHex ->
            LmsColor.fromHex(darkHex)?.let { c ->
                Color(red = c.red, green = c.green, blue = c.blue)
            }
        }
        LmsAccentColor.apply(
            lightColor = currentAccentColor,
            darkColor = currentAccentColorDark
        )
    }

    fun applyBranding(logoUrl: String?, loginBackgroundUrl: String?) {
        LmsBranding.apply(logoUrl, loginBackgroundUrl)
    }

    /**
     * Unlike applyAccentColor(null), this also resets branding.
     */
    fun reset() {
        currentAccentColor = null
        currentAccentColorDark = null
        LmsAccentColor.reset()
        LmsBranding.reset()
    }
}
