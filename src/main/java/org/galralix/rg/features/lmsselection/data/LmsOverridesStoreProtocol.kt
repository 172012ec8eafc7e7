/*
 * Contract for keeping the selected LMS. save and clear also update the CorePreferences passed in.
 * The getters return null when their value was never saved.
 */
package org.galralix.rg.features.lmsselection.data

import org.galralix.core.data.storage.CorePreferences

interface LmsOverridesStoreProtocol {
    fun save(detail: LmsDetail, payload: String, corePreferences: CorePreferences)
    fun currentSelection(): LmsDetail?
    fun clear(corePreferences: CorePreferences)
    fun getAccentColorDark(): String?
    fun getUnknownUnitsMode(): String?
    fun getLoginBackgroundUrl(): String?
    fun getLogoUploadUrl(): String?
    fun getDashboardType(): String?
    fun getCourseUnitProgressEnabled(): Boolean?
    fun getCourseDropdownNavEnabled(): Boolean?
    fun getPreLoginExperienceEnabled(): Boolean?
}
