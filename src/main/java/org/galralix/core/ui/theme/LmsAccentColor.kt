/*
 * Holds an optional light and dark accent color shared across threads; apply always sets both, so
 * leaving out darkColor clears it.
 */
package org.galralix.core.ui.theme

import androidx.compose.ui.graphics.Color

object LmsAccentColor {
    @Volatile var light: Color? = null

    @Volatile var dark: Color? = null

    fun apply(lightColor: Color?, darkColor: Color? = null) {
        light = lightColor
        dark = darkColor
    }

    fun reset() {
        light = null
        dark = null
    }
}
