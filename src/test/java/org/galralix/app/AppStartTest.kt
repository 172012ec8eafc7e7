/*
 * Robolectric tests that check what app start-up leaves in place and how the main screens respond,
 * reading and driving them through Compose semantics. The first test needs no activity. It checks
 * that Koin is running, local offline is enabled, the progress widget is enabled, and one UI
 * extension is registered for each of four screen hooks. The other two launch AppActivity. With no
 * LMS saved, the landing shows. After the first directory stub is saved as the chosen LMS, the
 * home shows it. The test then walks through the notification switches, choosing the demo site,
 * opening a course from stored enrollments, and changing the LMS.
 */
package org.galralix.app

import android.content.ComponentName
import android.content.pm.PackageManager
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.File
import org.galralix.core.data.storage.CorePreferences
import org.galralix.core.domain.model.Block
import org.galralix.core.domain.model.CourseEnrollments
import org.galralix.core.domain.model.EnrolledCourse
import org.galralix.core.domain.model.EnrolledCourseData
import org.galralix.foundation.utils.FileUtil
import org.galralix.core.rg.screenextension.ScreenExtensionsRegistry
import org.galralix.core.rg.screenextension.ScreenHook
import org.galralix.rg.R
import org.galralix.rg.data.storage.RgPreferences
import org.galralix.rg.features.lmsselection.data.LmsDetailDTO
import org.galralix.rg.features.lmsselection.data.LmsOverridesStoreProtocol
import org.galralix.rg.features.widget.CourseProgressWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun chooseLms() {
        // Takes the first element of the stub directory array as raw JSON. The path is relative to
        // the test's working directory.
        val payload = JsonParser.parseString(File("stubs/data/lms_directory.json").readText()).asJsonArray[0].toString()
        val detail = Gson().fromJson(payload, LmsDetailDTO::class.java).toDomain()
        // Saves the mapped detail together with its raw JSON. The third argument is whatever Koin
        // resolves for save's third parameter type.
        GlobalContext.get().get<LmsOverridesStoreProtocol>().save(detail, payload, GlobalContext.get().get())
    }

    /**
     * !! makes a missing content view fail the test at once.
     */
    private fun content(activity: AppActivity): View = activity.findViewById(android.R.id.content)!!

    @Test
    fun theStartUpBlockAppliesTheConfigAndRegistersTheFeaturesThatAreOn() {
        // The test itself never starts Koin, so a running GlobalContext shows that application
        // start-up did it.
        assertTrue(GlobalContext.getOrNull() != null)
        assertTrue(Block.isLocalOfflineEnabled)
        val widget = ComponentName(context, CourseProgressWidget::class.java)
        // Start-up must have set the widget to ENABLED, not left it in the default state.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.packageManager.getComponentEnabledSetting(widget))
        // Each hook expects exactly one extension, so a second registration fails these asserts.
        assertEquals(1, ScreenExtensionsRegistry.getUiExtensions("login", ScreenHook.BEFORE_FORM).size)
        assertEquals(1, ScreenExtensionsRegistry.getUiExtensions("settings", ScreenHook.CUSTOM).size)
        assertEquals(1, ScreenExtensionsRegistry.getUiExtensions("html_unit", ScreenHook.OVERLAY).size)
        assertEquals(1, ScreenExtensionsRegistry.getUiExtensions("youtube_unit", ScreenHook.OVERLAY).size)
    }

    @Test
    fun withoutAnLmsTheLandingShows() {
        // setup() moves the activity through create, start and resume and makes it visible.
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        ScreenReader.waitFor { context.getString(R.string.rg_lms_landing_find_button) in ScreenReader.texts(content(activity)) }
    }

    @Test
    fun theHomeShowsTheChosenLmsTheSettingsRowThePrimaryCourseAndChange() {
        chooseLms()
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        ScreenReader.waitFor { "Northwind University Online" in ScreenReader.texts(content(activity)) }

        ScreenReader.click(content(activity), context.getString(R.string.rg_notifications_title))
        ScreenReader.waitFor { context.getString(R.string.rg_notifications_reminders_title) in ScreenReader.texts(content(activity)) }
        val preferences = GlobalContext.get().get<RgPreferences>()
        val switches = ScreenReader.nodes(content(activity)).filter { it.config.contains(SemanticsProperties.ToggleableState) }
        // The switches are toggled by calling their OnClick actions directly. The asserts expect
        // reminders to end off and pause-on-weekends to end on. That holds only if these are the
        // first two switches and they start on and off.
        switches[0].config[SemanticsActions.OnClick].action!!.invoke()
        switches[1].config[SemanticsActions.OnClick].action!!.invoke()
        assertFalse(preferences.isMotivationalRemindersEnabled)
        assertTrue(preferences.isMotivationalPauseOnWeekendsEnabled)

        // Back leaves the notifications screen, and the chosen LMS title must show again.
        activity.onBackPressedDispatcher.onBackPressed()
        ScreenReader.waitFor { "Northwind University Online" in ScreenReader.texts(content(activity)) }

        // "Choose your LMS" opens site selection; the demo site is saved and the home is back.
        ScreenReader.click(content(activity), context.getString(R.string.rg_choose_lms_title))
        ScreenReader.click(content(activity), context.getString(R.string.rg_demo_lms))
        ScreenReader.waitFor { "Northwind University Online" in ScreenReader.texts(content(activity)) }
        // The saved base URL must equal DEMO_LMS_URL in SiteSelectionViewModel.
        assertEquals("https://demo.galralix.org", GlobalContext.get().get<CorePreferences>().selectedBaseUrl)

        // The primary course, as the progress widget reads it, opens its units.
        val enrollments = CourseEnrollments(EnrolledCourse(EnrolledCourseData("c9", "Algebra")))
        // The enrollments are written as JSON to CourseEnrollments.json in the external app
        // directory before the next activity starts, so that activity reads them.
        File(GlobalContext.get().get<FileUtil>().getExternalAppDir(), "CourseEnrollments.json").writeText(Gson().toJson(enrollments))
        // A second activity is launched so the new file is read. The first activity stays in use
        // for the last step.
        val home = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        ScreenReader.click(content(home), "Algebra")
        ScreenReader.waitFor { "0 / 0" in ScreenReader.texts(content(home)) }

        // This step goes back to the first activity, which still shows the home, and changing the
        // LMS must bring back the landing.
        ScreenReader.click(content(activity), context.getString(R.string.rg_lms_change))
        ScreenReader.waitFor { context.getString(R.string.rg_lms_landing_find_button) in ScreenReader.texts(content(activity)) }
    }
}
