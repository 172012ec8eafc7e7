/*
 * Renders an LMS landing screen that shows one of two views, chosen only by state.showDirectory.
 * When that flag is set, the whole state and the search, result, history and clear callbacks go to
 * LmsDirectoryScreen. Otherwise it draws an intro column with a logo, a welcome text, a find
 * button and a QR login link. The composable keeps no data of its own apart from scroll position,
 * so every user action goes back to the caller through a callback.
 */
package org.galralix.rg.features.lmsselection

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.galralix.core.R
import org.galralix.core.ui.GalraLixButton
import org.galralix.core.ui.noRippleClickable
import org.galralix.core.ui.theme.GalraLixTheme
import org.galralix.core.ui.theme.appColors
import org.galralix.core.ui.theme.appTypography
import org.galralix.rg.features.lmsselection.data.LmsHistoryItem
import org.galralix.rg.features.lmsselection.data.LmsSearchResult

/**
 * onFindClicked and onQrClicked are used only by the intro view, and the other four callbacks only
 * by the directory view.
 */
@Composable
fun LmsLandingScreen(
    state: LmsDirectoryUIState,
    onFindClicked: () -> Unit,
    onQrClicked: () -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onSelectResult: (LmsSearchResult) -> Unit,
    onSelectHistory: (LmsHistoryItem) -> Unit,
    onClearHistory: () -> Unit
) {
    // navigationBarsPadding keeps content clear of the system navigation bar. The Scaffold's
    // paddingValues are applied to the intro column only, not to the directory view.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        containerColor = MaterialTheme.appColors.background
    ) { paddingValues ->
        if (state.showDirectory) {
            LmsDirectoryScreen(
                state = state,
                onSearchTextChanged = onSearchTextChanged,
                onSelectResult = onSelectResult,
                onSelectHistory = onSelectHistory,
                onClearHistory = onClearHistory
            )
            // Leaving the content lambda here keeps the intro column from being composed as well;
            // without this return, both views would draw in the same Scaffold.
            return@Scaffold
        }
        // The Scaffold padding comes first, then the 32dp side inset, then verticalScroll, so the
        // whole intro can scroll on short screens.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = 32.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The null contentDescription marks the logo as decorative. Its width is fixed at
            // 200dp and its height follows the drawable.
            Image(
                painter = painterResource(id = R.drawable.core_ic_logo),
                contentDescription = null,
                modifier = Modifier.width(200.dp)
            )

            Spacer(modifier = Modifier.height(32.dp))

            // The logo uses the core module's R, imported as R, so strings from the rg module need
            // the fully qualified R.
            Text(
                text = stringResource(id = org.galralix.rg.R.string.rg_lms_landing_welcome),
                color = MaterialTheme.appColors.textPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.appTypography.headlineMedium
            )

            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = stringResource(id = org.galralix.rg.R.string.rg_choose_lms_description),
                color = MaterialTheme.appColors.textSecondary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.appTypography.bodyLarge
            )

            Spacer(modifier = Modifier.height(40.dp))

            // The click is passed straight to onFindClicked, and this composable changes nothing
            // itself.
            GalraLixButton(
                text = stringResource(id = org.galralix.rg.R.string.rg_lms_landing_find_button),
                onClick = onFindClicked
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The Row as a whole is the tap target for onQrClicked, so tapping the icon or the
            // label has the same effect.
            Row(
                modifier = Modifier.noRippleClickable(onClick = onQrClicked),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The icon has no description because the label next to it carries the meaning.
                // Both use the primary colour.
                Icon(
                    imageVector = Icons.Default.QrCodeScanner,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.appColors.primary
                )
                Text(
                    text = stringResource(id = org.galralix.rg.R.string.rg_qr_login),
                    color = MaterialTheme.appColors.primary,
                    style = MaterialTheme.appTypography.labelLarge
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun LmsLandingIntroPreview() {
    GalraLixTheme {
        // showDirectory = false makes the preview draw the intro view, and every callback is a
        // no-op.
        LmsLandingScreen(
            state = LmsDirectoryUIState(showDirectory = false),
            onFindClicked = {},
            onQrClicked = {},
            onSearchTextChanged = {},
            onSelectResult = {},
            onSelectHistory = {},
            onClearHistory = {}
        )
    }
}
