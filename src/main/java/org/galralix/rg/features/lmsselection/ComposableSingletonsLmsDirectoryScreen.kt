/*
 * Holds composable lambdas for the directory search screen: a hint text and a search icon styled
 * from the app theme, plus four preview bodies that render LmsDirectoryScreen in the Idle,
 * History, Results and Searching view states. Each preview builds an LmsDirectoryUIState with only
 * the fields its state shows and passes four empty lambdas, so interactions do nothing. Being vals
 * on an object, each lambda is created once and shared by every caller.
 */
package org.galralix.rg.features.lmsselection

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.galralix.core.ui.theme.appColors
import org.galralix.core.ui.theme.appTypography
import org.galralix.rg.R

internal object ComposableSingletonsLmsDirectoryScreen {

    //region Search text fields
    internal val searchHintText: @Composable () -> Unit = @Composable {
        // The text comes from a string resource, so it follows the device locale.
        Text(
            text = stringResource(R.string.rg_lms_directory_search_hint),
            color = MaterialTheme.appColors.textFieldHint,
            style = MaterialTheme.appTypography.bodyLarge
        )
    }

    internal val searchIcon: @Composable () -> Unit = @Composable {
        // A null contentDescription makes accessibility services treat the icon as decorative.
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            tint = MaterialTheme.appColors.textSecondary
        )
    }
    //endregion

    // Preview content: the screen in each view state with no-op callbacks
    internal val idlePreview: @Composable () -> Unit = @Composable {
        // Only viewState is set; every other field keeps the LmsDirectoryUIState constructor
        // default.
        LmsDirectoryScreen(
            state = LmsDirectoryUIState(
                viewState = LmsDirectoryViewState.Idle
            ),
            { },
            { },
            { },
            { }
        )
    }

    internal val historyPreview: @Composable () -> Unit = @Composable {
        LmsDirectoryScreen(
            state = LmsDirectoryUIState(
                history = previewHistory,
                viewState = LmsDirectoryViewState.History
            ),
            { },
            { },
            { },
            { }
        )
    }

    internal val resultsPreview: @Composable () -> Unit = @Composable {
        // The query "MIT" appears in the field alongside previewResults.
        LmsDirectoryScreen(
            state = LmsDirectoryUIState(
                searchText = "MIT",
                results = previewResults,
                viewState = LmsDirectoryViewState.Results
            ),
            { },
            { },
            { },
            { }
        )
    }

    internal val searchingPreview: @Composable () -> Unit = @Composable {
        // A query with no results shows the in-progress state.
        LmsDirectoryScreen(
            state = LmsDirectoryUIState(
                searchText = "Harvard",
                viewState = LmsDirectoryViewState.Searching
            ),
            { },
            { },
            { },
            { }
        )
    }

}
