/*
 * Builds the app's Compose theme. It picks the palette, passes part of it to Material, and
 * provides the full palette and the shapes as composition locals, which the appColors,
 * appTypography and appShapes extensions read.
 */
package org.galralix.core.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * A static local that defaults to LightColors, so reads outside GalraLixTheme still get the light
 * palette. Changing the provided value recomposes the whole subtree.
 */
private val LocalAppColors = staticCompositionLocalOf { LightColors }

/**
 * The app's theme: its colours, with the chosen LMS's accent as the primary colour when one is
 * set, Material's typography and the app's shapes.
 */
@Composable
fun GalraLixTheme(content: @Composable () -> Unit) {
    val colors = LmsAccentColor.light?.let { LightColors.copy(primary = it) } ?: LightColors
    // Provides again whatever shapes are already current.
    val shapes = LocalShapes.current
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = colors.primary,
            surface = colors.surface,
            onSurface = colors.onSurface,
            background = colors.background,
            error = colors.error,
        ),
        typography = Typography(),
        shapes = shapes.materialShapes,
    ) {
        CompositionLocalProvider(
            LocalAppColors provides colors,
            LocalShapes provides shapes,
            content = content,
        )
    }
}

val MaterialTheme.appColors: AppColors
    @Composable
    @ReadOnlyComposable
    get() = LocalAppColors.current

/**
 * Material's default typography as GalraLixTheme sets it, not an app-specific set.
 */
val MaterialTheme.appTypography: Typography
    @Composable
    @ReadOnlyComposable
    get() = typography

val MaterialTheme.appShapes: AppShapes
    @Composable
    @ReadOnlyComposable
    get() = LocalShapes.current
