/*
 * Supplies one composable lambda that draws CourseInfoScreen with fixed sample inputs: a window
 * that is compact in both dimensions, a CourseInfo state pointing at a sample URL, and a loading
 * web view state.
 */
package org.galralix.discovery.presentation.info

import androidx.compose.runtime.Composable
import java.util.concurrent.atomic.AtomicReference
import org.galralix.core.presentation.global.webview.WebViewUIState
import org.galralix.foundation.presentation.WindowSize
import org.galralix.foundation.presentation.WindowType

@Suppress("MagicNumber", "TopLevelPropertyNaming")
internal object CourseInfoFragmentSingletons {
    @Suppress("ParameterList")
    val compactPreview: @Composable () -> Unit = @Composable {
        val windowSize = WindowSize(WindowType.Compact, WindowType.Compact)
        val state = CourseInfoUIState.CourseInfo(
            "https://www.example.com/",
            false,
            AtomicReference(""),
        )
        val uiMessageMock = WebViewUIState.Loading

        // All five callbacks are empty lambdas and the nullable argument is null, so interacting
        // with this rendering triggers no actions.
        CourseInfoScreen(
            windowSize,
            state,
            uiMessageMock,
            null,
            "",
            true,
            "",
            false,
            { },
            { },
            { },
            { },
            { _, _ -> },
        )
    }
}
