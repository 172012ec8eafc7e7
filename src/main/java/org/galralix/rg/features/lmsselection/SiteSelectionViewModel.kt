/*
 * Backs the manual site screen. It holds the typed address, checks that it parses as an http(s)
 * URL with a dotted host, and confirms the site with a HEAD request off the main thread. On
 * success it stores the URL in CorePreferences and emits a one-off Success action. Screen state
 * flows out through uiState. Success goes through a buffered channel, so it is received once by
 * whoever collects actions. The demo path skips both checks and goes straight to the same saving
 * step.
 */
package org.galralix.rg.features.lmsselection

import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import org.galralix.core.data.storage.CorePreferences
import org.galralix.foundation.presentation.BaseViewModel
import org.galralix.foundation.system.ResourceManager
import org.galralix.rg.R

/**
 * Manual site selection: the typed address is checked, confirmed by reaching the site, and saved
 * as the chosen site's base URL.
 */
class SiteSelectionViewModel(
    resourceManager: ResourceManager,
    private val corePreferences: CorePreferences,
) : BaseViewModel(resourceManager) {

    sealed interface SiteSelectionAction {
        data object Success : SiteSelectionAction
    }

    private val _uiState = MutableStateFlow(SiteSelectionUIState())
    val uiState: StateFlow<SiteSelectionUIState> = _uiState.asStateFlow()

    /**
     * Unlike a state flow, a channel does not replay Success to a new collector. Because the
     * channel is buffered, trySend succeeds while the buffer has room even when no one is
     * collecting.
     */
    private val _actions = Channel<SiteSelectionAction>(Channel.BUFFERED)
    val actions: Flow<SiteSelectionAction> = _actions.receiveAsFlow()

    private val httpClient = OkHttpClient()

    fun onInputChanged(value: String) {
        // Typing clears any error left by the last submit.
        _uiState.update { it.copy(inputUrl = value, errorMessage = null) }
    }

    fun onUseDemo() {
        select(DEMO_LMS_URL)
    }

    fun onSubmit() {
        val input = _uiState.value.inputUrl.trim()
        // An address typed without a scheme is taken as https.
        val url = (if ("://" in input) input else "https://$input").toHttpUrlOrNull()
        // A host with no dot, such as "localhost" or a bare word, is rejected before any network
        // call.
        if (url == null || !url.host.contains('.')) {
            _uiState.update { it.copy(errorMessage = resourceManager.getString(R.string.rg_error_invalid_platform_url)) }
            return
        }
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            // Any HTTP answer from the site confirms it; no answer at all does not.
            val confirmed = withContext(Dispatchers.IO) {
                try {
                    httpClient.newCall(Request.Builder().url(url).head().build()).execute().close()
                    true
                } catch (_: IOException) {
                    false
                }
            }
            if (confirmed) {
                select(url.toString().removeSuffix("/"))
            } else {
                _uiState.update {
                    it.copy(isLoading = false, errorMessage = resourceManager.getString(R.string.rg_error_unable_confirm_url))
                }
            }
        }
    }

    /**
     * Shared by the demo and submit paths. The preference is written before Success is sent, so a
     * collector reacting to Success reads the new URL.
     */
    private fun select(baseUrl: String) {
        corePreferences.setSelectedBaseUrl(baseUrl)
        _uiState.update { it.copy(inputUrl = baseUrl, isLoading = false, errorMessage = null) }
        _actions.trySend(SiteSelectionAction.Success)
    }

    private companion object {
        const val DEMO_LMS_URL = "https://demo.galralix.org"
    }
}
