package org.galralix.rg.presentation.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.galralix.core.ui.theme.GalraLixTheme

class NotificationsSettingsFragment : Fragment() {

    private val viewModel by viewModel<NotificationsSettingsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Disposal is tied to the fragment's view lifecycle, so the composition is released
            // when the view is destroyed and not merely when it leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GalraLixTheme {
                    // Each state starts from the flow's current value and recomposes the screen
                    // when the view model updates it.
                    val remindersEnabled by viewModel.remindersEnabled.collectAsState()
                    val pauseOnWeekends by viewModel.pauseOnWeekends.collectAsState()

                    NotificationsSettingsScreen(
                        remindersEnabled = remindersEnabled,
                        pauseOnWeekends = pauseOnWeekends,
                        onRemindersEnabledChange = { viewModel.setRemindersEnabled(it) },
                        onPauseOnWeekendsChange = { viewModel.setPauseOnWeekends(it) },
                        onBackClick = { requireActivity().supportFragmentManager.popBackStack() },
                    )
                }
            }
        }
    }
}
