package org.galralix.rg.features.aiassist.data.api

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import okio.Buffer

import org.galralix.rg.features.aiassist.data.crypto.ApiCryptoService

/**
 * OkHttp interceptor that encrypts request payloads for AI endpoints.
 *
 * Intercepts requests to `/api/ai/` paths, encrypts the JSON body,
 * and replaces the body with the encrypted bytes.
 */
class EncryptionInterceptor(
    private val cryptoService: ApiCryptoService
) : Interceptor {

    /**
     * Requests go through unchanged when the URL lacks /api/ai/, encryption is disabled, or there
     * is no body.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val url = original.url.toString()

        // Only encrypt AI endpoint requests
        if (!shouldEncryptRequest(url)) {
            return chain.proceed(original)
        }

        // Skip encryption if not enabled
        if (!cryptoService.isEnabled) {
            return chain.proceed(original)
        }

        val body = original.body ?: return chain.proceed(original)

        try {
            // Read the raw JSON body
            val buffer = Buffer()
            // Serializes the whole original body into memory before encrypting it.
            body.writeTo(buffer)
            val jsonBytes = buffer.readByteArray()

            // Encrypt the JSON payload
            val encryptedBytes = cryptoService.encrypt(jsonBytes)

            // Create new request with encrypted body
            val newBody = encryptedBytes.toRequestBody("application/json".toMediaType())

            // Keeps the method, URL and headers; only the body is replaced. The content type stays
            // application/json even though the bytes are encrypted.
            val newRequest = original.newBuilder()
                .method(original.method, newBody)
                .build()

            return chain.proceed(newRequest)
        } catch (e: Exception) {
            // Any failure surfaces as IOException, including one thrown by proceed inside this
            // block, so callers see a network-style error.
            throw IOException("Failed to encrypt request payload: ${e.message}", e)
        }
    }

    private fun shouldEncryptRequest(url: String): Boolean {
        // Matches anywhere in the full URL string, including host and query.
        return url.contains("/api/ai/")
    }
}
