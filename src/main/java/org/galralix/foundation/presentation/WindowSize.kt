/*
 * Sorts the screen's width and height in dp into Compact, Medium or Expanded, and picks layout
 * values from the width.
 */
package org.galralix.foundation.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

enum class WindowType {
    Compact, Medium, Expanded
}

data class WindowSize(
    val width: WindowType,
    val height: WindowType,
) {
    val isTablet: Boolean
        get() = width != WindowType.Compact
}

/**
 * The tablet value on a window wider than compact, else the phone value.
 */
fun <T> WindowSize.windowSizeValue(expanded: T, compact: T): T =
    if (isTablet) expanded else compact

@Composable
fun rememberWindowSize(): WindowSize {
    val configuration = LocalConfiguration.current
    return WindowSize(
        width = windowType(configuration.screenWidthDp, 600, 840),
        height = windowType(configuration.screenHeightDp, 480, 900),
    )
}

/**
 * Thresholds are exclusive upper bounds: a 700 dp width is Medium (600 ≤ 700 < 840), so isTablet
 * is true and windowSizeValue returns its expanded value.
 */
private fun windowType(sizeDp: Int, medium: Int, expanded: Int): WindowType = when {
    sizeDp < medium -> WindowType.Compact
    sizeDp < expanded -> WindowType.Medium
    else -> WindowType.Expanded
}
