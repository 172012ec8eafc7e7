/*
 * Hosts the Compose site selection screen inside a fragment. It draws the view model's state,
 * sends each user event to the view model, and pops the back stack on Back or when the view model
 * emits Success. State and one-off actions come on separate flows: the state redraws the screen on
 * each change, and actions are collected once for as long as the composition lives.
 */
package org.galralix.rg.features.lmsselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.galralix.core.ui.theme.GalraLixTheme

class SiteSelectionFragment : Fragment() {
    companion object {
        fun newInstance() = SiteSelectionFragment()
    }

    /**
     * Koin resolves this lazily and scopes it to the fragment, so it outlives a recreated view.
     */
    private val viewModel by viewModel<SiteSelectionViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the view tree's lifecycle, so destroying the fragment's view also
            // cancels the action collector below.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GalraLixTheme {
                    val uiState by viewModel.uiState.collectAsState()
                    // Keyed on Unit, so collection starts once and does not restart when uiState
                    // changes recompose this content.
                    LaunchedEffect(Unit) {
                        viewModel.actions.collect { action ->
                            when (action) {
                                SiteSelectionViewModel.SiteSelectionAction.Success -> {
                                    // Navigate back once the site has been selected
                                    parentFragmentManager.popBackStack()
                                }
                            }
                        }
                    }
                    SiteSelectionScreen(
                        state = uiState,
                        onEvent = { event: SiteSelectionEvent ->
                            when (event) {
                                is SiteSelectionEvent.InputChanged -> viewModel.onInputChanged(event.value)
                                SiteSelectionEvent.UseDemo -> viewModel.onUseDemo()
                                SiteSelectionEvent.Submit -> viewModel.onSubmit()
                                SiteSelectionEvent.Back -> parentFragmentManager.popBackStack()
                            }
                        }
                    )
                }
            }
        }
    }
}
