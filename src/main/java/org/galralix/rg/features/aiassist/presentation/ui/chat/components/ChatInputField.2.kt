package org.galralix.rg.features.aiassist.presentation.ui.chat.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import org.galralix.core.ui.theme.appColors
import org.galralix.core.ui.theme.appTypography
import org.galralix.rg.R

/**
 * One shared top-level lambda. stringResource resolves during composition, so the placeholder
 * follows the current locale and configuration.
 */
private val placeholderContent: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.ai_assist_chat_input_placeholder),
        color = MaterialTheme.appColors.textSecondary,
        style = MaterialTheme.appTypography.bodyLarge
    )
}
