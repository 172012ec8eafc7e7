/*
 * Draws the top bar of the assistant chat. On the left is a fixed title with a subtitle picked
 * from the current view-model phase, and on the right a round close button that calls the caller's
 * onDismiss. The composable keeps no state of its own and redraws whenever the caller passes a new
 * phase.
 */
package org.galralix.rg.features.aiassist.presentation.ui.chat.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.galralix.core.ui.theme.appColors
import org.galralix.core.ui.theme.appTypography
import org.galralix.rg.R
import org.galralix.rg.features.aiassist.presentation.viewmodel.AIAssistChatViewModel

@Composable
fun ChatHeader(phase: AIAssistChatViewModel.Phase, onDismiss: () -> Unit) {
    // Each of the four phase cases maps to its own subtitle string, so the subtitle follows the
    // chat's state; Hidden gets the empty-header string.
    val subtitleResId = when (phase) {
        is AIAssistChatViewModel.Phase.Hidden -> R.string.ai_assist_chat_header_empty
        is AIAssistChatViewModel.Phase.Preparing ->
            R.string.ai_assist_chat_header_preparing
        is AIAssistChatViewModel.Phase.Connected ->
            R.string.ai_assist_chat_header_connected
        is AIAssistChatViewModel.Phase.Error -> R.string.ai_assist_chat_header_error
    }
    // SpaceBetween pushes the text column to the start edge and the close button to the end edge;
    // the two padding calls add up to 24dp on each side, 12dp above and 16dp below.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .padding(top = 12.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.ai_assist_chat_header_title),
                color = MaterialTheme.appColors.textPrimary,
                style = MaterialTheme.appTypography.titleLarge,
            )
            Text(
                text = stringResource(subtitleResId),
                color = MaterialTheme.appColors.onSurface.copy(alpha = 0.6f),
                style = MaterialTheme.appTypography.bodySmall,
            )
        }
        IconButton(
            modifier = Modifier
                .size(32.dp)
                .background(
                    color = MaterialTheme.appColors.primary,
                    shape = CircleShape,
                ),
            onClick = onDismiss,
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = stringResource(R.string.ai_assist_close),
                tint = Color.White,
            )
        }
    }
}

/**
 * Holds a white Close icon with the same content description as the header's button icon, wrapped
 * in a composable lambda.
 */
private val closeIconContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = stringResource(R.string.ai_assist_close),
        tint = Color.White
    )
}
