/*
 * Draws the details screen for a catalogue course from its CourseDetailsUIState, under a toolbar
 * with a back button, all in one scrolling column. The enrollment button takes its label from
 * userEnrolled when that is known and otherwise from the course's own flag, while its click goes
 * to the same callback in both cases. Offline, a notice and a reload button appear above the
 * course content, which is still drawn.
 */
package org.galralix.discovery.presentation.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import org.galralix.core.R
import org.galralix.core.ui.GalraLixButton
import org.galralix.core.ui.Toolbar
import org.galralix.core.ui.theme.appColors
import org.galralix.core.ui.theme.appTypography
import org.galralix.foundation.presentation.WindowSize
import org.galralix.foundation.presentation.windowSizeValue

/**
 * A catalogue course: its name, organisation and description, the button to play its video, its
 * About text (HTML) and the button that enrolls in it or, once enrolled, opens it.
 */
@Composable
fun CourseDetailsScreen(
    windowSize: WindowSize,
    uiState: CourseDetailsUIState,
    userEnrolled: Boolean?,
    apiHostName: String,
    htmlAboutCourse: String,
    isUserLoggedIn: Boolean,
    isRegistrationEnabled: Boolean,
    hasInternetConnection: Boolean,
    onReloadClick: () -> Unit,
    onBackClick: () -> Unit,
    onButtonClick: () -> Unit,
    onVideoClick: () -> Unit,
    onRegisterClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.appColors.background),
    ) {
        Toolbar(
            label = stringResource(org.galralix.discovery.R.string.discovery_course_details),
            canShowBackBtn = true,
            onBackClick = onBackClick,
        )
        // Only the inner column scrolls, so the toolbar stays fixed; side padding is 48 dp on
        // tablet-width windows and 16 dp otherwise.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = windowSize.windowSizeValue(expanded = 48.dp, compact = 16.dp)),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            if (!hasInternetConnection) {
                Text(text = stringResource(R.string.core_no_internet_connection), color = MaterialTheme.appColors.textSecondary)
                GalraLixButton(text = stringResource(R.string.core_reload), onClick = onReloadClick)
            }
            // The sealed class has one subclass, so this when needs no else; a new state must get
            // its own branch here.
            when (uiState) {
                is CourseDetailsUIState.CourseData -> {
                    val course = uiState.courseDetails
                    Text(
                        text = course.name,
                        color = MaterialTheme.appColors.textPrimary,
                        style = MaterialTheme.appTypography.titleLarge,
                    )
                    Text(text = course.org, color = MaterialTheme.appColors.textSecondary)
                    Text(text = course.shortDescription, color = MaterialTheme.appColors.textPrimary)
                    IconButton(
                        onClick = onVideoClick,
                        content = `ComposableSingletons$CourseDetailsFragmentKt`.getPlayIcon(),
                    )
                    // userEnrolled wins when it is not null: true shows the view label even if
                    // course.isEnrolled is false, and null falls back to the course's flag.
                    GalraLixButton(
                        text = stringResource(
                            if (userEnrolled ?: course.isEnrolled) {
                                org.galralix.discovery.R.string.discovery_view_course
                            } else {
                                org.galralix.discovery.R.string.discovery_enroll_now
                            }
                        ),
                        onClick = onButtonClick,
                    )
                    // The extra register button shows only to a signed-out user, and only when
                    // registration is enabled; e.g. a signed-in user with registration enabled
                    // sees none.
                    if (!isUserLoggedIn && isRegistrationEnabled) {
                        GalraLixButton(text = stringResource(R.string.core_register), onClick = onRegisterClick)
                    }
                    // The About HTML is turned into styled text here rather than shown in a web
                    // view, so only markup that fromHtml understands keeps its formatting.
                    Text(text = AnnotatedString.fromHtml(htmlAboutCourse), color = MaterialTheme.appColors.textPrimary)
                }
            }
        }
    }
}
