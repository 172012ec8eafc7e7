/*
 * Draws a modal dialog frame: a full-screen layer that turns taps into a dismiss request, with the
 * caller's content in a padded, clipped card centred on it.
 */
package org.galralix.core.presentation.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import org.galralix.core.ui.noRippleClickable
import org.galralix.core.ui.theme.appColors
import org.galralix.core.ui.theme.appShapes

/**
 * A dialog's card, centred at most 640dp wide; a tap outside it asks to dismiss.
 */
@Composable
fun DefaultDialogBox(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Covers the whole screen with no ripple, so any tap outside the card calls onDismissRequest.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .noRippleClickable(onDismissRequest),
        contentAlignment = Alignment.Center,
    ) {
        // The caller's modifier applies to the card only, ahead of its padding, width cap and
        // clip. The card's empty click handler takes taps on the card, so they never reach the
        // outer dismiss layer.
        Box(
            modifier = modifier
                .padding(16.dp)
                .widthIn(max = 640.dp)
                .clip(MaterialTheme.appShapes.cardShape)
                .background(MaterialTheme.appColors.background)
                .noRippleClickable {},
        ) {
            content()
        }
    }
}
