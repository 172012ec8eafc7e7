/*
 * Keeps the course-details composable lambdas as private fields, each built once when the object
 * is first used, and hands them out through getters that return the stored field. There are two
 * play icons, one with an accessibility description and one without. The two previews render
 * CourseDetailsScreen from the same mock course, one at compact and one at medium window size.
 */
package org.galralix.discovery.presentation.detail

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.galralix.discovery.DiscoveryMocks
import org.galralix.discovery.R
import org.galralix.foundation.presentation.WindowSize
import org.galralix.foundation.presentation.WindowType

/**
 * Internal singleton composables holder for [CourseDetailsFragment].
 *
 * Reimplements Jetpack Compose's ComposableSingletons pattern to ensure that non-capturing
 * composable lambdas are singleton-scoped (i.e., allocated once and reused across recompositions).
 */
@Suppress("detekt")
internal object `ComposableSingletons$CourseDetailsFragmentKt` {
    /**
     * A 40 dp light gray play icon whose description comes from a string resource, so screen
     * readers announce it.
     */
    private val playIcon = @Composable {
        Icon(
            painter = painterResource(R.drawable.discovery_ic_play),
            contentDescription = stringResource(R.string.discovery_accessibility_play_video),
            modifier = Modifier.size(40.dp),
            tint = Color.LightGray
        )
    }

    fun getPlayIcon() = playIcon

    /**
     * Same icon as playIcon but with a null description, so accessibility services skip it.
     */
    private val decorativePlayIcon = @Composable {
        Icon(
            painter = painterResource(R.drawable.discovery_ic_play),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = Color.LightGray
        )
    }

    fun getDecorativePlayIcon() = decorativePlayIcon

    /**
     * Preview at Compact width and height, showing CourseData built from the mock course, with no
     * enrolled user and a localhost host.
     */
    private val compactPreview = @Composable {
        // The three booleans and five no-op lambdas after htmlAboutCourse are passed by position.
        // If CourseDetailsScreen reorders its parameters, these values bind to different
        // parameters without any compile error.
        CourseDetailsScreen(
            windowSize = WindowSize(
                WindowType.Compact,
                WindowType.Compact
            ),
            uiState = CourseDetailsUIState.CourseData(
                courseDetails = DiscoveryMocks.course,
            ),
            userEnrolled = null,
            apiHostName = "http://localhost:8000",
            htmlAboutCourse = "<b>Preview text</b>",
            false,
            true,
            true,
            { },
            { },
            { },
            { },
            { },
        )
    }

    fun getCompactPreview() = compactPreview

    /**
     * Identical to compactPreview except for Medium in both window dimensions, which renders the wider
     * layout.
     */
    private val mediumPreview = @Composable {
        // Uses the same positional arguments as compactPreview, so a change to
        // CourseDetailsScreen's signature must be made in both previews.
        CourseDetailsScreen(
            windowSize = WindowSize(
                WindowType.Medium,
                WindowType.Medium
            ),
            uiState = CourseDetailsUIState.CourseData(
                courseDetails = DiscoveryMocks.course,
            ),
            userEnrolled = null,
            apiHostName = "http://localhost:8000",
            htmlAboutCourse = "<b>Preview text</b>",
            false,
            true,
            true,
            { },
            { },
            { },
            { },
            { },
        )
    }

    fun getMediumPreview() = mediumPreview
}
