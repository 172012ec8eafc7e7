/*
 * Lays out the sign-in prompt dialog in two orientations that share the same close button, heading
 * text and two buttons. Only the button arrangement differs: stacked in portrait, and in one Row
 * in landscape. Each view takes three callbacks and holds no state, so the caller decides what
 * closing, registering and signing in do.
 */
package org.galralix.discovery.presentation.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.galralix.core.R
import org.galralix.core.ui.GalraLixButton
import org.galralix.core.ui.theme.appColors
import org.galralix.core.ui.theme.appTypography

/**
 * The dialog that asks a signed-out user to register or sign in, its buttons under its text;
 * the close button dismisses it.
 */
@Composable
fun AuthorizationDialogPortraitView(
    onClick: () -> Unit,
    onSignUpClick: () -> Unit,
    onLoginClick: () -> Unit,
) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Aligned to the column's end so the close control sits at the trailing corner, above the
        // text.
        IconButton(
            onClick = onClick,
            modifier = Modifier.align(Alignment.End),
            content = `ComposableSingletons$AuthorizationDialogFragmentKt`.getPortraitCloseIcon(),
        )
        // Both views call the same private text block, so a change in wording shows in either
        // orientation.
        AuthorizationText()
        GalraLixButton(text = stringResource(R.string.core_register), onClick = onSignUpClick)
        GalraLixButton(text = stringResource(R.string.core_sign_in), onClick = onLoginClick)
    }
}

/**
 * The same dialog for a landscape window: the buttons side by side.
 */
@Composable
fun AuthorizationDialogLandscapeView(
    onClick: () -> Unit,
    onSignUpClick: () -> Unit,
    onLoginClick: () -> Unit,
) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        IconButton(
            onClick = onClick,
            modifier = Modifier.align(Alignment.End),
            content = `ComposableSingletons$AuthorizationDialogFragmentKt`.getLandscapeCloseIcon(),
        )
        AuthorizationText()
        // The buttons share one line, 12 dp apart, which keeps the dialog shorter than in
        // portrait.
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            GalraLixButton(text = stringResource(R.string.core_register), onClick = onSignUpClick)
            GalraLixButton(text = stringResource(R.string.core_sign_in), onClick = onLoginClick)
        }
    }
}

@Composable
private fun AuthorizationText() {
    // The heading uses the primary colour and the title style; the request line follows in the
    // secondary colour with the default text style.
    Text(
        text = stringResource(R.string.core_authorization),
        color = MaterialTheme.appColors.textPrimary,
        style = MaterialTheme.appTypography.titleMedium,
    )
    Text(text = stringResource(R.string.core_authorization_request), color = MaterialTheme.appColors.textSecondary)
}
