/*
 * Draws the dashboard's course list as a pull-to-refresh scrolling column. The column holds a
 * title, an optional error message, an offline notice with a reload button, and either course
 * cards or an empty message; CourseItem draws each card. Every action leaves through callbacks,
 * and the caller owns the refresh state, the paging state and the network status.
 */
package org.galralix.dashboard.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.galralix.core.R
import org.galralix.core.domain.model.EnrolledCourse
import org.galralix.core.ui.GalraLixButton
import org.galralix.core.ui.theme.appColors
import org.galralix.core.ui.theme.appShapes
import org.galralix.core.ui.theme.appTypography
import org.galralix.foundation.presentation.WindowSize
import org.galralix.foundation.presentation.windowSizeValue

/**
 * The user's courses, refreshed by a pull; while more can be loaded, the loading row at the end
 * asks for the next page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DashboardListView(
    windowSize: WindowSize,
    apiHostUrl: String,
    state: DashboardUIState,
    uiMessage: String?,
    canLoadMore: Boolean,
    refreshing: Boolean,
    hasInternetConnection: Boolean,
    onReloadClick: () -> Unit,
    onSwipeRefresh: () -> Unit,
    paginationCallback: () -> Unit,
    onItemClick: (EnrolledCourse) -> Unit,
) {
    // refreshing only drives the indicator, while onSwipeRefresh is what a pull calls.
    PullToRefreshBox(isRefreshing = refreshing, onRefresh = onSwipeRefresh) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.appColors.background)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = windowSize.windowSizeValue(expanded = 48.dp, compact = 16.dp), vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                text = stringResource(org.galralix.dashboard.R.string.dashboard_courses),
                color = MaterialTheme.appColors.textPrimary,
                style = MaterialTheme.appTypography.titleLarge,
            )
            // A non-null message is shown in the error color above the list.
            uiMessage?.let { Text(text = it, color = MaterialTheme.appColors.error) }
            // The offline notice appears in addition to the current state's content, not in its
            // place.
            if (!hasInternetConnection) {
                Text(text = stringResource(R.string.core_no_internet_connection), color = MaterialTheme.appColors.textSecondary)
                GalraLixButton(text = stringResource(R.string.core_reload), onClick = onReloadClick)
            }
            when (state) {
                is DashboardUIState.Courses -> {
                    state.courses.forEach { course ->
                        CourseItem(apiHostUrl, course, windowSize, onItemClick)
                    }
                    if (canLoadMore) {
                        CircularProgressIndicator()
                        // The effect is keyed on the course count, so paginationCallback runs once
                        // for each distinct size. For example, 10 courses trigger a request, and a
                        // page arriving at 20 triggers another; a request that adds nothing does
                        // not repeat. The column is not lazy, so this runs as soon as the row is
                        // composed, not when it is scrolled into view.
                        LaunchedEffect(state.courses.size) { paginationCallback() }
                    }
                }

                DashboardUIState.Empty -> Text(
                    text = stringResource(org.galralix.dashboard.R.string.dashboard_all_courses_empty_title),
                    color = MaterialTheme.appColors.textSecondary,
                )
            }
        }
    }
}

/**
 * One enrolled course as a card; a tap opens it.
 */
@Composable
fun CourseItem(
    baseApiUrl: String,
    enrolledCourse: EnrolledCourse,
    windowSize: WindowSize,
    onCourseClick: (EnrolledCourse) -> Unit,
) {
    // Clipping before the background rounds the card. Because clickable comes before the padding,
    // the whole padded card is the tap target.
    Text(
        text = enrolledCourse.course.name,
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.appShapes.cardShape)
            .background(MaterialTheme.appColors.cardViewBackground)
            .clickable { onCourseClick(enrolledCourse) }
            .padding(windowSize.windowSizeValue(expanded = 24.dp, compact = 16.dp)),
        color = MaterialTheme.appColors.textPrimary,
        style = MaterialTheme.appTypography.titleMedium,
    )
}
