/*
 * Keeps one composable lambda that shows the close label for the QR instructions dialog, colored
 * and sized by the app theme.
 */
package org.galralix.rg.features.lmsselection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import org.galralix.core.ui.theme.appColors
import org.galralix.core.ui.theme.appTypography
import org.galralix.rg.R

/**
 * The RowScope receiver means this can only fill a Row-scoped slot, such as a Material3 button's
 * content; the text comes from a string resource, so it follows the locale.
 */
internal val qrInstructionsCloseButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.rg_qr_login_close),
        color = MaterialTheme.appColors.primary,
        style = MaterialTheme.appTypography.labelLarge
    )
}
