/*
 * Renders a search-driven directory of learning platforms in Compose, with a search field on top
 * and a body below that `state.viewState` picks: placeholder text, a progress row, the saved
 * history list or the search results. The screen keeps no state of its own. Every edit, selection
 * and history clear goes out through a callback, and nothing on screen changes until the caller
 * passes in a new `LmsDirectoryUIState`. History and results share one card row, which shows a
 * remote logo or a colored initials badge. Previews at the end build fixed states from two sample
 * lists in this file.
 */
package org.galralix.rg.features.lmsselection

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import org.galralix.core.ui.statusBarsInset
import org.galralix.core.ui.theme.GalraLixTheme
import org.galralix.core.ui.theme.appColors
import org.galralix.core.ui.theme.appTypography
import org.galralix.rg.R
import org.galralix.rg.features.lmsselection.data.LmsColor
import org.galralix.rg.features.lmsselection.data.LmsHistoryItem
import org.galralix.rg.features.lmsselection.data.LmsSearchResult

/**
 * LMS search and directory screen.
 *
 * Has no top app bar; the status bar is offset via [statusBarsInset].
 */
@Composable
fun LmsDirectoryScreen(
    state: LmsDirectoryUIState,
    onSearchTextChanged: (String) -> Unit,
    onSelectResult: (LmsSearchResult) -> Unit,
    onSelectHistory: (LmsHistoryItem) -> Unit,
    onClearHistory: () -> Unit
) {
    // This is null when no software keyboard controller is available, and the `?.` call in
    // `keyboardActions` then does nothing.
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp, vertical = 16.dp)
            .statusBarsInset(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The field is controlled: its text comes only from `state.searchText`, and edits go only
        // to `onSearchTextChanged`, so typing shows up only once the caller sends back a state
        // with the new text. The Search IME action is wired through `onAny` to hide the keyboard
        // and nothing else, so no search starts here; searching depends on the caller reacting to
        // text changes.
        OutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = state.searchText,
            placeholder = {
                Text(
                    text = stringResource(R.string.rg_lms_directory_search_hint),
                    style = MaterialTheme.appTypography.bodyLarge,
                    color = MaterialTheme.appColors.textFieldHint
                )
            },
            leadingIcon = {
                Icon(
                    imageVector = Icons.Filled.Search,
                    contentDescription = null,
                    tint = MaterialTheme.appColors.textSecondary
                )
            },
            singleLine = true,
            textStyle = MaterialTheme.appTypography.bodyLarge,
            shape = MaterialTheme.shapes.medium,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Uri,
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(onAny = { keyboardController?.hide() }),
            onValueChange = onSearchTextChanged,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = MaterialTheme.appColors.textFieldText,
                unfocusedTextColor = MaterialTheme.appColors.textFieldText,
                focusedContainerColor = MaterialTheme.appColors.textFieldBackground,
                unfocusedContainerColor = MaterialTheme.appColors.textFieldBackground,
                cursorColor = MaterialTheme.appColors.primary,
                focusedBorderColor = MaterialTheme.appColors.primary,
                unfocusedBorderColor = MaterialTheme.appColors.textFieldBorder
            )
        )

        Spacer(Modifier.height(16.dp))

        // Binding the subject to `viewState` lets the Error branch read `message` through a smart
        // cast.
        when (val viewState = state.viewState) {
            LmsDirectoryViewState.Idle -> {
                PlaceholderText(
                    text = stringResource(R.string.rg_lms_directory_idle_hint)
                )
            }

            // The spinner is fixed at 20 dp and sits beside a label in one row; the search field
            // above stays editable while this shows.
            LmsDirectoryViewState.Searching -> {
                Row(
                    modifier = Modifier.padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        strokeWidth = 2.dp,
                        color = MaterialTheme.appColors.primary
                    )
                    Text(
                        text = stringResource(R.string.rg_lms_directory_searching),
                        style = MaterialTheme.appTypography.bodyLarge,
                        color = MaterialTheme.appColors.textSecondary
                    )
                }
            }

            // Empty, Offline and Idle all show a fixed string resource through the same
            // placeholder style.
            LmsDirectoryViewState.Empty -> {
                PlaceholderText(text = stringResource(R.string.rg_lms_directory_empty))
            }

            LmsDirectoryViewState.Offline -> {
                PlaceholderText(text = stringResource(R.string.rg_lms_directory_offline))
            }

            is LmsDirectoryViewState.Error -> {
                // The error text is shown exactly as the state carries it, with no string
                // resource, so whatever builds the state decides its wording and language.
                PlaceholderText(text = viewState.message)
            }

            // The History and Results branches read `state.history` and `state.results`, not
            // anything in the view state. The caller must fill the matching list along with the
            // view state; with an empty list only the section header appears.
            LmsDirectoryViewState.History -> {
                HistorySection(
                    history = state.history,
                    onSelect = onSelectHistory,
                    onClear = onClearHistory
                )
            }

            LmsDirectoryViewState.Results -> {
                ResultsSection(
                    results = state.results,
                    onSelect = onSelectResult
                )
            }
        }

    }
}

/**
 * Draws a header row with a label on the left and a clear action on the right, then a lazy list of
 * past entries in the order given. Tapping the clear text calls `onClear` right away, with no
 * confirmation. The screen itself drops nothing; any change in the list has to come back through
 * state.
 */
@Composable
private fun HistorySection(
    history: List<LmsHistoryItem>,
    onSelect: (LmsHistoryItem) -> Unit,
    onClear: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.rg_lms_directory_history),
            style = MaterialTheme.appTypography.labelLarge,
            color = MaterialTheme.appColors.textSecondary
        )
        Text(
            modifier = Modifier.clickable(onClick = onClear),
            text = stringResource(R.string.rg_lms_directory_clean_history),
            style = MaterialTheme.appTypography.labelMedium,
            color = MaterialTheme.appColors.primary
        )
    }
    Spacer(Modifier.height(8.dp))
    LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Rows are keyed by `id` so each keeps its identity when the list changes. `LazyColumn`
        // rejects duplicate keys, so ids must be unique within the history list.
        items(history.size, key = { history[it].id }) {
            val item = history[it]
            // No `accentColorHex` is passed, so a history row's initials badge always uses the
            // theme primary color.
            LmsRow(
                title = item.title,
                subtitle = item.shortDescription,
                url = item.baseURL,
                logoURL = item.logoURL,
                onClick = { onSelect(item) }
            )
        }
    }
}

/**
 * Works like the history section but without a clear action. It passes each result's accent color
 * through, so result badges can be tinted per entry.
 */
@Composable
private fun ResultsSection(
    results: List<LmsSearchResult>,
    onSelect: (LmsSearchResult) -> Unit
) {
    Text(
        text = stringResource(R.string.rg_lms_directory_results),
        style = MaterialTheme.appTypography.labelLarge,
        color = MaterialTheme.appColors.textSecondary
    )
    Spacer(Modifier.height(8.dp))
    LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Keyed by `id` as in the history list, so result ids must also be unique within one
        // result list.
        items(results.size, key = { results[it].id }) {
            val item = results[it]
            LmsRow(
                title = item.title,
                subtitle = item.shortDescription,
                url = item.baseURL,
                accentColorHex = item.accentColorHex,
                logoURL = item.logoURL,
                onClick = { onSelect(item) }
            )
        }
    }
}

/**
 * Draws one clickable card: a 44 dp logo or initials badge, then up to three single-line texts
 * (title, subtitle, URL) that end in an ellipsis when too long.
 */
@Composable
private fun LmsRow(
    title: String,
    subtitle: String,
    url: String,
    accentColorHex: String? = null,
    logoURL: String? = null,
    onClick: () -> Unit
) {
    // If `accentColorHex` is null or `LmsColor.fromHex` returns null, this is null and the badge
    // falls back to the theme primary color. Otherwise a Compose `Color` is built from the parsed
    // red, green and blue channels, with no alpha passed.
    val accentComposeColor = accentColorHex
        ?.let { LmsColor.fromHex(it)?.let { c -> Color(c.red, c.green, c.blue) } }
    val rowBackground = accentComposeColor ?: MaterialTheme.appColors.primary
    // Takes the first letter of the first two space-separated pieces, uppercased. For example,
    // "Open Learning Hub" gives "O" and "L", so "OL". Empty pieces from repeated or leading spaces
    // still count toward the two but add no letter, so " Open Learning" gives only "O". If nothing
    // is collected, the first character of the title is used instead, and an empty title gives an
    // empty badge.
    val initials = title
        .split(" ")
        .take(2)
        .mapNotNull { it.firstOrNull()?.uppercase() }
        .joinToString("")
        .ifEmpty { title.take(1).uppercase() }

    // The whole card width is the tap target, and every tap calls the `onClick` lambda the section
    // built for this row's item.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.appColors.cardViewBackground
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null, empty or whitespace-only `logoURL` selects the initials badge; the sample
            // lists use "", so the previews always show badges. Coil loads the image
            // asynchronously with a crossfade. No placeholder or error image is set, so the slot
            // shows nothing until the image loads.
            if (!logoURL.isNullOrBlank()) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(logoURL)
                        .crossfade(true)
                        .build(),
                    contentDescription = title,
                    modifier = Modifier
                        .size(44.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Fit
                )
            } else {
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(rowBackground),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = initials,
                        style = MaterialTheme.appTypography.titleSmall,
                        color = androidx.compose.ui.graphics.Color.White
                    )
                }
            }
            Spacer(Modifier.width(12.dp))
            // `weight(1f)` gives the text column only the width left after the badge and spacer,
            // which lets the ellipsis take effect instead of pushing the row wider.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    style = MaterialTheme.appTypography.bodyLarge,
                    color = MaterialTheme.appColors.textPrimary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    text = subtitle,
                    style = MaterialTheme.appTypography.bodyMedium,
                    color = MaterialTheme.appColors.textSecondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    text = url.removePrefix("https://").removePrefix("http://"),
                    style = MaterialTheme.appTypography.labelMedium,
                    color = MaterialTheme.appColors.textSecondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

/**
 * Shared look for every text-only state, with vertical padding matching the Searching row.
 */
@Composable
private fun PlaceholderText(text: String) {
    Text(
        text = text,
        style = MaterialTheme.appTypography.bodyLarge,
        color = MaterialTheme.appColors.textSecondary,
        modifier = Modifier.padding(vertical = 8.dp)
    )
}

/**
 * Each preview wraps the screen in `GalraLixTheme`, since the screen takes all its colors and text
 * styles from `MaterialTheme.appColors` and `appTypography`. This one leaves out history and
 * results and relies on `LmsDirectoryUIState` defaults.
 */
@Preview(name = "Lms Directory – Idle")
@Composable
private fun LmsDirectoryIdlePreview() {
    GalraLixTheme {
        LmsDirectoryScreen(
            state = LmsDirectoryUIState(searchText = "", viewState = LmsDirectoryViewState.Idle),
            onSearchTextChanged = {},
            onSelectResult = {},
            onSelectHistory = {},
            onClearHistory = {}
        )
    }
}

@Preview(name = "Lms Directory – History")
@Composable
private fun LmsDirectoryHistoryPreview() {
    GalraLixTheme {
        LmsDirectoryScreen(
            state = LmsDirectoryUIState(
                searchText = "",
                viewState = LmsDirectoryViewState.History,
                history = previewHistory
            ),
            onSearchTextChanged = {},
            onSelectResult = {},
            onSelectHistory = {},
            onClearHistory = {}
        )
    }
}

/**
 * Pairs a non-empty query with the Results state. The search field and the list are filled
 * separately, so their contents don't need to match.
 */
@Preview(name = "Lms Directory – Results")
@Composable
private fun LmsDirectoryResultsPreview() {
    GalraLixTheme {
        LmsDirectoryScreen(
            state = LmsDirectoryUIState(
                searchText = "MIT",
                viewState = LmsDirectoryViewState.Results,
                results = previewResults
            ),
            onSearchTextChanged = {},
            onSelectResult = {},
            onSelectHistory = {},
            onClearHistory = {}
        )
    }
}

@Preview(name = "Lms Directory – Searching")
@Composable
private fun LmsDirectorySearchingPreview() {
    GalraLixTheme {
        LmsDirectoryScreen(
            state = LmsDirectoryUIState(
                searchText = "MIT",
                viewState = LmsDirectoryViewState.Searching
            ),
            onSearchTextChanged = {},
            onSelectResult = {},
            onSelectHistory = {},
            onClearHistory = {}
        )
    }
}

/**
 * These results omit `accentColorHex`, so they rely on its default and their badges use the
 * fallback color unless that default parses to a color. They are `internal`, so code elsewhere in
 * the module can reuse them.
 */
internal val previewResults = listOf(
    LmsSearchResult(
        id = "1",
        title = "MIT Open Learning",
        shortDescription = "Digital education programs.",
        baseURL = "https://mit-learn.edx.org",
        logoURL = ""
    ),
    LmsSearchResult(
        id = "2",
        title = "Harvard Online",
        shortDescription = "Online courses from Harvard.",
        baseURL = "https://harvard.edx.org",
        logoURL = ""
    )
)

/**
 * `lastOpenedAt` is set to now and to 86,400,000 ms earlier, and `isPinned` differs between the
 * two entries. The screen reads neither field and shows history in list order, so any sorting or
 * pinning must be done before the state reaches it.
 */
internal val previewHistory = listOf(
    LmsHistoryItem(
        id = "1",
        title = "MIT Open Learning",
        shortDescription = "Digital education programs.",
        baseURL = "https://mit-learn.edx.org",
        logoURL = "",
        lastOpenedAt = System.currentTimeMillis(),
        payloadData = null,
        isPinned = true
    ),
    LmsHistoryItem(
        id = "2",
        title = "Stanford Online",
        shortDescription = "Stanford courses.",
        baseURL = "https://stanford.edx.org",
        logoURL = "",
        lastOpenedAt = System.currentTimeMillis() - 86_400_000,
        payloadData = null,
        isPinned = false
    )
)
