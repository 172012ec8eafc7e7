/*
 * Supplies the app's shape set to composables that read LocalShapes; the AppShapes built here is
 * the fallback returned when no provider sits above the reader.
 */
package org.galralix.core.ui.theme

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * Being static, a newly provided value recomposes the whole provided subtree instead of tracking
 * individual reads, which fits values that rarely change.
 */
val LocalShapes = staticCompositionLocalOf {
    // The Material scale rises 4, 8, 12, 16, 24 dp, while the bottom sheet rounds only its top
    // corners so its bottom edge stays square.
    AppShapes(
        materialShapes = Shapes(
            extraSmall = RoundedCornerShape(4.dp),
            small = RoundedCornerShape(8.dp),
            medium = RoundedCornerShape(12.dp),
            large = RoundedCornerShape(16.dp),
            extraLarge = RoundedCornerShape(24.dp),
        ),
        dashboardCardShape = RoundedCornerShape(8.dp),
        loadingCardShape = RoundedCornerShape(8.dp),
        topSheetShape = RoundedCornerShape(CornerSize(8.dp)),
        bottomSheetShape = RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp),
        buttonShape = RoundedCornerShape(12.dp),
        textInputShape = RoundedCornerShape(6.dp),
        accordionShape = RoundedCornerShape(24.dp),
        accordionInnerShape = RoundedCornerShape(8.dp),
        primaryButtonShape = RoundedCornerShape(24.dp),
        primaryOutlineButtonShape = RoundedCornerShape(8.dp),
    )
}
