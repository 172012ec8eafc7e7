package org.galralix.core.data.storage

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import org.galralix.core.domain.model.User

/**
 * The core settings kept across starts: the signed-in user and the base URL of the chosen LMS.
 */
class CorePreferences(context: Context) {
    private val sharedPreferences = context.getSharedPreferences("core_preferences", Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * The signed-in user; null when signed out.
     */
    var user: User?
        get() = sharedPreferences.getString(USER, null)?.let { gson.fromJson(it, User::class.java) }
        set(value) = sharedPreferences.edit { putString(USER, value?.let(gson::toJson)) }

    val selectedBaseUrl: String?
        get() = sharedPreferences.getString(SELECTED_BASE_URL, null)

    fun setSelectedBaseUrl(baseUrl: String?) {
        sharedPreferences.edit { putString(SELECTED_BASE_URL, baseUrl) }
    }

    private companion object {
        private const val USER = "user"
        private const val SELECTED_BASE_URL = "selected_base_url"
    }
}
