/*
 * Computes completion over the leaf blocks of the course structure and lays out a card whose
 * buttons report back through the caller's callbacks.
 */
package org.galralix.course.presentation.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.galralix.core.R
import org.galralix.core.domain.model.Block
import org.galralix.core.ui.GalraLixButton
import org.galralix.core.ui.theme.appColors
import org.galralix.core.ui.theme.appTypography

/**
 * The course home's completion card: the share of the course's units complete, the section and
 * unit to resume, the upgrade offer when some subsections need the verified mode, and the
 * certificate once every unit is complete.
 */
@Composable
fun CourseCompletionHomePagerCardContent(
    state: CourseHomeUIState.CourseData,
    onResumeClick: (Block) -> Unit,
    onUpgradeClick: () -> Unit,
    onCertificateClick: () -> Unit,
) {
    // A unit is any block with no children, whatever its BlockType.
    val units = state.courseStructure.blockData.filter { it.descendants.isEmpty() }
    // Integer division rounds down: 2 of 3 units gives 66, so 100 needs every unit complete. No
    // units gives 0, which avoids dividing by zero.
    val percent = if (units.isEmpty()) 0 else units.count { it.isCompleted() } * 100 / units.size
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = stringResource(org.galralix.course.R.string.course_completion_title),
            color = MaterialTheme.appColors.textPrimary,
            style = MaterialTheme.appTypography.titleMedium,
        )
        // The bar takes a fraction from 0 to 1, so 66 becomes 0.66.
        LinearProgressIndicator(progress = { percent / 100f }, modifier = Modifier.fillMaxWidth())
        Text(
            text = stringResource(org.galralix.course.R.string.course_completion_progress_label, percent),
            color = MaterialTheme.appColors.textSecondary,
        )
        // resumeBlock splits into the section, shown by name, and the unit that the continue
        // button resumes. With no resume block, this group is left out.
        state.resumeBlock?.let { (section, unit) ->
            Text(text = section.displayName, color = MaterialTheme.appColors.textSecondary)
            Text(text = state.subSectionName, color = MaterialTheme.appColors.textPrimary)
            GalraLixButton(text = stringResource(org.galralix.course.R.string.course_continue), onClick = { onResumeClick(unit) })
        }
        // The upgrade link shows when any value in verifiedMode is true.
        if (state.verifiedMode.containsValue(true)) {
            Text(
                text = stringResource(R.string.core_dates_upgrade_to_graded_banner_body),
                modifier = Modifier.clickable(onClick = onUpgradeClick),
                color = MaterialTheme.appColors.primary,
            )
        }
        // Percent is 0 when there are no units, so the certificate shows only once every unit's
        // completion is exactly 1.0.
        if (units.isNotEmpty() && percent == 100) {
            GalraLixButton(text = stringResource(org.galralix.course.R.string.course_view_certificate), onClick = onCertificateClick)
        }
    }
}
