/*
 * Drives an AI assistant chat panel tied to one content block at a time. presentChat opens a
 * session through AIAssistChatManager, sendCurrentMessage posts a prompt, and one collector
 * started in init turns the manager's chatEvents into updates of the message list, phase and
 * streaming flag. A send adds a user message plus an empty assistant placeholder whose id goes
 * into streamingMessageID, so that Chunk and Completed events add their text to that message.
 * Error, Disconnected or a failed send end streaming. dismiss resets every field and closes the
 * manager's chat.
 */
package org.galralix.rg.features.aiassist.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.galralix.rg.features.aiassist.data.api.chat.ChatEvent
import org.galralix.rg.features.aiassist.domain.manager.AIAssistChatManager
import org.galralix.rg.features.aiassist.domain.model.chat.ChatMessage
import org.galralix.rg.features.aiassist.domain.model.chat.ChatRole

class AIAssistChatViewModel(
    private val chatManager: AIAssistChatManager
) : ViewModel() {

    private val _messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    val messages: StateFlow<List<ChatMessage>> = _messages.asStateFlow()

    private val _phase = MutableStateFlow<Phase>(Phase.Hidden)
    val phase: StateFlow<Phase> = _phase.asStateFlow()

    private val _isPresented = MutableStateFlow(false)
    val isPresented: StateFlow<Boolean> = _isPresented.asStateFlow()

    private val _isStreaming = MutableStateFlow(false)
    val isStreaming: StateFlow<Boolean> = _isStreaming.asStateFlow()

    val inputText = MutableStateFlow("")
    /**
     * A plain getter rather than a flow, so it is worked out again on each read and tells no
     * collector when it changes. In phase Connected with no stream, input "  hi " gives true,
     * while "   " gives false because of trim.
     */
    val isReadyToSend: Boolean
        get() = _phase.value is Phase.Connected && inputText.value.trim().isNotEmpty() && !_isStreaming.value

    /**
     * presentChat compares against currentBlockID to decide whether a new block replaces the open
     * chat. A non-null currentTopicName is what lets the welcome message be added on Connected.
     */
    private var currentBlockID: String? = null
    private var currentTopicName: String? = null
    /**
     * Id of the assistant message that receives incoming chunks. When it is null, the next chunk
     * starts a new assistant message.
     */
    private var streamingMessageID: UUID? = null

    init {
        observeChatEvents()
    }

    fun presentChat(blockID: String, topicName: String) {
        // Presenting for another block while a chat is open dismisses it first, so the check below
        // passes and a fresh session starts. Presenting again for the same block returns early and
        // keeps the existing messages.
        if (_isPresented.value && currentBlockID != blockID) {
            println("+++ AIAssistChat: auto-closing previous chat blockId=$currentBlockID")
            dismiss()
        }

        if (_isPresented.value) {
            println("+++ AIAssistChat: already presented for blockId=$blockID")
            return
        }

        _isPresented.value = true
        _phase.value = Phase.Preparing
        _messages.value = emptyList()
        inputText.value = ""
        currentBlockID = blockID
        currentTopicName = topicName

        println("+++ AIAssistChatViewModel present blockID=$blockID topicName=$topicName")

        // Only a failure changes the phase here. On success the phase stays Preparing until the
        // collector receives ChatEvent.Connected.
        viewModelScope.launch {
            chatManager.openChat(blockID, topicName).onFailure { error ->
                _phase.value = Phase.Error(error.getUserFacingMessage())
                println("+++ AIAssistChatViewModel prepare failed error=${error.message}")
            }
        }
    }

    fun dismiss() {
        // isPresented is cleared first, so a Disconnected event handled after this point leaves
        // the phase Hidden rather than setting Error.
        _isPresented.value = false

        _phase.value = Phase.Hidden
        _isStreaming.value = false
        streamingMessageID = null

        chatManager.closeChat()

        currentBlockID = null
        currentTopicName = null
        _messages.value = emptyList()
        inputText.value = ""

        println("+++ AIAssistChatViewModel dismissed")
    }

    fun sendCurrentMessage() {
        val prompt = inputText.value.trim()
        // Only blank input is rejected here. The phase and streaming checks are in isReadyToSend,
        // which this method does not read.
        if (prompt.isEmpty()) return

        inputText.value = ""
        appendUserMessage(prompt)
        // The placeholder id is stored before the launch, so chunks from the collector go into
        // this message instead of creating a second assistant message.
        val placeholder = appendAssistantPlaceholder()
        streamingMessageID = placeholder.id
        _isStreaming.value = true

        println("+++ AIAssistChatViewModel send prompt blockID=$currentBlockID chars=${prompt.length}")

        viewModelScope.launch {
            // On failure the placeholder itself is turned into the error message.
            chatManager.sendMessage(prompt).onFailure { error ->
                failStreaming(placeholder, error.getUserFacingMessage())
                println("+++ AIAssistChatViewModel send failed error=${error.message}")
            }
        }
    }

    fun registerYouTubeSource(blockID: String, url: String) {
        chatManager.registerYouTubeSource(blockID, url)
    }

    fun handleBlockChange() {
        if (_isPresented.value) {
            dismiss()
        }
    }

    private fun observeChatEvents() {
        viewModelScope.launch {
            chatManager.chatEvents.collect { event ->
                when (event) {
                    is ChatEvent.Connected -> {
                        // The welcome text is added only while a topic is set, and dismiss clears
                        // the topic.
                        _phase.value = Phase.Connected

                        // Append welcome message once connected
                        if (currentTopicName != null) {
                            val welcomeMessage = ChatMessage(
                                role = ChatRole.ASSISTANT,
                                text = "Hi! What can I help you?"
                            )
                            _messages.value = _messages.value + welcomeMessage
                            println("+++ AIAssistChatViewModel appended welcome message count=${_messages.value.size}")
                        }
                    }
                    is ChatEvent.Info -> Unit
                    is ChatEvent.Chunk -> {
                        appendAssistantChunk(event.text, true)
                    }
                    is ChatEvent.Completed -> {
                        println("+++ AIAssistChatViewModel completed chars=${event.text?.length ?: 0}")
                        // A null final text appends nothing. For example, chunks "Hel" and "lo"
                        // followed by Completed(null) leave one message "Hello" with isStreaming
                        // false.
                        appendAssistantChunk(event.text ?: "", false)
                        streamingMessageID = null
                        _isStreaming.value = false
                    }
                    is ChatEvent.Error -> {
                        // appendSystemMessage also ends any streaming, the reply's included, so the
                        // send button can enable again.
                        appendSystemMessage(event.message)
                        _phase.value = Phase.Error(event.message)
                    }
                    is ChatEvent.Disconnected -> {
                        // The partly streamed reply keeps its text and is only marked as no longer
                        // streaming.
                        _messages.value = _messages.value.map { if (it.id == streamingMessageID) it.copy(isStreaming = false) else it }
                        _isStreaming.value = false
                        streamingMessageID = null
                        if (_isPresented.value) {
                            // Uses the event's reason, or "Connection lost." when it is null, and
                            // only while the panel is shown.
                            _phase.value = Phase.Error(event.reason ?: "Connection lost.")
                        }
                    }
                }
            }
        }
    }

    private fun appendUserMessage(text: String) {
        _messages.value = _messages.value + ChatMessage(role = ChatRole.USER, text = text)
        println("+++ AIAssistChatViewModel appended user message count=${_messages.value.size}")
    }

    private fun appendSystemMessage(text: String) {
        // The streaming message is closed before the system message is appended after it, so the
        // error always comes last in the list.
        _messages.value = _messages.value.map { if (it.id == streamingMessageID) it.copy(isStreaming = false) else it } +
            ChatMessage(role = ChatRole.SYSTEM, text = text)
        streamingMessageID = null
        _isStreaming.value = false
        println("+++ AIAssistChatViewModel appended system message count=${_messages.value.size}")
    }

    private fun appendAssistantChunk(text: String, isStreaming: Boolean) {
        val currentStreamingID = streamingMessageID
        val updated = _messages.value.toMutableList()
        // If the stored id is no longer in the list, for example after dismiss cleared it, the
        // chunk is dropped and the list is reassigned unchanged.
        if (currentStreamingID != null) {
            val index = updated.indexOfFirst { it.id == currentStreamingID }
            if (index != -1) {
                val existing = updated[index]
                updated[index] = existing.copy(
                    text = existing.text + text,
                    isStreaming = isStreaming
                )
                println("+++ AIAssistChatViewModel update assistant chars=${text.length} streaming=$isStreaming")
            }
        } else {
            // A new message becomes the streaming target even when isStreaming is false. The
            // Completed handler resets the id right after this call.
            val message = ChatMessage(role = ChatRole.ASSISTANT, text = text, isStreaming = isStreaming)
            updated.add(message)
            streamingMessageID = message.id
        println("+++ AIAssistChatViewModel append assistant new chars=${text.length} streaming=$isStreaming")
    }

        _messages.value = updated
        println("+++ AIAssistChatViewModel messages count=${_messages.value.size}")
    }

    private fun appendAssistantPlaceholder(): ChatMessage =
        ChatMessage(role = ChatRole.ASSISTANT, text = "", isStreaming = true).also {
            _messages.value = _messages.value + it
        }

    private fun failStreaming(message: ChatMessage, error: String) {
        val updated = _messages.value.toMutableList()
        val index = updated.indexOfFirst { it.id == message.id }
        if (index != -1) {
            // Built from the passed-in placeholder rather than from the current list entry, so any
            // text already streamed into it is replaced by the error. It keeps its id and its
            // place in the list.
            updated[index] = message.copy(
                role = ChatRole.SYSTEM,
                text = error,
                isStreaming = false
            )
            _messages.value = updated
        } else {
            // If the placeholder is gone, the error is appended as a separate system message.
            appendSystemMessage(error)
        }
        streamingMessageID = null
        _isStreaming.value = false
    }

    private fun Throwable?.getUserFacingMessage(): String {
        // Used when the Throwable or its message is null.
        return this?.message ?: "An unknown error occurred"
    }

    override fun onCleared() {
        super.onCleared()
        // Lets the manager release its resources when the ViewModel is destroyed, even if dismiss
        // was never called.
        chatManager.cleanup()
    }

    /**
     * Hidden while closed, Preparing until the manager reports Connected, and Error carrying the
     * text to show the user.
     */
    sealed class Phase {
        object Hidden : Phase()
        object Preparing : Phase()
        object Connected : Phase()
        data class Error(val message: String) : Phase()
    }
}
