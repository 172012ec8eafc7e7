/*
 * Defines the app's colour roles and the light palette that fills them.
 */
package org.galralix.core.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * One colour for each role used across the screens. GalraLixTheme passes five of them (primary,
 * surface, onSurface, background, error) to Material's colour scheme and serves the whole set
 * through MaterialTheme.appColors.
 */
data class AppColors(
    val primary: Color,
    val onSurface: Color,
    val surface: Color,
    val background: Color,
    val error: Color,
    val warning: Color,
    val successGreen: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textFieldText: Color,
    val textFieldBackground: Color,
    val textFieldBorder: Color,
    val textFieldHint: Color,
    val cardViewBackground: Color,
    val divider: Color,
    val settingsTitleContent: Color,
    val primaryButtonText: Color,
    val secondaryButtonBackground: Color,
)

/**
 * The palette GalraLixTheme starts from. The theme may replace its primary with an accent colour
 * and leaves every other role as it is.
 */
val LightColors = AppColors(
    primary = Color(0xFF3C68FF),
    onSurface = Color(0xFF19212F),
    surface = Color(0xFFFFFFFF),
    background = Color(0xFFFFFFFF),
    error = Color(0xFFE8174F),
    warning = Color(0xFFFFC94D),
    successGreen = Color(0xFF198571),
    textPrimary = Color(0xFF212121),
    textSecondary = Color(0xFF5C6A80),
    textFieldText = Color(0xFF3D4964),
    textFieldBackground = Color(0xFFF7F7F8),
    textFieldBorder = Color(0xFF97A5BB),
    textFieldHint = Color(0xFF97A5BB),
    cardViewBackground = Color(0xFFF9FAFB),
    divider = Color(0xFFCCD4E0),
    settingsTitleContent = Color(0xFFFFFFFF),
    primaryButtonText = Color(0xFFFFFFFF),
    secondaryButtonBackground = Color(0xFF19212F),
)
