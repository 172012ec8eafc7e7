/*
 * Draws a toolbar and, for the Models state, a scrolling list of queued downloads from
 * DownloadQueueUIState. Only the row whose id matches currentProgressId gets a progress bar,
 * computed from the bytes done and the total. Every row's close button hands its model to
 * onDownloadClick, and the toolbar's back button calls onBackClick. The screen holds no state; all
 * changes come from the caller.
 */
package org.galralix.course.settings.download

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.galralix.core.R
import org.galralix.core.module.db.DownloadModel
import org.galralix.core.ui.Toolbar
import org.galralix.core.ui.theme.appColors
import org.galralix.foundation.presentation.WindowSize
import org.galralix.foundation.presentation.windowSizeValue

/**
 * The files waiting or being downloaded, the current one with its progress; each row's button
 * stops its download.
 */
@Composable
fun DownloadQueueScreen(
    windowSize: WindowSize,
    uiState: DownloadQueueUIState,
    onBackClick: () -> Unit,
    onDownloadClick: (DownloadModel) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.appColors.background),
    ) {
        Toolbar(
            label = stringResource(R.string.core_download_queue_title),
            canShowBackBtn = true,
            onBackClick = onBackClick,
        )
        // Models is the only subclass of the sealed state, so this when statement needs no else
        // branch.
        when (uiState) {
            is DownloadQueueUIState.Models -> Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = windowSize.windowSizeValue(expanded = 48.dp, compact = 16.dp)),
            ) {
                uiState.downloadingModels.forEach { model ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(text = model.name, color = MaterialTheme.appColors.textPrimary)
                            // The bar needs a positive size, which rules out division by zero; an
                            // unknown size of 0 shows no bar. For example, 3,000,000 of 12,000,000
                            // bytes gives 0.25.
                            if (model.id == uiState.currentProgressId && uiState.currentProgressSize > 0) {
                                LinearProgressIndicator(
                                    progress = { uiState.currentProgressValue.toFloat() / uiState.currentProgressSize },
                                    modifier = Modifier.fillMaxWidth(),
                                )
                            }
                        }
                        // The click passes the whole model to the caller, which decides what
                        // cancelling means.
                        IconButton(onClick = { onDownloadClick(model) }) {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = stringResource(org.galralix.downloads.R.string.downloads_cancel_download),
                                tint = MaterialTheme.appColors.error,
                            )
                        }
                    }
                }
            }
        }
    }
}
