/*
 * Stores the chosen LMS configuration in a private SharedPreferences file and copies its host URL
 * into CorePreferences. save keeps the raw JSON payload next to single values taken from the
 * parsed detail. currentSelection rebuilds a detail only from that payload, while the getters read
 * the separate keys. clear undoes save in both stores, so the two key lists should stay the same
 * when a field is added.
 */
package org.galralix.rg.features.lmsselection.data

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import org.galralix.core.data.storage.CorePreferences

class LmsOverridesStore(
    context: Context,
    private val gson: Gson = Gson()
) : LmsOverridesStoreProtocol {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("rgfeature_lms_overrides", Context.MODE_PRIVATE)

    override fun save(
        detail: LmsDetail,
        payload: String,
        corePreferences: CorePreferences
    ) {
        // The base URL goes to CorePreferences, not to prefs, so clear has to reset it there as
        // well.
        corePreferences.setSelectedBaseUrl(detail.api.hostURL)
        // All values are written as one batch with apply, so the getters see them in memory at
        // once while the disk write happens later. A null string value removes its key, and the
        // matching getter then returns null.
        prefs.edit()
            .putString(Keys.SELECTION_PAYLOAD, payload)
            .putString(Keys.FEEDBACK_EMAIL, detail.api.feedbackEmail)
            .putString(Keys.OAUTH_CLIENT_ID, detail.api.oauthClientId)
            .putString(Keys.ACCENT_COLOR, detail.accentColorHex)
            .putString(Keys.ACCENT_COLOR_DARK, detail.theme.accentColorDark)
            .putString(Keys.UNKNOWN_UNITS_MODE, detail.featureFlags.unknownUnitsMode)
            .putString(Keys.LOGIN_BACKGROUND_URL, detail.theme.loginBackgroundUrl)
            .putString(Keys.LOGO_UPLOAD_URL, detail.effectiveLogoURL)
            .putBoolean(Keys.COURSE_UNIT_PROGRESS, detail.uiComponents.courseUnitProgressEnabled)
            .putBoolean(Keys.COURSE_DROPDOWN_NAV, detail.uiComponents.courseDropdownNavigationEnabled)
            .putBoolean(Keys.PRE_LOGIN_EXPERIENCE, detail.uiComponents.preLoginExperienceEnabled)
            .putString(Keys.DASHBOARD_TYPE, detail.dashboard.type)
            .putString(Keys.LMS_TITLE, detail.title)
            .apply()
    }

    override fun currentSelection(): LmsDetail? {
        // If nothing was saved, or the selection was cleared, this returns null without trying to
        // parse.
        val payload = prefs.getString(Keys.SELECTION_PAYLOAD, null) ?: return null
        return try {
            gson.fromJson(payload, LmsDetailDTO::class.java).toDomain()
        } catch (e: Exception) {
            null
        }
    }

    override fun clear(corePreferences: CorePreferences) {
        // Keys are removed rather than set to defaults, so the Boolean getters return null
        // afterwards.
        corePreferences.setSelectedBaseUrl(null)
        prefs.edit()
            .remove(Keys.SELECTION_PAYLOAD)
            .remove(Keys.FEEDBACK_EMAIL)
            .remove(Keys.OAUTH_CLIENT_ID)
            .remove(Keys.ACCENT_COLOR)
            .remove(Keys.ACCENT_COLOR_DARK)
            .remove(Keys.UNKNOWN_UNITS_MODE)
            .remove(Keys.LOGIN_BACKGROUND_URL)
            .remove(Keys.LOGO_UPLOAD_URL)
            .remove(Keys.COURSE_UNIT_PROGRESS)
            .remove(Keys.COURSE_DROPDOWN_NAV)
            .remove(Keys.PRE_LOGIN_EXPERIENCE)
            .remove(Keys.DASHBOARD_TYPE)
            .remove(Keys.LMS_TITLE)
            .apply()
    }

    override fun getAccentColorDark(): String? = prefs.getString(Keys.ACCENT_COLOR_DARK, null)

    override fun getUnknownUnitsMode(): String? = prefs.getString(Keys.UNKNOWN_UNITS_MODE, null)

    override fun getLoginBackgroundUrl(): String? = prefs.getString(Keys.LOGIN_BACKGROUND_URL, null)

    override fun getLogoUploadUrl(): String? = prefs.getString(Keys.LOGO_UPLOAD_URL, null)

    override fun getDashboardType(): String? = prefs.getString(Keys.DASHBOARD_TYPE, null)

    /**
     * contains tells a stored false apart from a missing key. After save with false this returns
     * false, and after clear or before any save it returns null. The default of true is therefore
     * never the result.
     */
    override fun getCourseUnitProgressEnabled(): Boolean? =
        if (prefs.contains(Keys.COURSE_UNIT_PROGRESS))
            prefs.getBoolean(Keys.COURSE_UNIT_PROGRESS, true) else null

    override fun getCourseDropdownNavEnabled(): Boolean? =
        if (prefs.contains(Keys.COURSE_DROPDOWN_NAV))
            prefs.getBoolean(Keys.COURSE_DROPDOWN_NAV, true) else null

    override fun getPreLoginExperienceEnabled(): Boolean? =
        if (prefs.contains(Keys.PRE_LOGIN_EXPERIENCE))
            prefs.getBoolean(Keys.PRE_LOGIN_EXPERIENCE, true) else null

    /**
     * These are the key names inside the private file. Renaming one leaves any value already
     * stored under the old name unread.
     */
    private object Keys {
        const val SELECTION_PAYLOAD = "rgfeature.selected_lms_payload"
        const val FEEDBACK_EMAIL = "rgfeature.selected_feedback_email"
        const val OAUTH_CLIENT_ID = "rgfeature.selected_oauth_client_id"
        const val ACCENT_COLOR = "rgfeature.selected_accent_color"
        const val ACCENT_COLOR_DARK = "rgfeature.selected_accent_color_dark"
        const val UNKNOWN_UNITS_MODE = "rgfeature.selected_unknown_units_mode"
        const val LOGIN_BACKGROUND_URL = "rgfeature.selected_login_background_url"
        const val LOGO_UPLOAD_URL = "rgfeature.selected_logo_upload_url"
        const val COURSE_UNIT_PROGRESS = "rgfeature.selected_course_unit_progress"
        const val COURSE_DROPDOWN_NAV = "rgfeature.selected_course_dropdown_nav"
        const val PRE_LOGIN_EXPERIENCE = "rgfeature.selected_pre_login_experience"
        const val DASHBOARD_TYPE = "rgfeature.selected_dashboard_type"
        const val LMS_TITLE = "rgfeature.selected_lms_title"
    }
}
