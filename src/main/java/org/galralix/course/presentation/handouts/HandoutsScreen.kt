/*
 * Draws the handouts entry screen and the page for one handouts type. HandoutsScreen lists two
 * rows that hand taps back through their callbacks. HandoutsScreens shows a toolbar with a back
 * button and a body chosen by the HandoutsUIState, where the error state picks its message by
 * HandoutsType.
 */
package org.galralix.course.presentation.handouts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.galralix.core.R
import org.galralix.core.ui.Toolbar
import org.galralix.core.ui.theme.appColors
import org.galralix.core.ui.theme.appTypography
import org.galralix.foundation.presentation.WindowSize
import org.galralix.foundation.presentation.windowSizeValue

/**
 * The course's handouts and announcements, one row each.
 */
@Composable
fun HandoutsScreen(
    windowSize: WindowSize,
    onHandoutsClick: () -> Unit,
    onAnnouncementsClick: () -> Unit,
) {
    // Side padding comes from windowSizeValue, given 48dp for expanded windows and 16dp for
    // compact ones.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.appColors.background)
            .padding(horizontal = windowSize.windowSizeValue(expanded = 48.dp, compact = 16.dp)),
    ) {
        // Pairs each label with its callback in display order, so adding a row means adding one
        // pair. The whole width of each row is clickable.
        listOf(
            org.galralix.course.R.string.course_handouts to onHandoutsClick,
            org.galralix.course.R.string.course_announcements to onAnnouncementsClick,
        ).forEach { (label, onClick) ->
            Text(
                text = stringResource(label),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClick)
                    .padding(vertical = 16.dp),
                color = MaterialTheme.appColors.textPrimary,
                style = MaterialTheme.appTypography.titleMedium,
            )
        }
    }
}

/**
 * The page of the course's handouts or announcements under its title; when it can't be had, a
 * note that the course has none.
 */
@Composable
fun HandoutsScreens(
    handoutsType: HandoutsType,
    uiState: HandoutsUIState,
    title: String,
    apiHostUrl: String,
    injectDarkMode: () -> String,
    onBackClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.appColors.background),
    ) {
        // The back button always shows here and calls onBackClick.
        Toolbar(label = title, canShowBackBtn = true, onBackClick = onBackClick)
        // Error is the only HandoutsUIState, so this when is exhaustive with one branch. A new
        // state needs its own branch or the build fails.
        when (uiState) {
            // Announcements, and any type other than Handouts, get the no-announcements text.
            HandoutsUIState.Error -> Text(
                text = stringResource(
                    if (handoutsType == HandoutsType.Handouts) R.string.core_no_handouts else R.string.core_no_announcements
                ),
                modifier = Modifier.padding(16.dp),
                color = MaterialTheme.appColors.textSecondary,
            )
        }
    }
}
