/*
 * Parses six-digit hex colour strings into red, green and blue fractions between 0 and 1.
 */
package org.galralix.rg.features.lmsselection.data

data class LmsColor(val red: Float, val green: Float, val blue: Float) {
    companion object {
        fun fromHex(hex: String): LmsColor? {
            val sanitized = hex.removePrefix("#")
            // Rejects shorthand or alpha forms such as "fff" or "ff00ff80".
            if (sanitized.length != 6) return null
            val intValue = sanitized.toLongOrNull(16) ?: return null
            // Example: "#FF8000" gives red 1.0, green about 0.502 and blue 0.0.
            return LmsColor(
                red = ((intValue shr 16) and 0xFF) / 255f,
                green = ((intValue shr 8) and 0xFF) / 255f,
                blue = (intValue and 0xFF) / 255f
            )
        }
    }
}
