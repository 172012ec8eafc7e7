/*
 * Drives an LMS directory screen. Search text and scanned codes feed a debounced search through
 * the service, and each outcome becomes a view state in a single UI state flow. Picking a search
 * result or a history entry loads its full details, serializes them to JSON and passes both to the
 * coordinator. The selection flag turns true only after that call finishes and history has been
 * reloaded. History loading and the stored theme both start at construction.
 */
package org.galralix.rg.features.lmsselection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import java.net.URI
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.galralix.rg.features.lmsselection.data.LmsApiDTO
import org.galralix.rg.features.lmsselection.data.LmsDashboardDTO
import org.galralix.rg.features.lmsselection.data.LmsDetail
import org.galralix.rg.features.lmsselection.data.LmsDetailDTO
import org.galralix.rg.features.lmsselection.data.LmsDirectoryError
import org.galralix.rg.features.lmsselection.data.LmsDirectoryService
import org.galralix.rg.features.lmsselection.data.LmsFeatureFlagsDTO
import org.galralix.rg.features.lmsselection.data.LmsHistoryItem
import org.galralix.rg.features.lmsselection.data.LmsHistoryStoreProtocol
import org.galralix.rg.features.lmsselection.data.LmsOverridesStoreProtocol
import org.galralix.rg.features.lmsselection.data.LmsSearchResult
import org.galralix.rg.features.lmsselection.data.LmsThemeDTO
import org.galralix.rg.features.lmsselection.data.LmsUIComponentsDTO

class LmsDirectoryViewModel(
    private val service: LmsDirectoryService,
    private val historyStore: LmsHistoryStoreProtocol,
    private val coordinator: LmsSelectionCoordinating,
    private val overridesStore: LmsOverridesStoreProtocol
) : ViewModel() {

    /**
     * Every screen change goes through copy-based updates on this one state, so each handler
     * changes only the fields it names and keeps the rest.
     */
    private val _uiState = MutableStateFlow(LmsDirectoryUIState())
    val uiState: StateFlow<LmsDirectoryUIState> = _uiState.asStateFlow()

    /**
     * Becomes true once the coordinator has applied a selection; nothing shown here sets it back
     * to false.
     */
    private val _selectionApplied = MutableStateFlow(false)
    val selectionApplied: StateFlow<Boolean> = _selectionApplied.asStateFlow()

    /**
     * Holds the pending debounced search so that each new query can cancel the previous one.
     */
    private var debounceJob: Job? = null

    /**
     * History loads in a coroutine, while the stored theme is applied at once, during
     * construction.
     */
    init {
        loadHistory()
        applyPersistedTheme()
    }

    fun showDirectory() {
        _uiState.update { it.copy(showDirectory = true) }
    }

    /**
     * Returns false and leaves the state untouched when no hostname can be extracted; otherwise it
     * opens the directory and searches by that hostname.
     */
    fun handleScannedURL(value: String): Boolean {
        val hostname = normalizeScannedValue(value) ?: return false
        _uiState.update { it.copy(searchText = hostname, showDirectory = true) }
        scheduleSearch(hostname)
        return true
    }

    /**
     * Returns only the host part. A value with a scheme yields its host on the first parse. A bare
     * "host/path" value parses as a relative URI with no host, so the second attempt adds a scheme
     * first.
     */
    private fun normalizeScannedValue(value: String): String? {
        val trimmed = value.trim()
        if (trimmed.isEmpty()) {
            return null
        }

        try {
            val scannedURL = URI(trimmed)
            if (!scannedURL.host.isNullOrBlank()) {
                return scannedURL.host
            }
        } catch (_: Exception) {
        }

        // A bare hostname has no host part until a scheme is added.
        try {
            val scannedURL = URI("https://$trimmed")
            if (!scannedURL.host.isNullOrBlank()) {
                return scannedURL.host
            }
        } catch (_: Exception) {
        }

        // Reached when neither parse yields a host, for example when the text is not valid URI
        // syntax even with a scheme added.
        return null
    }

    fun onSearchTextChanged(query: String) {
        _uiState.update { it.copy(searchText = query) }
        scheduleSearch(query)
    }

    /**
     * When search text is present, results stay on screen, so only an empty query falls back to
     * Idle.
     */
    fun clearHistory() {
        viewModelScope.launch {
            historyStore.clearHistory()
            _uiState.update {
                it.copy(
                    history = emptyList(),
                    viewState = if (it.searchText.isEmpty()) LmsDirectoryViewState.Idle else it.viewState
                )
            }
        }
    }

    /**
     * The detail decoded from the history entry serves as a fallback if fetching fresh details
     * fails.
     */
    fun selectHistoryItem(item: LmsHistoryItem) {
        viewModelScope.launch {
            fetchAndApplyDetails(item.id, true, item.decodedDetail())
        }
    }

    fun selectResult(result: LmsSearchResult) {
        viewModelScope.launch {
            fetchAndApplyDetails(result.id, false)
        }
    }

    /**
     * Changes the view state only while the query is empty, so a reload after a selection does not
     * replace the search results on screen.
     */
    private fun loadHistory() {
        viewModelScope.launch {
            val items = historyStore.fetchHistory(HISTORY_LIMIT)
            _uiState.update {
                it.copy(
                    history = items,
                    viewState = if (it.searchText.isEmpty()) {
                        if (items.isEmpty()) LmsDirectoryViewState.Idle else LmsDirectoryViewState.History
                    } else {
                        it.viewState
                    }
                )
            }
        }
    }

    /**
     * Cancelling first means only the last query within the window reaches the service. If "ab" is
     * followed by "abc" within 500 ms, the "ab" job is cancelled during its delay and only "abc"
     * is searched.
     */
    private fun scheduleSearch(query: String) {
        debounceJob?.cancel()

        // An empty query clears results at once without waiting for the debounce.
        if (query.isEmpty()) {
            _uiState.update {
                it.copy(
                    results = emptyList(),
                    viewState = if (it.history.isEmpty()) LmsDirectoryViewState.Idle else LmsDirectoryViewState.History
                )
            }
            return
        }

        // Searching is shown right away, before the delay, so the screen reacts while the user is
        // still typing.
        _uiState.update { it.copy(viewState = LmsDirectoryViewState.Searching) }
        debounceJob = viewModelScope.launch {
            delay(SEARCH_DEBOUNCE_MS)
            performSearch(query)
        }
    }

    /**
     * The Offline case must be caught before the general Exception. Without the rethrow, a
     * cancelled search would land in the general catch and overwrite the newer search's state with
     * an error.
     */
    private suspend fun performSearch(query: String) {
        try {
            val results = service.search(query)
            _uiState.update {
                it.copy(
                    results = results,
                    viewState = if (results.isEmpty()) LmsDirectoryViewState.Empty else LmsDirectoryViewState.Results
                )
            }
        } catch (_: LmsDirectoryError.Offline) {
            _uiState.update { it.copy(viewState = LmsDirectoryViewState.Offline) }
        } catch (e: CancellationException) {
            // A newer keystroke cancelled this search; its own search now owns the view state.
            throw e
        } catch (_: Exception) {
            _uiState.update { it.copy(viewState = LmsDirectoryViewState.Error("Failed to load LMS list.")) }
        }
    }

    /**
     * Offline and other failures both fall back to the supplied detail when there is one. Without
     * a fallback, Offline gets its own state and any other failure becomes an error.
     */
    private suspend fun fetchAndApplyDetails(id: String, fromHistory: Boolean, fallback: LmsDetail? = null) {
        try {
            val detail = service.fetchDetails(id)
            applySelection(detail, fromHistory)
        } catch (_: LmsDirectoryError.Offline) {
            if (fallback != null) {
                applySelection(fallback, fromHistory)
            } else {
                _uiState.update { it.copy(viewState = LmsDirectoryViewState.Offline) }
            }
        } catch (_: Exception) {
            if (fallback != null) {
                applySelection(fallback, fromHistory)
            } else {
                _uiState.update { it.copy(viewState = LmsDirectoryViewState.Error("Failed to load LMS settings.")) }
            }
        }
    }

    /**
     * Serializes before launching, so a failure in serialization is thrown in the caller's
     * coroutine. History is reloaded after the coordinator runs, so the applied entry can appear
     * before the flag signals completion.
     */
    private fun applySelection(detail: LmsDetail, fromHistory: Boolean) {
        val rawPayload = Gson().toJson(detail.toDTO())
        viewModelScope.launch {
            coordinator.applySelection(detail, rawPayload, fromHistory)
            loadHistory()
            _selectionApplied.value = true
        }
    }

    /**
     * Does nothing when no selection has been stored.
     */
    private fun applyPersistedTheme() {
        val selection = overridesStore.currentSelection() ?: return
        LmsThemeApplier.applyAccentColor(selection.accentColorHex, selection.accentColorDark)
        LmsThemeApplier.applyBranding(selection.effectiveLogoURL, selection.theme.loginBackgroundUrl)
    }

    /**
     * Copies each field into the DTO shape, so the JSON payload follows the DTO's field names
     * rather than the domain model's.
     */
    private fun LmsDetail.toDTO(): LmsDetailDTO {
        return LmsDetailDTO(
            id = id,
            title = title,
            description = description,
            api = LmsApiDTO(
                hostUrl = api.hostURL,
                feedbackEmail = api.feedbackEmail,
                oauthClientId = api.oauthClientId
            ),
            featureFlags = LmsFeatureFlagsDTO(
                preLoginDiscovery = featureFlags.preLoginDiscovery,
                unknownUnitsMode = featureFlags.unknownUnitsMode
            ),
            theme = LmsThemeDTO(
                accentColorDark = theme.accentColorDark,
                loginBackgroundUrl = theme.loginBackgroundUrl,
                logoUploadUrl = theme.logoUploadUrl
            ),
            uiComponents = LmsUIComponentsDTO(
                courseUnitProgressEnabled = uiComponents.courseUnitProgressEnabled,
                courseDropdownNavigationEnabled = uiComponents.courseDropdownNavigationEnabled,
                preLoginExperienceEnabled = uiComponents.preLoginExperienceEnabled
            ),
            dashboard = LmsDashboardDTO(dashboard.type),
            accentColor = accentColorHex,
            shortDescription = shortDescription,
            baseUrl = baseURL,
            logoUrl = logoURL
        )
    }

    companion object {
        /**
         * Maximum number of history entries requested on each load.
         */
        private const val HISTORY_LIMIT = 10
        /**
         * Debounce window between the last keystroke and the search call.
         */
        private const val SEARCH_DEBOUNCE_MS = 500L
    }
}
