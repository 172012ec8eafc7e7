/*
 * Groups the app's corner shapes together with Material's shape set for the theme.
 */
package org.galralix.core.ui.theme

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

/**
 * GalraLixTheme hands materialShapes to MaterialTheme; the other shapes are read through
 * MaterialTheme.appShapes.
 */
data class AppShapes(
    val materialShapes: Shapes,
    val dashboardCardShape: CornerBasedShape,
    val loadingCardShape: CornerBasedShape,
    val topSheetShape: CornerBasedShape,
    val bottomSheetShape: CornerBasedShape,
    val buttonShape: CornerBasedShape,
    val textInputShape: CornerBasedShape,
    val accordionShape: CornerBasedShape,
    val accordionInnerShape: CornerBasedShape,
    val primaryButtonShape: CornerBasedShape,
    val primaryOutlineButtonShape: CornerBasedShape,
) {
    /**
     * These are aliases: text fields use the text input shape, and cards use the dashboard card
     * shape. Changing those fields changes these too.
     */
    val textFieldShape: CornerBasedShape
        get() = textInputShape

    /**
     * DefaultDialogBox clips its card to this shape.
     */
    val cardShape: CornerBasedShape
        get() = dashboardCardShape

    /** The rounded top of a screen's content below its header. */
    val screenBackgroundShape: CornerBasedShape
        get() = RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp)
}
