package org.galralix.rg.features.aiassist.presentation.ui.chat.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import org.galralix.rg.R

/**
 * One shared top-level lambda. contentDescription gives screen readers a label for this icon-only
 * close control.
 */
private val closeIconContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = stringResource(R.string.ai_assist_close),
        tint = Color.White
    )
}
