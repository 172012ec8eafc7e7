/*
 * Drives an AI helper for content blocks. Each block id gets its own state flow that moves from
 * Idle to Loading and then to Summary, Quiz or Error, while one button-state flow is shared by
 * every block. Selecting an option either hands off to the chat view model for CHAT or launches a
 * coroutine that asks the manager for a YouTube or HTML result and publishes it. Block flows are
 * created lazily by getStateFlow or setState, so a screen may collect a block before or after its
 * first request.
 */
package org.galralix.rg.features.aiassist.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.galralix.rg.features.aiassist.data.model.AIError
import org.galralix.rg.features.aiassist.data.storage.AIContentStore
import org.galralix.rg.features.aiassist.domain.manager.AIAssistManager
import org.galralix.rg.features.aiassist.domain.model.AIRequestType

class AIAssistViewModel(
    private val manager: AIAssistManager,
    private val contentStore: AIContentStore,
    private val chatViewModel: AIAssistChatViewModel
) : ViewModel() {

    // Per-blockId state — each block gets its own StateFlow
    // so multiple blocks on the same screen don't interfere.
    private val _states = mutableMapOf<String, MutableStateFlow<AIAssistState>>()

    // Shared button expansion state
    private val _buttonState = MutableStateFlow(AIButtonState.IDLE)
    /**
     * One flow for all blocks, so a request on any block sets THINKING or SELECTED for every
     * block's button, and the last write wins.
     */
    val buttonState: StateFlow<AIButtonState> = _buttonState.asStateFlow()

    /** Returns (or lazily creates) the StateFlow for a given block. */
    fun getStateFlow(blockId: String): StateFlow<AIAssistState> =
        _states.getOrPut(blockId) {
            // A block seen first here starts Idle, and later setState calls reuse this same flow,
            // so existing collectors see updates.
            MutableStateFlow(AIAssistState.Idle(blockId))
        }.asStateFlow()

    fun onOptionSelected(
        option: AIButtonOption,
        blockId: String,
        isYouTubeVideo: Boolean = false,
        videoUrl: String? = null,
        topicName: String? = null
    ) {
        // More has no request type, so selecting it changes no state here.
        val requestType = option.requestType ?: return

        if (requestType == AIRequestType.CHAT) {
            if (isYouTubeVideo && videoUrl != null) {
                chatViewModel.registerYouTubeSource(blockId, videoUrl)
            }
            // Uses "this lesson" as the topic when none is given. The block's own state is left as
            // it was for chat.
            chatViewModel.presentChat(blockId, topicName ?: "this lesson")
            collapse()   // ← back to idle
            return
        }

        viewModelScope.launch {
            try {
                // Update per-block state to Loading
                setState(blockId, AIAssistState.Loading(blockId, requestType))
                _buttonState.value = AIButtonState.THINKING

                // The YouTube path is taken only when a URL is present as well; a YouTube block
                // with a null URL goes through the HTML request.
                val result = if (isYouTubeVideo && videoUrl != null) {
                    manager.processYouTubeRequest(blockId, videoUrl, requestType)
                } else {
                    manager.processHTMLRequest(blockId, requestType)
                }

                // Prefers the AIError's user message, then the exception message, then a fixed
                // text. return@launch skips both the delay and the success branch.
                result.onFailure { error ->
                    val userMessage = (error as? AIError)?.toUserMessage()
                        ?: error.message
                        ?: "An error occurred"
                    setState(blockId, AIAssistState.Error(blockId, userMessage))
                    _buttonState.value = AIButtonState.IDLE
                    return@launch
                }

                // Only successful results wait here: a response ready at time t is shown at t +
                // 1.5 s, while the block stays Loading and the button stays THINKING.
                delay(1500)

                result.onSuccess { aiResult ->
                    when (aiResult) {
                        is AIAssistManager.AIResult.Summary -> {
                            setState(blockId, AIAssistState.Summary(blockId, requestType, aiResult.text))
                            _buttonState.value = AIButtonState.SELECTED
                        }
                        is AIAssistManager.AIResult.Quiz -> {
                            setState(blockId, AIAssistState.Quiz(blockId, aiResult.quiz.title, aiResult.quiz))
                            _buttonState.value = AIButtonState.SELECTED
                        }
                    }
                }
            } catch (e: Exception) {
                // Handles exceptions thrown by the manager calls rather than returned as failures,
                // and resets the button so it does not stay THINKING.
                Log.e(TAG, "Error handling option selection", e)
                setState(
                    blockId,
                    AIAssistState.Error(blockId, e.message ?: "An unexpected error occurred")
                )
                _buttonState.value = AIButtonState.IDLE
            }
        }
    }

    /** Resets the given block to Idle, leaving other blocks untouched. */
    fun onClose(blockId: String) {
        // Runs even while a request for this block is still in flight, and that coroutine can
        // later overwrite this Idle.
        setState(blockId, AIAssistState.Idle(blockId))
        _buttonState.value = AIButtonState.IDLE
        // Also dismiss the chat sheet
        chatViewModel.dismiss()
    }

    /**
     * Kicks off a background transcript fetch for an embedded YouTube video
     * so the data is ready before an AI request is made.
     */
    fun prepareYouTubeTranscript(blockId: String, videoUrl: String) {
        // The result of the prefetch is not kept, and no state flow changes.
        viewModelScope.launch {
            manager.prefetchYouTubeTranscript(blockId, videoUrl)
        }
    }

    /**
     * Stores the locally-extracted HTML/Markdown text for a block.
     */
    fun onContentExtracted(blockId: String, content: String) {
        viewModelScope.launch {
            contentStore.setContent(blockId, content)
            Log.d(TAG, "++++ Content stored for block: $blockId (${content.length} chars)")
        }
    }

    // ── Button-expansion controls ─────────────────────────────────────────────

    /** Shows the primary options. */
    fun expandPrimary() { _buttonState.value = AIButtonState.EXPANDED_PRIMARY }

    /** Shows the secondary options. */
    fun expandSecondary() { _buttonState.value = AIButtonState.EXPANDED_SECONDARY }

    /** Collapse the button back to idle. */
    fun collapse() { _buttonState.value = AIButtonState.IDLE }

    // ── Private helpers ───────────────────────────────────────────────────────

    private fun setState(blockId: String, state: AIAssistState) {
        // A missing flow is created with this state as its initial value, so first-time and repeat
        // calls end the same way.
        _states.getOrPut(blockId) { MutableStateFlow(state) }.value = state
    }

    companion object {
        private const val TAG = "AIAssistViewModel"
    }
}
