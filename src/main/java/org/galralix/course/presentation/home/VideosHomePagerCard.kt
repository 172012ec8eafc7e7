/*
 * Renders the videos page of the course home pager from a CourseData state. It gathers the video
 * blocks from all sections' unit lists and shows a note when there are none. Otherwise it names
 * the next video, shows an optional progress bar and offers two buttons whose clicks go straight
 * to the caller's callbacks. It keeps no state of its own.
 */
package org.galralix.course.presentation.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.galralix.core.R
import org.galralix.core.domain.model.BlockType
import org.galralix.core.ui.theme.appColors
import org.galralix.core.ui.theme.appTypography

/**
 * The course home's videos card: the next video to watch with how much of it is watched, or a
 * note that the course has no videos.
 */
@Composable
fun VideosHomePagerCardContent(
    state: CourseHomeUIState.CourseData,
    onAllVideosClick: () -> Unit,
    onDownloadAllVideosClick: () -> Unit,
) {
    // Video order is the map's iteration order of sections, then each list's own order; the choice
    // of the next video below depends on it.
    val videos = state.unitsListBySectionId.values.flatten().filter { it.type == BlockType.VIDEO }
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = stringResource(org.galralix.course.R.string.course_container_content_tab_video),
            color = MaterialTheme.appColors.textPrimary,
            style = MaterialTheme.appTypography.titleMedium,
        )
        if (videos.isEmpty()) {
            Text(text = stringResource(R.string.core_no_videos), color = MaterialTheme.appColors.textSecondary)
            // Returning from the Column lambda keeps the header but composes nothing below it.
            return@Column
        }
        // The first video for which isCompleted() is false, or the last one when all are
        // completed. For example, A (done), B, C gives B, and all three done gives C.
        val nextVideo = videos.firstOrNull { !it.isCompleted() } ?: videos.last()
        Text(
            text = stringResource(org.galralix.course.R.string.course_next_video),
            color = MaterialTheme.appColors.textSecondary,
        )
        Text(text = nextVideo.displayName, color = MaterialTheme.appColors.textPrimary)
        // The bar is shown only when videoProgress is known, and its value is taken from the state
        // as given rather than computed from nextVideo.
        state.videoProgress?.let { progress ->
            LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth())
        }
        Row {
            TextButton(onClick = onAllVideosClick) {
                Text(stringResource(org.galralix.course.R.string.course_view_all_videos))
            }
            TextButton(onClick = onDownloadAllVideosClick) {
                Text(stringResource(R.string.core_download_all))
            }
        }
    }
}
