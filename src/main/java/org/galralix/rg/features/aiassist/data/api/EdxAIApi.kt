/*
 * Retrofit suspend endpoints that each POST an AIRequest body and return an AIResponse; only the
 * path differs. All paths contain "/api/ai/", so EncryptionInterceptor encrypts their bodies when
 * its crypto service is enabled. The leading slash makes Retrofit resolve each path from the host
 * root, ignoring any path in the base URL.
 */
package org.galralix.rg.features.aiassist.data.api

import org.galralix.rg.features.aiassist.data.model.AIRequest
import org.galralix.rg.features.aiassist.data.model.AIResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface EdxAIApi {

    @POST("/api/ai/explain-simple")
    suspend fun explainSimple(@Body request: AIRequest): AIResponse

    @POST("/api/ai/explain-deeper")
    suspend fun explainDeeper(@Body request: AIRequest): AIResponse

    @POST("/api/ai/practical-examples")
    suspend fun practicalExamples(@Body request: AIRequest): AIResponse

    @POST("/api/ai/explain-differently")
    suspend fun explainDifferently(@Body request: AIRequest): AIResponse

    @POST("/api/ai/summarize")
    suspend fun summarize(@Body request: AIRequest): AIResponse

    @POST("/api/ai/common-mistakes")
    suspend fun commonMistakes(@Body request: AIRequest): AIResponse

    @POST("/api/ai/generate-quiz")
    suspend fun generateQuiz(@Body request: AIRequest): AIResponse
}
