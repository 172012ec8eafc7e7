/*
 * Draws a labeled box, styled like a text field, that shows the selected site next to an icon,
 * with a tappable change label at the end. It holds no state: the caller passes the site name and
 * handles taps through the callback.
 */
package org.galralix.rg.features.lmsselection

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apartment
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import org.galralix.core.ui.noRippleClickable
import org.galralix.core.ui.theme.appColors
import org.galralix.core.ui.theme.appShapes
import org.galralix.core.ui.theme.appTypography
import org.galralix.rg.R

/**
 * The name is shown exactly as passed, and onChangeClick runs on every tap of the change label,
 * with no argument.
 */
@Composable
fun LmsSelectionSection(selectedSite: String, onChangeClick: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.rg_lms_section_title),
            color = MaterialTheme.appColors.textPrimary,
            style = MaterialTheme.appTypography.labelLarge,
        )

        // The text-field shape, background and 1 dp border make the box look like an input, though
        // nothing in it can be edited; the test tag lets UI tests find it.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("selected_lms_container"),
            shape = MaterialTheme.appShapes.textFieldShape,
            color = MaterialTheme.appColors.textFieldBackground,
            border = BorderStroke(
                width = 1.dp,
                color = MaterialTheme.appColors.textFieldBorder,
            ),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services skip it and the site name carries the meaning.
                Icon(
                    imageVector = Icons.Filled.Apartment,
                    contentDescription = null,
                    tint = MaterialTheme.appColors.textFieldText,
                )
                Spacer(modifier = Modifier.width(12.dp))
                // weight(1f) gives the name only the width left after the icon, spacer and change
                // label, so a long name cannot push the label out of the row; maxLines = 1 cuts it
                // to one line.
                Text(
                    text = selectedSite,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.appColors.textPrimary,
                    style = MaterialTheme.appTypography.bodyLarge,
                    maxLines = 1,
                )
                // Because the click modifier comes before the padding, the 12 dp start gap also
                // responds to taps.
                Text(
                    text = stringResource(R.string.rg_lms_change),
                    modifier = Modifier
                        .noRippleClickable { onChangeClick() }
                        .padding(start = 12.dp)
                        .testTag("change_lms_button"),
                    color = MaterialTheme.appColors.primary,
                    style = MaterialTheme.appTypography.labelLarge,
                    textDecoration = TextDecoration.None,
                )
            }
        }
    }
}
