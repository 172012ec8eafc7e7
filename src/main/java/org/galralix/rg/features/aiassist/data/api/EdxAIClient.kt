/*
 * Wraps each EdxAIApi endpoint so that callers get a Result instead of an exception. Every public
 * method hands its API call as a lambda to makeRequest. makeRequest runs the call, treats an empty
 * result string as a failure and maps thrown errors to AIError cases. Coroutine cancellation is
 * rethrown rather than turned into a failure.
 */
package org.galralix.rg.features.aiassist.data.api

import android.util.Log
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import org.galralix.rg.features.aiassist.data.model.AIError
import org.galralix.rg.features.aiassist.data.model.AIRequest
import org.galralix.rg.features.aiassist.data.model.AIResponse
import retrofit2.HttpException

/**
 * Client wrapper for EdxAI API with error handling
 */
class EdxAIClient(private val api: EdxAIApi) {

    companion object {
        private const val TAG = "EdxAIClient"
    }

    /**
     * All seven endpoint methods differ only in which EdxAIApi call they pass to makeRequest, so
     * they share its logging and error mapping.
     */
    suspend fun summarize(request: AIRequest): Result<AIResponse> {
        return makeRequest { api.summarize(request) }
    }

    suspend fun generateQuiz(request: AIRequest): Result<AIResponse> {
        return makeRequest { api.generateQuiz(request) }
    }

    suspend fun explainSimple(request: AIRequest): Result<AIResponse> {
        return makeRequest { api.explainSimple(request) }
    }

    suspend fun explainDifferently(request: AIRequest): Result<AIResponse> {
        return makeRequest { api.explainDifferently(request) }
    }

    suspend fun practicalExamples(request: AIRequest): Result<AIResponse> {
        return makeRequest { api.practicalExamples(request) }
    }

    suspend fun commonMistakes(request: AIRequest): Result<AIResponse> {
        return makeRequest { api.commonMistakes(request) }
    }

    suspend fun explainDeeper(request: AIRequest): Result<AIResponse> {
        return makeRequest { api.explainDeeper(request) }
    }

    private suspend fun makeRequest(apiCall: suspend () -> AIResponse): Result<AIResponse> {
        return try {
            Log.d(TAG, "Making EdxAI request...")
            val response = apiCall()
            
            // A call that completes but returns an empty result string is still reported as
            // EmptyResponse, so a success always carries some text.
            if (response.result.isEmpty()) {
                Log.e(TAG, "Empty response received")
                Result.failure(AIError.EmptyResponse)
            } else {
                // Only the first 200 characters of the reply are logged, which keeps long replies
                // from flooding the log.
                Log.d(TAG, "Response received: ${response.result.take(200)}...")
                Result.success(response)
            }
        } catch (e: UnknownHostException) {
            // UnknownHostException is a subclass of IOException, so this handler must stay above
            // the IOException one, or a failed host lookup would surface as a generic
            // NetworkError.
            Log.e(TAG, "No connectivity", e)
            Result.failure(AIError.NoConnectivity)
        } catch (e: IOException) {
            Log.e(TAG, "Network error", e)
            Result.failure(AIError.NetworkError(e.message ?: "Network request failed"))
        } catch (e: HttpException) {
            Log.e(TAG, "HTTP error: ${e.code()}", e)
            // Try to get the error response body
            val errorBody = e.response()?.errorBody()?.string()
            // errorBody is null when the response or its body is missing, and HttpError then
            // carries only the status code.
            Result.failure(AIError.HttpError(e.code(), errorBody))
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working, since the catch-all below would
            // otherwise turn a cancelled call into a NetworkError.
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "Unexpected error", e)
            Result.failure(AIError.NetworkError(e.message ?: "Unknown error occurred"))
        }
    }
}
