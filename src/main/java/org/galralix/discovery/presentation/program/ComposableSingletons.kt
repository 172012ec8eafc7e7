/*
 * Holds a composable lambda that draws the program info screen in its loading state at compact
 * width and height, with its cookie manager taken from a Koin-provided ProgramViewModel.
 */
package org.galralix.discovery.presentation.program

import androidx.compose.runtime.Composable
import org.koin.compose.viewmodel.koinViewModel
import org.galralix.foundation.presentation.WindowSize
import org.galralix.foundation.presentation.WindowType

public object ComposableSingletons {
  // Program info screen in its loading state with no-op callbacks
  internal val loadingPreview: @Composable () -> Unit = @Composable {
    // koinViewModel resolves the view model through Koin during composition, so Koin must be set
    // up wherever this lambda runs.
    ProgramInfoScreen(
        WindowSize(WindowType.Compact, WindowType.Compact),
        ProgramUIState.Loading,
        "https://www.example.com/",
        koinViewModel<ProgramViewModel>().cookieManager,
        "",
        "",
        false,
        false,
        false,
        {},
        {},
        {},
        { _, _ -> }
    )
  }
}
