/*
 * Draws a full-width strip filled with the theme's warning color and holding no content.
 */
package org.galralix.rg.features.offline.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.galralix.core.ui.theme.appColors

@Composable
fun OfflinePreviewBanner() {
    // The same warning color is set both as a background modifier and as the Surface color.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.appColors.warning),
        color = MaterialTheme.appColors.warning,
        content = {}
    )
}
