/*
 * Builds the home screen as a Compose view. When the view is created, the fragment reads the saved
 * LMS title and the primary course from a JSON file. It then passes them, with navigation
 * callbacks, to HomeScreen. HomeScreen draws the logo, the login extensions, an optional course
 * link, rows supplied by settings extensions and a fixed LMS chooser row. Every tap navigates
 * through the hosting AppActivity or the course router, so the fragment only works inside
 * AppActivity.
 */
package org.galralix.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import java.io.File
import org.galralix.core.domain.model.CourseEnrollments
import org.galralix.core.rg.screenextension.ScreenExtensionsRegistry
import org.galralix.core.rg.screenextension.ScreenHook
import org.galralix.core.ui.noRippleClickable
import org.galralix.core.ui.statusBarsInset
import org.galralix.core.ui.theme.GalraLixTheme
import org.galralix.core.ui.theme.appColors
import org.galralix.core.ui.theme.appTypography
import org.galralix.core.ui.theme.compose.LogistrationLogoView
import org.galralix.course.presentation.CourseRouter
import org.galralix.foundation.utils.FileUtil
import org.galralix.rg.R
import org.galralix.rg.features.lmsselection.LmsDirectoryFragment
import org.galralix.rg.features.lmsselection.SiteSelectionFragment
import org.galralix.rg.features.lmsselection.data.LmsOverridesStoreProtocol
import org.galralix.rg.presentation.notifications.NotificationsSettingsFragment
import org.koin.android.ext.android.inject

/**
 * The home: the host screens' part for the registered extensions, the login section, the
 * settings rows and the manual site selection row.
 */
class HomeFragment : Fragment() {

    private val lmsOverridesStore by inject<LmsOverridesStoreProtocol>()
    private val fileUtil by inject<FileUtil>()
    private val courseRouter by inject<CourseRouter>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        // This cast throws ClassCastException under any other activity; the callbacks below need
        // AppActivity.open.
        val activity = requireActivity() as AppActivity
        // Becomes a blank string when no LMS is chosen, so the login extensions always receive a
        // String.
        val selectedSite = lmsOverridesStore.currentSelection()?.title.orEmpty()
        // The primary course, read from the enrollments file as the progress widget reads it.
        val enrollmentsFile = File(fileUtil.getExternalAppDir().path, CourseEnrollments::class.java.simpleName + ".json")
        // The file is read synchronously each time the view is created. If it is missing, or it
        // has no primary entry or course, the result is null and no course row is shown.
        val primaryCourse = enrollmentsFile.takeIf { it.exists() }
            ?.let { Gson().fromJson(it.readText(), CourseEnrollments::class.java) }?.primary?.course
        return ComposeView(requireContext()).apply {
            setContent {
                GalraLixTheme {
                    HomeScreen(
                        selectedSite = selectedSite,
                        courseName = primaryCourse?.name,
                        onCourseClick = {
                            primaryCourse?.let { courseRouter.navigateToCourseContainer(activity.supportFragmentManager, it.id) }
                        },
                        onChangeClick = { activity.open(LmsDirectoryFragment()) },
                        onNotificationsSettingsClick = { activity.open(NotificationsSettingsFragment()) },
                        onChooseLmsClick = { activity.open(SiteSelectionFragment.newInstance()) },
                    )
                }
            }
        }
    }
}

/**
 * Holds no state of its own: all data and actions come in as parameters, and the caller decides
 * what each tap does.
 */
@Composable
private fun HomeScreen(
    selectedSite: String,
    courseName: String?,
    onCourseClick: () -> Unit,
    onChangeClick: () -> Unit,
    onNotificationsSettingsClick: () -> Unit,
    onChooseLmsClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsInset()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
    ) {
        LogistrationLogoView()
        val loginContext = mapOf("selectedSite" to selectedSite, "onChangeClick" to onChangeClick)
        // Every login BEFORE_FORM extension gets the same map with the site title and the change
        // callback, and is drawn in the order the registry returns.
        ScreenExtensionsRegistry.getUiExtensions("login", ScreenHook.BEFORE_FORM).forEach {
            it.content(loginContext)
        }
        // The course link appears only when a primary course was read.
        if (courseName != null) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable(onCourseClick)
                    .padding(vertical = 16.dp),
                text = courseName,
                color = MaterialTheme.appColors.primary,
                style = MaterialTheme.appTypography.titleLarge,
            )
        }
        // A CUSTOM settings extension writes back the row's "text" and "onClick".
        ScreenExtensionsRegistry.getUiExtensions("settings", ScreenHook.CUSTOM).forEach { extension ->
            val settingsContext = mutableMapOf<String, Any>(
                "onNotificationsSettingsClick" to onNotificationsSettingsClick,
            )
            // The map is created anew for each extension, so a row never picks up another
            // extension's text or onClick.
            extension.content(settingsContext)
            // An extension that leaves no String under "text" draws no row at all.
            val text = settingsContext["text"] as? String ?: return@forEach
            // If onClick is missing or not a function, the row is still drawn, but tapping it does
            // nothing.
            val onClick = settingsContext["onClick"] as? (() -> Unit) ?: {}
            SettingsRow(text, onClick)
        }
        // Always drawn last, below any rows from extensions.
        SettingsRow(stringResource(R.string.rg_choose_lms_title), onChooseLmsClick)
    }
}

@Composable
private fun SettingsRow(text: String, onClick: () -> Unit) {
    // Each row has a divider above it, which separates it from whatever is drawn before.
    HorizontalDivider(color = MaterialTheme.appColors.divider)
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable(onClick)
            .padding(vertical = 16.dp),
        text = text,
        color = MaterialTheme.appColors.textPrimary,
        style = MaterialTheme.appTypography.titleMedium,
    )
}
