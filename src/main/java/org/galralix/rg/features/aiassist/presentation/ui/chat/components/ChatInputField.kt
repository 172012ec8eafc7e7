/*
 * Renders a chat input bar: a text field next to a circular send button. The caller owns the text,
 * passing it in through text and getting each edit back through onTextChange. A tap on the button
 * hides the soft keyboard and clears focus, then calls onSend only when enabled is true. The
 * enabled flag also sets the button's background colour.
 */
package org.galralix.rg.features.aiassist.presentation.ui.chat.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.galralix.core.ui.theme.appColors
import org.galralix.core.ui.theme.appTypography
import org.galralix.rg.R

/**
 * The field keeps no state of its own, so the caller must store the value from onTextChange and
 * pass it back as text, or typed characters will not appear.
 */
@Composable
fun ChatInputField(
    text: String,
    onTextChange: (String) -> Unit,
    onSend: () -> Unit,
    enabled: Boolean
) {
    // The soft keyboard controller can be null, which is why the click handler calls hide()
    // through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // The background comes before padding and imePadding, so the surface colour fills the padded
    // area and the inset that lifts the row above the keyboard.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.appColors.surface)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .imePadding(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The weight gives the field all width left after the 48dp button and the 12dp gap. For
        // example, on a 360dp screen that is 360 − 32 − 12 − 48 = 268dp. maxLines caps its height
        // at three lines.
        OutlinedTextField(
            value = text,
            onValueChange = onTextChange,
            modifier = Modifier.weight(1f),
            textStyle = MaterialTheme.appTypography.bodyLarge,
            placeholder = {
                Text(text = stringResource(R.string.ai_assist_chat_input_placeholder))
            },
            maxLines = 3,
            shape = RoundedCornerShape(16.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = MaterialTheme.appColors.textPrimary,
                unfocusedTextColor = MaterialTheme.appColors.textPrimary,
            )
        )
        // When disabled, the button is greyed out with onSurface at 30% alpha, but it stays
        // clickable.
        val sendBackground = if (enabled)
            MaterialTheme.appColors.primary
        else
            MaterialTheme.appColors.onSurface.copy(alpha = 0.3f)

        // Hide the keyboard and drop focus on every tap; only send while enabled
        val onClick = remember(
            keyboardController, focusManager, enabled, onSend
        ) {
            {
                keyboardController?.hide()
                focusManager.clearFocus()
                // Because enabled is a remember key, this check reads the current value rather
                // than the value captured on the first composition.
                if (enabled) {
                    onSend()
                }
            }
        }

        // The clickable has no enabled argument, so taps still reach onClick while the button is
        // disabled.
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(sendBackground)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.rg_ic_send),
                contentDescription = stringResource(R.string.rg_send_message),
                modifier = Modifier.padding(7.dp),
                tint = Color.White
            )
        }
    }
}

private val placeholderContent: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.ai_assist_chat_input_placeholder),
        color = MaterialTheme.appColors.textSecondary,
        style = MaterialTheme.appTypography.bodyLarge
    )
}
