/*
 * Lays out the course home inside a pull-to-refresh, scrolling column. It shows an optional
 * message and then, only for course data, the title, the resume entry, a dates reset button, a
 * pager of tab cards, links to content and progress, and each section with its subsections. The
 * composable holds no state of its own. Every tap goes to a caller callback with the block or ids
 * involved, and the caller supplies the pager state and the parent lookup.
 */
package org.galralix.course.presentation.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.galralix.core.R
import org.galralix.core.domain.model.Block
import org.galralix.core.domain.model.BlockType
import org.galralix.core.ui.GalraLixButton
import org.galralix.core.ui.theme.appColors
import org.galralix.core.ui.theme.appTypography
import org.galralix.foundation.presentation.WindowSize
import org.galralix.foundation.presentation.windowSizeValue

/**
 * The course's home: the unit to continue with, the pager of the course's cards and the sections
 * of its outline with their subsections.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CourseHomeUI(
    windowSize: WindowSize,
    uiState: CourseHomeUIState,
    uiMessage: String?,
    pagerState: PagerState,
    onSwipeRefresh: () -> Unit,
    onExpandClick: (Block) -> Unit,
    onSubSectionClick: (Block) -> Unit,
    onResumeClick: (Block) -> Unit,
    onUpgradeClick: () -> Unit,
    onCertificateClick: () -> Unit,
    onDownloadClick: (blockIds: List<String>) -> Unit,
    onResetDatesClick: () -> Unit,
    getBlockParent: (blockId: String) -> Block?,
    onAllVideosClick: () -> Unit,
    onDownloadAllVideosClick: () -> Unit,
    onNavigateToContent: () -> Unit,
    onNavigateToProgress: () -> Unit,
) {
    // isRefreshing is fixed to false, so the indicator is never held in its refreshing state here;
    // a pull only calls onSwipeRefresh.
    PullToRefreshBox(isRefreshing = false, onRefresh = onSwipeRefresh) {
        // Side padding comes from windowSizeValue, given 48dp for expanded and 16dp for compact
        // windows; children are spaced 12dp apart.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = windowSize.windowSizeValue(expanded = 48.dp, compact = 16.dp), vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The message shows for every state, in the error colour, before the state check.
            uiMessage?.let { Text(text = it, color = MaterialTheme.appColors.error) }
            // Any state other than CourseData stops here, leaving only the message.
            if (uiState !is CourseHomeUIState.CourseData) return@Column
            Text(
                text = uiState.courseStructure.name,
                color = MaterialTheme.appColors.textPrimary,
                style = MaterialTheme.appTypography.titleLarge,
            )
            // The parent's name appears only when getBlockParent finds a parent; the button
            // resumes this block itself.
            uiState.nextResumeBlock?.let { block ->
                getBlockParent(block.id)?.let { Text(text = it.displayName, color = MaterialTheme.appColors.textSecondary) }
                Text(text = uiState.subSectionName, color = MaterialTheme.appColors.textPrimary)
                GalraLixButton(text = stringResource(org.galralix.course.R.string.course_continue), onClick = { onResumeClick(block) })
            }
            // Only courses that are not self-paced offer the reset dates button.
            if (!uiState.isSelfPaced) {
                GalraLixButton(text = stringResource(R.string.core_dates_reset_dates_banner_button), onClick = onResetDatesClick)
            }
            // Each page index picks the tab at that position in CourseHomePagerTab.entries. The
            // pager state's page count must not exceed the number of tabs, or indexing throws.
            HorizontalPager(state = pagerState) { page ->
                when (CourseHomePagerTab.entries[page]) {
                    // Receives the same resume and certificate callbacks as the home, so a
                    // continue tap on this card behaves as it does here.
                    CourseHomePagerTab.COURSE_COMPLETION -> CourseCompletionHomePagerCardContent(
                        uiState, onResumeClick, onUpgradeClick, onCertificateClick
                    )
                    CourseHomePagerTab.VIDEOS -> VideosHomePagerCardContent(uiState, onAllVideosClick, onDownloadAllVideosClick)
                }
            }
            Row {
                TextButton(onClick = onNavigateToContent) {
                    Text(stringResource(org.galralix.course.R.string.course_completion_view_all_content))
                }
                TextButton(onClick = onNavigateToProgress) {
                    Text(stringResource(org.galralix.course.R.string.course_view_progress))
                }
            }
            // Sections are the CHAPTER blocks, in blockData order; no other block type is listed
            // here.
            uiState.courseStructure.blockData.filter { it.type == BlockType.CHAPTER }.forEach { section ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The title takes the remaining row width, leaving room for the download icon;
                    // tapping it passes the section to onExpandClick.
                    Text(
                        text = section.displayName,
                        modifier = Modifier
                            .weight(1f)
                            .clickable { onExpandClick(section) },
                        color = MaterialTheme.appColors.textPrimary,
                        style = MaterialTheme.appTypography.titleMedium,
                    )
                    // Passes the ids of the section's direct children, not the section's own id.
                    IconButton(onClick = { onDownloadClick(section.descendants) }) {
                        Icon(
                            imageVector = Icons.Default.Download,
                            contentDescription = stringResource(org.galralix.course.R.string.course_accessibility_download_course_section),
                            tint = MaterialTheme.appColors.primary,
                        )
                    }
                }
                // Subsections are looked up by section id; a section with no entry shows no rows.
                uiState.subSectionsList[section.id].orEmpty().forEach { subSection ->
                    Text(
                        text = subSection.displayName,
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .clickable { onSubSectionClick(subSection) },
                        color = MaterialTheme.appColors.textPrimary,
                    )
                }
            }
        }
    }
}
