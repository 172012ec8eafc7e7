/*
 * Stores two composable lambdas that draw HandoutsScreen at a fixed window size, with both
 * trailing lambda arguments left empty so nothing reacts to input.
 */
package org.galralix.course.presentation.handouts

import androidx.compose.runtime.Composable
import org.galralix.foundation.presentation.WindowSize
import org.galralix.foundation.presentation.WindowType

// Shared composable content showing HandoutsScreen at medium and compact window sizes.
internal object ComposableSingletonsHandoutsScreen {

    /**
     * Passes Medium for both WindowSize arguments; compactPreview differs only in passing Compact
     * for both.
     */
    internal val mediumPreview: @Composable () -> Unit = {
        HandoutsScreen(
            WindowSize(WindowType.Medium, WindowType.Medium),
            {},
            {}
        )
    }

    internal val compactPreview: @Composable () -> Unit = {
        HandoutsScreen(
            WindowSize(WindowType.Compact, WindowType.Compact),
            {},
            {}
        )
    }
}
