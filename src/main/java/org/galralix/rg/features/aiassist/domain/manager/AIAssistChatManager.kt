/*
 * Runs one AI chat session at a time over a shared chat client. openChat finds the text for a
 * block, builds a request from it and connects. sendMessage sends each prompt together with that
 * stored request, and closeChat disconnects and clears it. A block's text comes from the content
 * store when it is non-blank. Otherwise it comes from a transcript fetched from a YouTube URL
 * registered for the block, and that transcript is then saved to the store.
 */
package org.galralix.rg.features.aiassist.domain.manager

import kotlinx.coroutines.flow.Flow
import org.galralix.rg.features.aiassist.data.api.YouTubeTranscriptService
import org.galralix.rg.features.aiassist.data.api.chat.AIAssistChatClient
import org.galralix.rg.features.aiassist.data.api.chat.ChatEvent
import org.galralix.rg.features.aiassist.data.model.AIRequest
import org.galralix.rg.features.aiassist.data.storage.AIContentStore

class AIAssistChatManager(
    private val chatClient: AIAssistChatClient,
    private val contentStore: AIContentStore,
    private val transcriptService: YouTubeTranscriptService
) {
    /**
     * Set by openChat before it connects and cleared by closeChat; while it is null, sendMessage
     * returns a failure without calling the client.
     */
    private var currentRequest: AIRequest? = null
    /**
     * Maps a block id to its URL; no entry is ever removed, so a registered block keeps using a
     * transcript request in later sessions.
     */
    private val youtubeSources = mutableMapOf<String, String>()

    val chatEvents: Flow<ChatEvent> = chatClient.events

    /**
     * Loads content for a block, prepares the request payload, and connects the chat client.
     */
    suspend fun openChat(blockId: String, topicName: String): Result<Unit> {
        return try {
            println("+++ AIAssistChatManager: opening chat for blockId=$blockId topicName=$topicName")
            val content = fetchSourceContent(blockId)
            println("+++ AIAssistChatManager: content ready blockId=$blockId chars=${content.length}")
            currentRequest = makeRequest(blockId, content)
            chatClient.connect()
            Result.success(Unit)
        } catch (e: Exception) {
            println("+++ AIAssistChatManager: failed to open chat error=${e.message}")
            Result.failure(e)
        }
    }

    suspend fun sendMessage(prompt: String): Result<Unit> {
        val request = currentRequest ?: return Result.failure(
            IllegalStateException("No active chat session")
        )

        return try {
            println("+++ AIAssistChatManager: sending message blockId=${request.blockId} chars=${prompt.length}")
            chatClient.send(prompt, request)
            Result.success(Unit)
        } catch (e: Exception) {
            println("+++ AIAssistChatManager: failed to send message error=${e.message}")
            Result.failure(e)
        }
    }

    fun closeChat() {
        println("+++ AIAssistChatManager: closing chat")
        chatClient.disconnect()
        currentRequest = null
    }

    fun registerYouTubeSource(blockId: String, url: String) {
        youtubeSources[blockId] = url
        println("+++ AIAssistChatManager: registered YouTube source blockId=$blockId url=$url")
    }

    fun cleanup() {
        chatClient.cleanup()
    }

    // Prefers non-blank stored content; otherwise fetches and stores the YouTube transcript for the block.
    private suspend fun fetchSourceContent(blockId: String): String {
        contentStore.getContent(blockId)?.takeIf { it.trim().isNotEmpty() }?.let {
            println("+++ AIAssistChatManager: using cached content blockId=$blockId")
            return it
        }

        youtubeSources[blockId]?.let { url ->
            println("+++ AIAssistChatManager: fetching YouTube transcript blockId=$blockId")
            // getOrThrow rethrows the fetch error, and openChat's catch turns it into a failed
            // Result; the transcript is stored only on success, so the next open for this block
            // reads it from the store.
            return transcriptService.fetchTranscript(url)
                .onSuccess { transcript -> contentStore.setContent(blockId, transcript) }
                .onFailure { error ->
                    println("+++ AIAssistChatManager: failed to fetch transcript error=${error.message}")
                }
                .getOrThrow()
        }

        println("+++ AIAssistChatManager: missing content blockId=$blockId")
        throw IllegalStateException("No content available for block $blockId")
    }

    private fun makeRequest(blockId: String, content: String): AIRequest {
        // The choice depends on whether the block is registered, not on where the text came from,
        // so a registered block whose store already held text still gets a transcript request.
        return if (youtubeSources.containsKey(blockId)) {
            AIRequest.withTranscripts(blockId, content)
        } else {
            AIRequest.withHTML(blockId, content)
        }
    }
}
