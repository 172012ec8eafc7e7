/*
 * Shows the notification settings screen inside a fragment and connects it to its view model. The
 * fragment collects the view model's two StateFlows as Compose state and passes the plain booleans
 * down to NotificationsSettingsScreen. It routes each switch toggle back to the matching setter,
 * and the new value returns through the flow to redraw the switch. The screen keeps no state of
 * its own: it renders what it receives and calls the callbacks, so the view model owns the checked
 * values. The back action pops the activity's fragment back stack.
 */
package org.galralix.rg.presentation.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import org.galralix.core.ui.Toolbar
import org.galralix.core.ui.displayCutoutForLandscape
import org.galralix.core.ui.settingsHeaderBackground
import org.galralix.core.ui.statusBarsInset
import org.galralix.core.ui.theme.GalraLixTheme
import org.galralix.core.ui.theme.appColors
import org.galralix.core.ui.theme.appShapes
import org.galralix.core.ui.theme.appTypography
import org.galralix.foundation.presentation.rememberWindowSize
import org.galralix.foundation.presentation.windowSizeValue
import org.galralix.rg.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationsSettingsFragment : Fragment() {

    /**
     * Koin supplies a view model scoped to this fragment, so the flows outlive the ComposeView
     * when the view is recreated.
     */
    private val viewModel by viewModel<NotificationsSettingsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment view's lifecycle is destroyed rather than
            // when the view detaches, so the content lives exactly as long as the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GalraLixTheme {
                    // collectAsState starts from the StateFlow's current value, so the first frame
                    // already shows the stored preference instead of a placeholder.
                    val remindersEnabled by viewModel.remindersEnabled.collectAsState()
                    val pauseOnWeekends by viewModel.pauseOnWeekends.collectAsState()

                    NotificationsSettingsScreen(
                        remindersEnabled = remindersEnabled,
                        pauseOnWeekends = pauseOnWeekends,
                        onRemindersChanged = { viewModel.setRemindersEnabled(it) },
                        onPauseOnWeekendsChanged = { viewModel.setPauseOnWeekends(it) },
                        onBackClick = { requireActivity().supportFragmentManager.popBackStack() },
                    )
                }
            }
        }
    }
}

/**
 * Settings screen with the two notification preferences: study reminders and pausing on weekends.
 */
@Composable
fun NotificationsSettingsScreen(
    remindersEnabled: Boolean,
    pauseOnWeekends: Boolean,
    onRemindersChanged: (Boolean) -> Unit,
    onPauseOnWeekendsChanged: (Boolean) -> Unit,
    onBackClick: () -> Unit,
) {
    val windowSize = rememberWindowSize()
    Scaffold(modifier = Modifier.fillMaxSize().semantics { testTagsAsResourceId = true }) { paddingValues ->
        val contentWidth by remember(windowSize) {
            mutableStateOf(
                windowSize.windowSizeValue(
                    Modifier.widthIn(max = 420.dp),
                    Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                )
            )
        }
        // Makes the same choice for the toolbar, with a wider 560 dp cap so the title bar can span
        // more than the settings list.
        val topBarWidth by remember(windowSize) {
            mutableStateOf(
                windowSize.windowSizeValue(
                    Modifier.widthIn(max = 560.dp),
                    Modifier.fillMaxWidth(),
                )
            )
        }

        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            // The Scaffold's padding is applied first, and the header background and status bar
            // inset are chained after it, so they are drawn inside that padding.
            Column(
                modifier = Modifier.fillMaxSize().padding(paddingValues).settingsHeaderBackground().statusBarsInset(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Toolbar(
                    modifier = topBarWidth.displayCutoutForLandscape(),
                    label = stringResource(R.string.rg_notifications_title),
                    canShowBackBtn = true,
                    backBtnBackgroundColor = MaterialTheme.appColors.settingsTitleContent,
                    contentColor = MaterialTheme.appColors.settingsTitleContent,
                    onBackClick = onBackClick,
                )
                // A clipped, background-colored panel under the toolbar; fillMaxSize stretches it
                // to the bottom even though it holds only two rows.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(MaterialTheme.appShapes.screenBackgroundShape)
                        .background(MaterialTheme.appColors.background)
                        .displayCutoutForLandscape(),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    // contentWidth already carries the width rules, and the top padding is chained
                    // onto it so the 8 dp gap applies at both window sizes.
                    Column(
                        modifier = contentWidth.padding(top = 8.dp),
                    ) {
                        SettingRow(
                            title = stringResource(R.string.rg_notifications_reminders_title),
                            subtitle = stringResource(R.string.rg_notifications_reminders_subtitle),
                            checked = remindersEnabled,
                            onCheckedChange = onRemindersChanged,
                        )
                        // The divider sits only between the two rows, with none after the last
                        // one.
                        HorizontalDivider(color = MaterialTheme.appColors.divider)
                        SettingRow(
                            title = stringResource(R.string.rg_notifications_pause_weekends_title),
                            subtitle = stringResource(R.string.rg_notifications_pause_weekends_subtitle),
                            checked = pauseOnWeekends,
                            onCheckedChange = onPauseOnWeekendsChanged,
                        )
                    }
                }
            }
        }
    }
}

/** A row with a title, a subtitle and a switch for one preference. */
@Composable
private fun SettingRow(title: String, subtitle: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Fixed height with the content vertically centered.
    Row(
        modifier = Modifier
            .height(92.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text all the width the switch leaves free, so a long title wraps
        // instead of pushing the switch out of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = MaterialTheme.appColors.textPrimary, style = MaterialTheme.appTypography.titleMedium)
            Spacer(modifier = Modifier.height(4.dp))
            Text(text = subtitle, color = MaterialTheme.appColors.textSecondary, style = MaterialTheme.appTypography.labelMedium)
        }
        // Only the checked colors are overridden; the unchecked thumb and track keep the
        // SwitchDefaults colors.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.appColors.primary,
                checkedTrackColor = MaterialTheme.appColors.primary,
            ),
        )
    }
}
