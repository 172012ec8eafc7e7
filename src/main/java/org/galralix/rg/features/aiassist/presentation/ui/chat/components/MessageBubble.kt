/*
 * Renders one chat message as a stateless composable, choosing a layout from the message's role.
 * System messages appear as dimmed, centered small text. User messages appear as a right-aligned
 * bubble in the primary color. Assistant messages appear as a left-aligned bubble after a circular
 * icon avatar. The function reads only the message's role, text and isStreaming, so each
 * recomposition redraws whatever message the caller passes in.
 */
package org.galralix.rg.features.aiassist.presentation.ui.chat.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.galralix.core.ui.theme.appColors
import org.galralix.core.ui.theme.appTypography
import org.galralix.rg.R
import org.galralix.rg.features.aiassist.domain.model.chat.ChatMessage
import org.galralix.rg.features.aiassist.domain.model.chat.ChatRole
import org.galralix.rg.features.aiassist.presentation.ui.components.TypingIndicator

@Composable
fun MessageBubble(message: ChatMessage) {
    when (message.role) {
        // System text fills the width and uses onSurface at 60% alpha, so it reads as a note
        // rather than a bubble; empty text still leaves 4 dp of vertical padding.
        ChatRole.SYSTEM -> {
            Text(
                text = message.text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                color = MaterialTheme.appColors.onSurface.copy(alpha = 0.6f),
                style = MaterialTheme.appTypography.bodySmall,
                textAlign = TextAlign.Center,
            )
        }
        ChatRole.USER -> {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                // The Row measures the 32 dp spacer first and gives the text only the width that
                // remains, so a long bubble stops short of the start edge. Arrangement.End keeps
                // short bubbles against the end edge.
                Spacer(Modifier.width(32.dp))
                // Empty user text is swapped for a localized placeholder, so the bubble never
                // shrinks to bare padding.
                Text(
                    text = message.text.ifEmpty { stringResource(R.string.ai_assist_chat_empty_message) },
                    modifier = Modifier
                        .background(MaterialTheme.appColors.primary, RoundedCornerShape(18.dp))
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    color = Color.White,
                    style = MaterialTheme.appTypography.bodyLarge,
                )
            }
        }
        ChatRole.ASSISTANT -> {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .background(MaterialTheme.appColors.primary, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        Icons.Filled.AutoAwesome,
                        contentDescription = null,
                        tint = Color.White,
                        modifier = Modifier.size(20.dp),
                    )
                }
                Spacer(Modifier.width(8.dp))
                // Weighted children are measured after the unweighted avatar and spacers, so the
                // trailing 32 dp gap is always reserved. With fill = false, a short reply still
                // shrinks to its text instead of stretching to the full remaining width.
                Box(modifier = Modifier.weight(1f, fill = false), contentAlignment = Alignment.TopStart) {
                    // Text appears as soon as any exists, even while streaming, so partial replies
                    // show as they grow.
                    if (message.text.isNotEmpty()) {
                        Text(
                            text = message.text,
                            modifier = Modifier
                                .background(
                                    MaterialTheme.appColors.cardViewBackground,
                                    RoundedCornerShape(18.dp),
                                )
                                .padding(horizontal = 16.dp, vertical = 10.dp),
                            color = MaterialTheme.appColors.textPrimary,
                            style = MaterialTheme.appTypography.bodyLarge,
                        )
                    }
                    // Cases: streaming with empty text shows only the indicator. Streaming with
                    // text shows only the text. Not streaming with empty text leaves this box
                    // empty beside the avatar.
                    if (message.isStreaming && message.text.isEmpty()) {
                        TypingIndicator(
                            modifier = Modifier
                                .background(
                                    MaterialTheme.appColors.primary,
                                    RoundedCornerShape(18.dp),
                                )
                                .padding(horizontal = 16.dp, vertical = 10.dp),
                        )
                    }
                }
                // The trailing spacer mirrors the user bubble's leading spacer, so neither
                // sender's bubble spans the full row.
                Spacer(Modifier.width(32.dp))
            }
        }
    }
}
