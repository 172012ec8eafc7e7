/*
 * Shows a modal that explains QR login and offers a scan button and a cancel button. The caller
 * owns visibility: nothing here closes the dialog. Tapping outside, pressing back or choosing
 * cancel calls onDismiss. The scan button calls only onScanClicked.
 */
package org.galralix.rg.features.lmsselection

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import org.galralix.core.presentation.dialog.DefaultDialogBox
import org.galralix.core.ui.GalraLixButton
import org.galralix.core.ui.theme.appColors
import org.galralix.core.ui.theme.appTypography
import org.galralix.rg.R

@Composable
fun QrInstructionsDialog(
    onScanClicked: () -> Unit,
    onDismiss: () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // onDismiss is also handed to the box, so it can request dismissal as well.
        DefaultDialogBox(onDismissRequest = onDismiss) {
            Column(modifier = Modifier.padding(24.dp)) {
                Text(
                    text = stringResource(R.string.rg_qr_login_title),
                    color = MaterialTheme.appColors.textPrimary,
                    style = MaterialTheme.appTypography.titleLarge
                )
                Spacer(Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.rg_qr_login_instructions),
                    color = MaterialTheme.appColors.textSecondary,
                    style = MaterialTheme.appTypography.bodyLarge
                )
                Spacer(Modifier.height(24.dp))
                // This does not dismiss the dialog; the caller hides it if needed.
                GalraLixButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.rg_qr_login_scan),
                    onClick = onScanClicked
                )
                TextButton(
                    onClick = onDismiss,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                ) {
                    // The label comes from the core module's resources, not this module's R.
                    Text(text = stringResource(org.galralix.core.R.string.core_cancel))
                }
            }
        }
    }
}
