/*
 * Reads feature flags and service settings for the app from a JSON asset once, when the object is
 * built. Each public getter looks up one fixed key through a shared private helper and falls back
 * to a per-key default when the key is absent. A file that is missing or unreadable leaves an
 * empty object, so every getter then returns its default. No method reloads the asset, so changes
 * take effect only in a new instance.
 */
package org.galralix.rg

import android.content.Context
import android.util.Log
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.InputStreamReader

class RgConfig(context: Context) {

    /**
     * Any exception while opening or parsing the asset is caught here, including the one
     * asJsonObject throws when the root is not an object, and an empty JsonObject is kept instead.
     */
    private var configProperties: JsonObject = try {
        val inputStream = context.assets.open("config/rg_config.json")
        // The use block closes the reader, and with it the asset stream, even when parsing throws.
        val jsonElement = InputStreamReader(inputStream).use { JsonParser.parseReader(it) }
        Log.d(TAG, "Successfully loaded rg_config.json")
        jsonElement.asJsonObject
    } catch (e: Exception) {
        Log.e(TAG, "Failed to load rg_config.json - ${e.message}")
        JsonObject()
    }

    fun isLmsSelectionEnabled(): Boolean {
        return getBoolean(LMS_SELECTION_ENABLED, false)
    }

    fun isLocalOfflineEnabled(): Boolean {
        return getBoolean(LOCAL_OFFLINE_ENABLED, false)
    }

    fun isBiometricEnabled(): Boolean {
        return getBoolean(BIOMETRIC_ENABLED, false)
    }

    fun isSmartPushEnabled(): Boolean {
        return getBoolean(SMART_PUSH_ENABLED, false)
    }

    fun isAIAssistEnabled(): Boolean {
        return getBoolean(AI_ASSIST_ENABLED, false)
    }

    fun getAIAssistBaseUrl(): String {
        return getString(AI_ASSIST_BASE_URL, "")
    }

    fun getAIAssistCryptoSecret(): String {
        return getString(AI_ASSIST_CRYPTO_SECRET, "")
    }

    fun getAIAssistTranscriptBaseUrl(): String {
        return getString(AI_ASSIST_TRANSCRIPT_BASE_URL, "")
    }

    fun getAIAssistTranscriptApiKey(): String {
        return getString(AI_ASSIST_TRANSCRIPT_API_KEY, "")
    }

    fun getLmsRegistryBaseUrl(): String {
        return getString(LMS_REGISTRY_BASE_URL, "")
    }

    /**
     * This is the only flag that defaults to true, so widgets stay on when the key is absent or
     * the load failed.
     */
    fun isWidgetsEnabled(): Boolean {
        return getBoolean(WIDGETS_ENABLED, true)
    }

    /**
     * A missing key gives null from getObject, so the default is returned; for example, a file
     * without BIOMETRIC_ENABLED makes isBiometricEnabled return false.
     */
    private fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return getObject(key)?.asBoolean ?: defaultValue
    }

    private fun getString(key: String, defaultValue: String): String {
        return getObject(key)?.asString ?: defaultValue
    }

    /**
     * This lookup reads only the object loaded at construction.
     */
    private fun getObject(key: String): JsonElement? {
        return configProperties.get(key)
    }

    companion object {
        private const val TAG = "RgConfig"
        private const val LMS_SELECTION_ENABLED = "LMS_SELECTION_ENABLED"
        private const val LOCAL_OFFLINE_ENABLED = "LOCAL_OFFLINE_ENABLED"
        private const val BIOMETRIC_ENABLED = "BIOMETRIC_ENABLED"
        private const val SMART_PUSH_ENABLED = "SMART_PUSH_ENABLED"
        private const val AI_ASSIST_ENABLED = "AI_ASSIST_ENABLED"
        private const val AI_ASSIST_CRYPTO_SECRET = "AI_ASSIST_CRYPTO_SECRET"
        private const val AI_ASSIST_BASE_URL = "AI_ASSIST_BASE_URL"
        private const val AI_ASSIST_TRANSCRIPT_BASE_URL = "AI_ASSIST_TRANSCRIPT_BASE_URL"
        private const val AI_ASSIST_TRANSCRIPT_API_KEY = "AI_ASSIST_TRANSCRIPT_API_KEY"
        private const val LMS_REGISTRY_BASE_URL = "LMS_REGISTRY_BASE_URL"
        private const val WIDGETS_ENABLED = "WIDGETS_ENABLED"
    }
}
