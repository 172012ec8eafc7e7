// Stand-ins for the Braze SDK's internal configuration classes, with only what BrazeComponentManager uses.
package com.braze.configuration

import android.content.Context

class BrazeApiKey(val value: String)

class BrazeConfigurationProvider(
    val brazeApiKey: BrazeApiKey,
    val sessionTimeoutSeconds: Int,
    val isSessionStartBasedTimeoutEnabled: Boolean
)

/** Keeps the id of the user the SDK runs as while offline; microtime() reads it, "" when none is stored. */
class OfflineUserStorageProvider(context: Context) {
    private val prefs = context.getSharedPreferences("com.braze.offline_user", Context.MODE_PRIVATE)

    fun microtime(): String = prefs.getString("user_id", "")!!
}
