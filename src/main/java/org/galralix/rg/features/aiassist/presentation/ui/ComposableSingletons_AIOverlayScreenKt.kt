/*
 * Keeps composable lambdas in object vals, so each is built once and then reused.
 */
package org.galralix.rg.features.aiassist.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.res.stringResource
import org.galralix.core.ui.theme.appColors
import org.galralix.rg.R

/**
 * Shared composable lambdas used by the AI overlay screen.
 */
object ComposableSingletons_AIOverlayScreenKt {

    /**
     * Draws a close icon, labelled from a string resource for accessibility and tinted with the
     * theme's primary color.
     */
    internal val closeIconLambda: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = stringResource(id = R.string.ai_assist_close),
                tint = MaterialTheme.appColors.primary
            )
        }

    /**
     * Adapts LoadingContent to a no-argument lambda for slot parameters.
     */
    internal val loadingContentLambda: @Composable () -> Unit =
        {
            LoadingContent()
        }
}
