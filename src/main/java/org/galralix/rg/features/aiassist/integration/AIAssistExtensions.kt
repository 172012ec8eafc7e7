package org.galralix.rg.features.aiassist.integration

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import org.koin.compose.koinInject
import org.galralix.core.rg.screenextension.ScreenExtension
import org.galralix.core.rg.screenextension.ScreenExtensionsRegistry
import org.galralix.core.rg.screenextension.ScreenHook
import org.galralix.rg.RgConfig
import org.galralix.rg.features.aiassist.presentation.ui.AIButton
import org.galralix.rg.features.aiassist.presentation.ui.AIOverlayScreen
import org.galralix.rg.features.aiassist.presentation.ui.chat.AIAssistChatScreen
import org.galralix.rg.features.aiassist.presentation.viewmodel.AIAssistChatViewModel
import org.galralix.rg.features.aiassist.presentation.viewmodel.AIAssistState
import org.galralix.rg.features.aiassist.presentation.viewmodel.AIAssistViewModel

/**
 * Screen extension keys for the two content types that support the AI Assist overlay.
 */
const val HTML_UNIT_KEY = "html_unit"
const val YOUTUBE_UNIT_KEY = "youtube_unit"

/**
 * Registers extensions for AI Assist.
 */
fun registerAIAssistExtensions(rgConfig: RgConfig) {

    // When the feature is off, neither key gets an extension.
    if (!rgConfig.isAIAssistEnabled()) {
        return
    }

    // Register AI Assist extension for HTML content unit screen
    ScreenExtensionsRegistry.registerUiExtension(
        screen = HTML_UNIT_KEY,
        extension = ScreenExtension(
            hook = ScreenHook.OVERLAY,
            priority = 10
        ) { args ->
            val blockId = args["blockId"] as? String
            // A missing or non-String blockId yields false without composing the overlay.
            if (blockId != null) {
                AIAssistComposable(blockId, isYouTubeVideo = false, videoUrl = null)
                true
            } else {
                false
            }
        }
    )

    // Register AI Assist extension for YouTube content unit screen
    ScreenExtensionsRegistry.registerUiExtension(
        screen = YOUTUBE_UNIT_KEY,
        extension = ScreenExtension(
            hook = ScreenHook.OVERLAY,
            priority = 10
        ) { args ->
            val blockId = args["blockId"] as? String
            val videoUrl = args["videoUrl"] as? String
            // Both blockId and videoUrl must be Strings; if either is missing or of another type,
            // nothing is composed and false is returned.
            if (blockId != null && videoUrl != null) {
                AIAssistComposable(blockId, isYouTubeVideo = true, videoUrl = videoUrl)
                true
            } else {
                false
            }
        }
    )
}

/**
 * Composable that handles the AI Assist overlay UI and interactions for a given unit.
 *
 * This composable manages both YouTube and HTML content types through the same OVERLAY hook.
 *
 * State flows:
 * - uiState: Controls the overlay state
 * - buttonState: Controls the AI button
 * - isChatPresented: Whether the chat screen is shown
 *
 * @param blockId the ID of the current unit block
 * @param isYouTubeVideo whether the current content is a YouTube video
 * @param videoUrl the URL of the YouTube video (if applicable)
 */
@Composable
private fun AIAssistComposable(
    blockId: String,
    isYouTubeVideo: Boolean,
    videoUrl: String?
) {
    val viewModel: AIAssistViewModel = koinInject()
    val chatViewModel: AIAssistChatViewModel = koinInject()

    // Overlay state is looked up per block, while button state and chat presentation are not keyed
    // by block.
    val uiState by viewModel.getStateFlow(blockId).collectAsState()
    val buttonState by viewModel.buttonState.collectAsState()
    val isChatPresented by chatViewModel.isPresented.collectAsState()

    // Keyed on blockId and videoUrl, so the transcript is prepared again whenever either changes.
    // For HTML units this effect does nothing.
    LaunchedEffect(blockId, videoUrl) {
        if (isYouTubeVideo && videoUrl != null) {
            viewModel.prepareYouTubeTranscript(blockId, videoUrl)
        }
    }

    // Box draws later children on top, so the chat or overlay covers the button.
    Box(modifier = Modifier.fillMaxSize()) {

        AIButton(
            state = buttonState,
            onExpand = { viewModel.expandPrimary() },
            onExpandSecondary = { viewModel.expandSecondary() },
            onCollapse = { viewModel.collapse() },
            onOptionClick = { option ->
                viewModel.onOptionSelected(
                    option = option,
                    blockId = blockId,
                    isYouTubeVideo = isYouTubeVideo,
                    videoUrl = videoUrl,
                    topicName = null
                )
            }
        )
        // Chat takes precedence: the overlay is shown only while the chat is not presented and the
        // block's state is not Idle; otherwise only the button renders.
        when {
            isChatPresented -> AIAssistChatScreen(
                viewModel = chatViewModel,
                onClose = {
                    chatViewModel.dismiss()
                    viewModel.onClose(blockId)
                }
            )

            uiState !is AIAssistState.Idle -> {
                AIOverlayScreen(
                    state = uiState,
                    onClose = { viewModel.onClose(blockId) }
                )
            }
        }

    }
}
