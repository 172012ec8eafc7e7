/*
 * Stores one composable lambda that draws a white close icon for the QR scanner.
 */
package org.galralix.rg.features.lmsselection

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The tint is fixed white rather than themed, and the content description is a literal string.
 */
internal val qrScannerCloseIconContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "Close",
        tint = Color.White
    )
}
