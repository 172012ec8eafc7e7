/*
 * Renders the AI assistant chat from four state flows of AIAssistChatViewModel: the messages, the
 * connection phase, whether a reply is streaming, and the input text. Each is collected as Compose
 * state, so any change recomposes the screen. Typing writes back into the view model's inputText,
 * and sending calls sendCurrentMessage.
 */
package org.galralix.rg.features.aiassist.presentation.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.galralix.core.ui.theme.appColors
import org.galralix.rg.features.aiassist.presentation.ui.chat.components.ChatHeader
import org.galralix.rg.features.aiassist.presentation.ui.chat.components.ChatInputField
import org.galralix.rg.features.aiassist.presentation.ui.chat.components.MessageBubble
import org.galralix.rg.features.aiassist.presentation.viewmodel.AIAssistChatViewModel

/**
 * The chat sheet: header with the connection phase, the messages, and the input field.
 */
@Composable
fun AIAssistChatScreen(
    viewModel: AIAssistChatViewModel,
    onClose: () -> Unit
) {
    val messages by viewModel.messages.collectAsState()
    val phase by viewModel.phase.collectAsState()
    val isStreaming by viewModel.isStreaming.collectAsState()
    val inputText by viewModel.inputText.collectAsState()
    // Kept across recompositions so that the scroll effect below moves the same list.
    val listState = rememberLazyListState()

    // Keeps the newest message, or the growing streamed reply, in view.
    LaunchedEffect(messages.size, messages.lastOrNull()?.text) {
        // The guard avoids scrolling to index -1 when the chat is empty.
        if (messages.isNotEmpty()) listState.animateScrollToItem(messages.lastIndex)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.appColors.background)
    ) {
        ChatHeader(phase = phase, onDismiss = onClose)
        // weight(1f) gives the list all the height left over by the header and the input field,
        // which keeps the field at the bottom.
        LazyColumn(
            state = listState,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Keys are message ids, which must be unique within the list; a duplicate key makes
            // LazyColumn throw.
            items(messages, key = { it.id }) { message ->
                MessageBubble(message)
            }
        }
        // Typing writes each edit straight into the view model's inputText, which is then
        // collected back as inputText above.
        ChatInputField(
            text = inputText,
            onTextChange = { viewModel.inputText.value = it },
            onSend = { viewModel.sendCurrentMessage() },
            // isStreaming is read here so the field recomposes when a reply ends.
            enabled = viewModel.isReadyToSend && !isStreaming
        )
    }
}
