package org.galralix.discovery.presentation.detail

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.galralix.core.R
import org.galralix.core.ui.theme.appColors

/**
 * Internal singleton composables holder for [AuthorizationDialogFragment].
 *
 * Reimplements Jetpack Compose's ComposableSingletons pattern to ensure that non-capturing
 * composable lambdas are singleton-scoped (i.e., allocated once and reused across recompositions).
 */
@Suppress("detekt")
internal object `ComposableSingletons$AuthorizationDialogFragmentKt` {

    /**
     * Same content as landscapeCloseIcon below, but a separate instance, so each getter keeps its
     * own object.
     */
    private val portraitCloseIcon: @Composable (() -> Unit) = { -> Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.core_cancel),
            tint = MaterialTheme.appColors.primary
        )
    }

    /**
     * Returns the same instance on every call, so callers never allocate a new lambda per
     * recomposition.
     */
    fun getPortraitCloseIcon() = portraitCloseIcon

    private val landscapeCloseIcon = @Composable {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.core_cancel),
            tint = MaterialTheme.appColors.primary
        )
    }

    fun getLandscapeCloseIcon() = landscapeCloseIcon

    private val portraitView = @Composable {
        // Callbacks are no-ops, so this renders the portrait view with taps doing nothing.
        AuthorizationDialogPortraitView(onClick = {}, onSignUpClick = {}, onLoginClick = {})
    }

    fun getPortraitView() = portraitView

    private val landscapeView = @Composable {
        // Landscape counterpart of portraitView, with the same no-op callbacks.
        AuthorizationDialogLandscapeView(onClick = {}, onSignUpClick = {}, onLoginClick = {})
    }

    fun getLandscapeView() = landscapeView
}
