/*
 * Renders a stateless screen for picking which LMS site to connect to, drawn entirely from the
 * SiteSelectionUIState passed in. Every user action goes back through the single onEvent callback,
 * and the screen changes no state itself. The caller owns the state: typed text only shows up once
 * the handler feeds the InputChanged value back as state.inputUrl. While isLoading is true, the
 * demo card, URL field and continue button are all disabled and a spinner appears inside the
 * button. The keyboard action and the button both send the same Submit event, and a sideways row
 * of OAuth setup cards ends the screen.
 */
package org.galralix.rg.features.lmsselection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import org.galralix.core.ui.BackBtn
import org.galralix.core.ui.GalraLixButton
import org.galralix.core.ui.theme.appColors
import org.galralix.core.ui.theme.appShapes
import org.galralix.core.ui.theme.appTypography
import org.galralix.rg.R

/**
 * Takes no other inputs, so the same state value always draws the same screen; any validation or
 * navigation has to happen in the onEvent handler.
 */
@Composable
fun SiteSelectionScreen(
    state: SiteSelectionUIState,
    onEvent: (SiteSelectionEvent) -> Unit,
) {
    // The scroll state is remembered, so the scroll position survives recomposition, and it is
    // attached to the content column so all sections can still be reached on short screens.
    val scrollState = rememberScrollState()
    // Both values come from composition locals; the keyboard controller can be null, which is why
    // every use of it below goes through a safe call.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // navigationBarsPadding keeps the bottom content clear of the system navigation bar, and the
    // innerPadding handed to the body keeps the column below the custom top bar.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        topBar = {
            Surface(
                color = MaterialTheme.appColors.background,
                shadowElevation = 0.dp,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Only emits Back; what going back means is left to whoever handles the event.
                    BackBtn(
                        tintColor = MaterialTheme.appColors.textPrimary,
                        onClick = {
                            onEvent(SiteSelectionEvent.Back)
                        },
                    )
                    Text(
                        modifier = Modifier.padding(start = 12.dp),
                        text = stringResource(R.string.rg_choose_lms_title),
                        color = MaterialTheme.appColors.textPrimary,
                        style = MaterialTheme.appTypography.titleLarge,
                    )
                }
            }
        },
        containerColor = MaterialTheme.appColors.background,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 24.dp, vertical = 16.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = stringResource(R.string.rg_choose_lms_description),
                    color = MaterialTheme.appColors.textSecondary,
                    style = MaterialTheme.appTypography.bodyLarge,
                )
            }

            // Clicks are ignored while loading, so a demo choice can't race a submit already
            // running; UseDemo carries no URL, unlike the text-field path.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = !state.isLoading) {
                        onEvent(SiteSelectionEvent.UseDemo)
                    },
                shape = MaterialTheme.appShapes.textFieldShape,
                shadowElevation = 0.dp,
                color = MaterialTheme.appColors.textFieldBackground,
            ) {
                // Holds a single text column, so the 12.dp spacing only takes effect if more
                // children are added to this row.
                Row(
                    modifier = Modifier.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // weight(1f) makes the text column take all remaining width of the row.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        Text(
                            text = stringResource(R.string.rg_demo_lms),
                            color = MaterialTheme.appColors.textFieldText,
                            style = MaterialTheme.appTypography.titleMedium,
                        )
                        Text(
                            text = stringResource(R.string.rg_demo_lms_description),
                            color = MaterialTheme.appColors.textFieldText,
                            style = MaterialTheme.appTypography.bodyMedium,
                        )
                    }
                }
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(
                    text = stringResource(R.string.rg_or_enter_lms),
                    color = MaterialTheme.appColors.textPrimary,
                    style = MaterialTheme.appTypography.titleMedium,
                )

                // The field is controlled: onValueChange only emits InputChanged, so if the
                // handler never updates state.inputUrl the shown text stays the same.
                // KeyboardType.Uri asks for a URL-friendly keyboard, and onAny runs for any IME
                // action, not only Done.
                OutlinedTextField(
                    value = state.inputUrl,
                    onValueChange = { onEvent(SiteSelectionEvent.InputChanged(it)) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.isLoading,
                    textStyle = MaterialTheme.appTypography.bodyLarge,
                    placeholder = {
                        Text(
                            text = stringResource(R.string.rg_lms_placeholder),
                            color = MaterialTheme.appColors.textFieldText,
                            style = MaterialTheme.appTypography.bodyLarge,
                        )
                    },
                    leadingIcon = {
                        Icon(
                            Icons.Outlined.Language,
                            contentDescription = null,
                            tint = MaterialTheme.appColors.textFieldHint,
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Uri,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(
                        onAny = {
                            keyboardController?.hide()
                            focusManager.clearFocus()
                            onEvent(SiteSelectionEvent.Submit)
                        },
                    ),
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = MaterialTheme.appColors.textFieldText,
                        unfocusedTextColor = MaterialTheme.appColors.textFieldText,
                        focusedContainerColor = MaterialTheme.appColors.textFieldBackground,
                        unfocusedContainerColor = MaterialTheme.appColors.textFieldBackground,
                        cursorColor = MaterialTheme.appColors.primary,
                        focusedBorderColor = MaterialTheme.appColors.textFieldBorder,
                        unfocusedBorderColor = MaterialTheme.appColors.textFieldBorder,
                    ),
                )

                // isNullOrEmpty hides the message for both null and "", and inside the branch
                // errorMessage is known to be non-null for the Text below.
                if (!state.errorMessage.isNullOrEmpty()) {
                    Text(
                        text = state.errorMessage,
                        color = MaterialTheme.appColors.error,
                        style = MaterialTheme.appTypography.bodyMedium,
                    )
                }

                // Repeats the keyboard action's steps in the same order: hide the keyboard, clear
                // focus, then send Submit. Tapping the button and pressing Done therefore leave
                // the UI in the same state. The button is disabled while loading, so repeated taps
                // can't queue extra submits.
                GalraLixButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                        onEvent(SiteSelectionEvent.Submit)
                    },
                    enabled = !state.isLoading,
                    textColor = MaterialTheme.appColors.primaryButtonText,
                    backgroundColor = MaterialTheme.appColors.secondaryButtonBackground,
                    content = {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = stringResource(org.galralix.core.R.string.core_continue),
                                color = MaterialTheme.appColors.primaryButtonText,
                                style = MaterialTheme.appTypography.labelLarge,
                            )
                            // The spinner is only added while loading, with a 12.dp spacer so it
                            // sits beside the label rather than touching it; at 20.dp with a 2.dp
                            // stroke it stays within the button's text height.
                            if (state.isLoading) {
                                Spacer(modifier = Modifier.size(12.dp))
                                CircularProgressIndicator(
                                    modifier = Modifier.size(20.dp),
                                    color = MaterialTheme.appColors.primary,
                                    strokeWidth = 2.dp,
                                )
                            }
                        }
                    },
                )
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(
                    text = stringResource(R.string.rg_quick_oauth_guide),
                    color = MaterialTheme.appColors.textPrimary,
                    style = MaterialTheme.appTypography.titleMedium,
                )
                // Keeps string resource IDs rather than resolved text and is remembered, so the
                // list is built once while stringResource still resolves each entry for the
                // current locale on every draw.
                val instructionItems = remember {
                    listOf(
                        R.string.rg_instruction_admin,
                        R.string.rg_instruction_public_client,
                        R.string.rg_instruction_client_id,
                        R.string.rg_instruction_enable_mobile,
                        R.string.rg_instruction_extensions,
                    )
                }
                // Scrolls horizontally inside the vertically scrolling column; the two directions
                // don't clash, so no fixed height is needed. The 12.dp end padding leaves a gap
                // after the last card.
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    contentPadding = PaddingValues(end = 12.dp),
                ) {
                    // No key is given, so items are tracked by position, which is enough for a
                    // fixed five-item list. Each item is a resource ID turned into text inside its
                    // own card.
                    items(
                        items = instructionItems,
                        itemContent = { item ->
                            Surface(
                                shape = MaterialTheme.appShapes.cardShape,
                                color = MaterialTheme.appColors.cardViewBackground,
                            ) {
                                Text(
                                    modifier = Modifier.padding(12.dp),
                                    text = stringResource(item),
                                    color = MaterialTheme.appColors.textPrimary,
                                    style = MaterialTheme.appTypography.bodySmall,
                                )
                            }
                        },
                    )
                }
            }
        }
    }
}
