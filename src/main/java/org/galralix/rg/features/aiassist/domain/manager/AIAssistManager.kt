package org.galralix.rg.features.aiassist.domain.manager

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.galralix.rg.features.aiassist.data.api.EdxAIClient
import org.galralix.rg.features.aiassist.data.api.YouTubeTranscriptService
import org.galralix.rg.features.aiassist.data.model.AIError
import org.galralix.rg.features.aiassist.data.model.AIQuiz
import org.galralix.rg.features.aiassist.data.model.AIQuizParser
import org.galralix.rg.features.aiassist.data.model.AIRequest
import org.galralix.rg.features.aiassist.data.storage.AIContentStore
import org.galralix.rg.features.aiassist.domain.model.AIRequestType

/**
 * Orchestrates AI requests by combining network requests with local storage.
 * 
 * Responsibilities:
 * - Route requests to appropriate API (HTML vs Transcript)
 * - Cache fetched transcripts locally
 * - Handle request coordination
 * 
 * Responsibility: AI flow orchestration
 */
class AIAssistManager(
    private val edxAIClient: EdxAIClient,
    private val youtubeTranscriptService: YouTubeTranscriptService,
    private val contentStore: AIContentStore,
) {
    
    companion object {
        private const val TAG = "AIAssistManager"
    }
    
    // Track in-flight transcript requests to avoid duplicate fetches
    private val transcriptInFlight = mutableSetOf<String>()
    
    /**
     * Process AI request for HTML content.
     * 
     * @param blockId The block ID
     * @param requestType Type of AI request
     * @return Result with AI response or error
     */
    suspend fun processHTMLRequest(
        blockId: String,
        requestType: AIRequestType
    ): Result<AIResult> = withContext(Dispatchers.IO) {
        try {
            // The same store holds HTML and transcripts, keyed by blockId. A missing entry returns
            // a failure without reaching the network.
            val htmlContent = contentStore.getContent(blockId)
                ?: return@withContext Result.failure(AIError.ContentNotAvailable)
            
            val request = AIRequest.withHTML(blockId, htmlContent)
            makeAIRequest(request, requestType)
            
        } catch (e: AIError) {
            // Caught before Exception so an AIError keeps its type instead of being wrapped as
            // NetworkError.
            Result.failure(e)
        } catch (e: Exception) {
            Log.e(TAG, "++++ Error processing HTML request", e)
            Result.failure(AIError.NetworkError(e.message ?: "Unknown error"))
        }
    }
    
    /**
     * Process AI request for YouTube content.
     * Fetches transcript if not cached.
     * 
     * @param blockId The block ID
     * @param videoUrl The YouTube video URL
     * @param requestType Type of AI request
     * @return Result with AI response or error
     */
    suspend fun processYouTubeRequest(
        blockId: String,
        videoUrl: String,
        requestType: AIRequestType
    ): Result<AIResult> = withContext(Dispatchers.IO) {
        try {
            // Get or fetch transcript
            val transcriptResult = getOrFetchTranscript(blockId, videoUrl)
            
            if (transcriptResult.isFailure) {
                // Non-null here because isFailure is true.
                return@withContext Result.failure(transcriptResult.exceptionOrNull()!!)
            }
            
            val transcript = transcriptResult.getOrThrow()
            val request = AIRequest.withTranscripts(blockId, transcript)
            makeAIRequest(request, requestType)
            
        } catch (e: AIError) {
            Result.failure(e)
        } catch (e: Exception) {
            Log.e(TAG, "++++ Error processing YouTube request", e)
            Result.failure(AIError.NetworkError(e.message ?: "Unknown error"))
        }
    }
    
    /**
     * Pre-fetch YouTube transcript in background.
     * 
     * @param blockId The block ID
     * @param videoUrl The YouTube video URL
     */
    suspend fun prefetchYouTubeTranscript(blockId: String, videoUrl: String) = withContext(Dispatchers.IO) {
        try {
            // Check if already cached
            if (contentStore.hasContent(blockId)) {
                Log.d(TAG, "++++ Transcript already cached for block: $blockId")
                return@withContext
            }
            
            // Check if already in flight
            synchronized(transcriptInFlight) {
                // The check and the add share one lock, so of two concurrent prefetches for the
                // same block only one fetches. getOrFetchTranscript does not consult this set, so
                // an on-demand fetch can still run alongside a prefetch.
                if (transcriptInFlight.contains(blockId)) {
                    Log.d(TAG, "++++ Transcript fetch already in flight for block: $blockId")
                    // Returning from inside synchronized still releases the lock; the block is not
                    // added in this case.
                    return@withContext
                }
                transcriptInFlight.add(blockId)
            }
            
            Log.d(TAG, "++++ Prefetching transcript for block: $blockId")
            val result = youtubeTranscriptService.fetchTranscript(videoUrl)
            
            result.onSuccess { transcript ->
                contentStore.setContent(blockId, transcript)
                Log.d(TAG, "++++ Transcript cached successfully")
            }.onFailure { error ->
                Log.w(TAG, "++++ Failed to prefetch transcript", error)
            }
            
            // Remove from in-flight set
            synchronized(transcriptInFlight) {
                transcriptInFlight.remove(blockId)
            }
            
        } catch (e: Exception) {
            Log.e(TAG, "++++ Error prefetching transcript", e)
            // Every exception, cancellation included, must clear the entry, or later prefetches
            // for this block would be skipped for the life of this manager.
            synchronized(transcriptInFlight) {
                transcriptInFlight.remove(blockId)
            }
        }
    }
    
    /**
     * Get transcript from cache, or fetch it and cache it if not cached yet.
     */
    private suspend fun getOrFetchTranscript(blockId: String, videoUrl: String): Result<String> {
        // Check cache first
        val cachedTranscript = contentStore.getContent(blockId)
        if (cachedTranscript != null) {
            Log.d(TAG, "++++ Using cached transcript")
            return Result.success(cachedTranscript)
        }
        
        // If not cached, fetch on-demand
        Log.d(TAG, "++++ Fetching transcript from API")
        val result = youtubeTranscriptService.fetchTranscript(videoUrl)
        
        // Cache the result if successful
        if (result.isSuccess) {
            // Only a successful transcript is stored; after a failure the next call fetches again.
            contentStore.setContent(blockId, result.getOrThrow())
        }
        
        return result
    }
    
    /**
     * Make AI request to appropriate endpoint.
     */
    private suspend fun makeAIRequest(
        request: AIRequest,
        requestType: AIRequestType
    ): Result<AIResult> {
        Log.d(TAG, "++++ Making AI request: $requestType")
        
        val networkResult = when (requestType) {
            AIRequestType.SUMMARIZE -> edxAIClient.summarize(request)
            AIRequestType.QUIZ -> edxAIClient.generateQuiz(request)
            AIRequestType.SIMPLIFY -> edxAIClient.explainSimple(request)
            AIRequestType.DIFFERENT_PERSPECTIVE -> edxAIClient.explainDifferently(request)
            AIRequestType.PRACTICAL_EXAMPLES -> edxAIClient.practicalExamples(request)
            AIRequestType.COMMON_MISTAKES -> edxAIClient.commonMistakes(request)
            AIRequestType.DEEP_DIVE -> edxAIClient.explainDeeper(request)
            // CHAT throws here, before mapCatching, so the caller's generic catch turns it into an
            // AIError.NetworkError carrying this message.
            AIRequestType.CHAT -> throw IllegalArgumentException("CHAT requests should use AIAssistChatManager, not AIAssistManager")
        }
        
        // mapCatching turns a parser exception into a failed Result instead of letting it escape
        // this function.
        return networkResult.mapCatching { aiResponse ->
            // Parse quiz response or regular text response
            when (requestType) {
                AIRequestType.QUIZ -> {
                    // Parse quiz
                    Log.d(TAG, "+++ Raw quiz response: ${aiResponse.result}")
                    // If parsing throws, the raw response logged above is the only record of what
                    // came back.
                    val quiz = AIQuizParser.parse(aiResponse.result)
                    AIResult.Quiz(quiz)
                }
                else -> {
                    // Regular text response (summarize, simplify, etc.)
                    val normalized = normalizeText(aiResponse.result)
                    // Every request type except QUIZ yields a Summary holding the normalized text.
                    AIResult.Summary(normalized)
                }
            }
        }
    }
    
    /**
     * Normalize/clean text from AI response.
     */
    private fun normalizeText(text: String): String {
        // Example: "## Title\r\n- item" becomes "Title\n• item". Headings with four or more # are
        // left unchanged, because the fourth # stops the match.
        return text
            .replace("\r\n", "\n")
            .replace(Regex("^#{1,3}\\s+", RegexOption.MULTILINE), "")
            .replace(Regex("^-\\s+", RegexOption.MULTILINE), "• ")
            .trim()
    }
    
    /**
     * Result sealed class for type-safe responses.
     */
    sealed class AIResult {
        data class Quiz(val quiz: AIQuiz) : AIResult()
        data class Summary(val text: String) : AIResult()
    }
}
