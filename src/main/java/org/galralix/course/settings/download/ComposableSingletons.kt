/*
 * Holds a preview composable that shows DownloadQueueScreen in a compact window with two mock
 * downloads, both in the DOWNLOADING state. The lambda first asks the composer whether it must
 * run. If so, it wraps its work in trace events when tracing is on, remembers two no-op callbacks,
 * and then draws the screen. If not, it skips its whole group.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package org.galralix.course.settings.download

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import org.galralix.core.CoreMocks
import org.galralix.core.module.db.DownloadModel
import org.galralix.core.module.db.DownloadedState
import org.galralix.foundation.presentation.WindowSize
import org.galralix.foundation.presentation.WindowType

internal object ComposableSingletons {
    internal object DownloadQueueFragmentKt {
        @Suppress("UNCHECKED_CAST")
        internal val queuePreview: Function2<Composer, Int, Unit> = composableLambdaInstance(1935134395, false) { composer: Composer, changed: Int ->
            sourceInformation(composer, "C239@9657L2,240@9691L2,222@8892L811:DownloadQueueFragment.kt#5sn33r")
            // Only the low two bits of changed are tested here: changed = 2 gives 2 and 3 = 2, so
            // the first argument is false and the composer may skip, while changed = 0 gives true
            // and the body runs.
            if (composer.shouldExecute((changed and 0x3) != 0x2, changed and 0x1)) {
                // The start event is emitted only while tracing is active, and the matching end
                // below uses the same check, so the two stay paired.
                if (isTraceInProgress()) {
                    traceEventStart(
                        1935134395, changed, -1,
                        "org.galralix.course.settings.download.ComposableSingletons\$DownloadQueueFragmentKt.lambda\$1935134395.<anonymous> (DownloadQueueFragment.kt:222)"
                    )
                }
                val windowSize = WindowSize(WindowType.Compact, WindowType.Compact)
                // Both items are copies that change only name and state, so both keep the mock
                // model's id, which is also the id passed as the third argument.
                val uiState: DownloadQueueUIState = DownloadQueueUIState.Models(listOf<DownloadModel>(CoreMocks.mockDownloadModel.copy(name = "Video 1", downloadedState = DownloadedState.DOWNLOADING), CoreMocks.mockDownloadModel.copy(name = "Video 2", downloadedState = DownloadedState.DOWNLOADING)), CoreMocks.mockDownloadModel.id, 50L, 100L)

                // Remembered no-op callbacks for the preview
                sourceInformationMarkerStart(composer, -56660771, "CC(remember):DownloadQueueFragment.kt#9igjgp")
                // On first composition rememberedValue returns Composer.Empty, so the lambda is
                // created and stored once and later recompositions reuse the same instance.
                var onBackClick = composer.rememberedValue()
                if (onBackClick === Composer.Empty) {
                    onBackClick = {}
                    composer.updateRememberedValue(onBackClick)
                }
                sourceInformationMarkerEnd(composer)
                sourceInformationMarkerStart(composer, -56659683, "CC(remember):DownloadQueueFragment.kt#9igjgp")
                var onItemClick = composer.rememberedValue()
                if (onItemClick === Composer.Empty) {
                    onItemClick = { _: DownloadModel -> }
                    composer.updateRememberedValue(onItemClick)
                }
                sourceInformationMarkerEnd(composer)

                (@androidx.compose.runtime.Composable { DownloadQueueScreen(windowSize, uiState, onBackClick as () -> Unit, onItemClick as (DownloadModel) -> Unit) } as Function2<Composer, Int, Unit>)(composer, 0xd80)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // When nothing needs to run, the composer jumps past this group and keeps what it
                // emitted before.
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>
    }
}
