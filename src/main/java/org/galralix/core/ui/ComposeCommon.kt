/*
 * Shared Compose helpers: modifiers for ripple-free clicks, status-bar and landscape cutout
 * insets, and a header background, plus a back button, a 48dp toolbar with a centred title that
 * uses it, and the app's themed button. Colours, shapes and type come from the MaterialTheme
 * extensions, so these helpers follow whatever theme values are provided above them.
 */
package org.galralix.core.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import android.content.res.Configuration
import org.galralix.core.R
import org.galralix.core.ui.theme.appColors
import org.galralix.core.ui.theme.appShapes
import org.galralix.core.ui.theme.appTypography

/**
 * composed gives each use site its own remembered interaction source. indication = null drops the
 * ripple while clicks still reach onClick.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick,
    )
}

fun Modifier.statusBarsInset(): Modifier = statusBarsPadding()

/** The primary-coloured header band behind a settings screen's title. */
fun Modifier.settingsHeaderBackground(): Modifier = composed {
    background(MaterialTheme.appColors.primary)
}

/**
 * Only in landscape does this pad the left and right edges by the display cutout, keeping content
 * out of a side notch; in portrait the modifier chain is returned unchanged. Reading
 * LocalConfiguration inside composed evaluates it again when the device rotates.
 */
fun Modifier.displayCutoutForLandscape(): Modifier = composed {
    if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        windowInsetsPadding(WindowInsets.displayCutout.only(WindowInsetsSides.Horizontal))
    } else {
        this
    }
}

@Composable
fun BackBtn(
    modifier: Modifier = Modifier,
    tintColor: Color = MaterialTheme.appColors.textPrimary,
    onClick: () -> Unit,
) {
    // The arrow is auto-mirrored, so it points right in right-to-left layouts, and screen readers
    // read its description.
    IconButton(modifier = modifier, onClick = onClick) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.core_accessibility_btn_back),
            tint = tintColor,
        )
    }
}

@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    label: String,
    canShowBackBtn: Boolean = false,
    backBtnBackgroundColor: Color = Color.Transparent,
    contentColor: Color = MaterialTheme.appColors.textPrimary,
    onBackClick: () -> Unit = {},
) {
    // A bar fixed at 48dp high. The title is centred on the full width, not on the space left
    // after the back button.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp),
    ) {
        if (canShowBackBtn) {
            BackBtn(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 8.dp),
                tintColor = contentColor,
                onClick = onBackClick,
            )
        }
        // The 48dp padding on both sides keeps long titles clear of the back button, so the title
        // stays centred whether or not the button shows.
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 48.dp),
            text = label,
            color = contentColor,
            style = MaterialTheme.appTypography.titleMedium,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Fixed at 42dp high; the colours go to both the container and Material's content colour.
 */
@Composable
fun GalraLixButton(
    modifier: Modifier = Modifier,
    text: String = "",
    onClick: () -> Unit,
    enabled: Boolean = true,
    textColor: Color = MaterialTheme.appColors.primaryButtonText,
    backgroundColor: Color = MaterialTheme.appColors.primary,
    content: (@Composable RowScope.() -> Unit)? = null,
) {
    Button(
        modifier = modifier.height(42.dp),
        onClick = onClick,
        enabled = enabled,
        shape = MaterialTheme.appShapes.buttonShape,
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor, contentColor = textColor),
    ) {
        // With no content lambda it shows text in labelLarge. A content lambda replaces the text
        // entirely, so text is then ignored.
        if (content == null) {
            Text(text = text, color = textColor, style = MaterialTheme.appTypography.labelLarge)
        } else {
            content()
        }
    }
}
