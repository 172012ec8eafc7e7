/*
 * Holds the two notification preferences as StateFlows seeded from RgPreferences and writes
 * changes back to it. Each setter first stores the value in RgPreferences and then updates its
 * flow, so the UI sees a change only after the preference has been assigned.
 */
package org.galralix.rg.presentation.notifications

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.galralix.foundation.presentation.BaseViewModel
import org.galralix.foundation.system.ResourceManager
import org.galralix.rg.data.storage.RgPreferences

class NotificationsSettingsViewModel(
    private val rgPreferences: RgPreferences,
    resourceManager: ResourceManager,
) : BaseViewModel(resourceManager) {

    /**
     * Read once at construction, so later changes made to rgPreferences elsewhere do not reach
     * this flow.
     */
    private val _remindersEnabled = MutableStateFlow(rgPreferences.isMotivationalRemindersEnabled)
    val remindersEnabled = _remindersEnabled.asStateFlow()

    private val _pauseOnWeekends =
        MutableStateFlow(rgPreferences.isMotivationalPauseOnWeekendsEnabled)
    val pauseOnWeekends = _pauseOnWeekends.asStateFlow()

    /**
     * Setting the same value again still writes the preference, but the StateFlow ignores an equal
     * value, so no recomposition follows.
     */
    fun setRemindersEnabled(enabled: Boolean) {
        rgPreferences.isMotivationalRemindersEnabled = enabled
        _remindersEnabled.value = enabled
    }

    fun setPauseOnWeekends(enabled: Boolean) {
        rgPreferences.isMotivationalPauseOnWeekendsEnabled = enabled
        _pauseOnWeekends.value = enabled
    }
}
