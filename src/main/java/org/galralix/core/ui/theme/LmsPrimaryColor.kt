/*
 * Turns the light accent color into a packed color int for View-based widgets.
 */
package org.galralix.core.ui.theme

import android.content.res.ColorStateList
import android.widget.ProgressBar

fun lmsPrimaryArgb(): Int? {
    val c = LmsAccentColor.light ?: return null
    // Alpha is dropped and rgb gives full opacity; each 0..1 channel is scaled and truncated, so
    // 0.5 becomes 127.
    return android.graphics.Color.rgb(
        (c.red * 255).toInt(),
        (c.green * 255).toInt(),
        (c.blue * 255).toInt()
    )
}

fun ProgressBar.applyLmsTint() {
    // With no accent set, the bar's existing tint stays as it is.
    lmsPrimaryArgb()?.let { indeterminateTintList = ColorStateList.valueOf(it) }
}
