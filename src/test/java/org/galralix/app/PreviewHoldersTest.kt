/*
 * Composes each preview holder's content in one ComponentActivity, inside the app theme, and
 * checks that the semantics tree shows an expected text or content description. Holders whose
 * lambda takes a Composer and an Int are wrapped by composed, so they can sit in the same list as
 * plain composable lambdas. Frames stay paused, so each preview gets only the frames that idling
 * the main looper for 100 ms lets through. After that, texts walks the unmerged semantics tree. An
 * empty expected string only checks that the content composes without throwing.
 */
package org.galralix.app

import android.os.Looper
import java.time.Duration
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Row
import org.galralix.rg.R
import org.galralix.rg.features.aiassist.presentation.ui.ComposableSingletons_AIOverlayScreenKt
import org.galralix.rg.features.lmsselection.ComposableSingletonsLmsDirectoryScreen
import org.galralix.rg.features.lmsselection.lmsLandingScreenPreviewContent
import org.galralix.rg.features.lmsselection.qrInstructionsCloseButtonContent
import org.galralix.rg.features.lmsselection.qrScannerCloseIconContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.galralix.core.CoreMocks
import org.galralix.core.ui.theme.GalraLixTheme
import org.galralix.course.presentation.handouts.ComposableSingletonsHandoutsScreen
import org.galralix.course.presentation.handouts.ComposableSingletonsHandoutsWebViewFragment
import org.galralix.course.presentation.home.`ComposableSingletons$CourseCompletionHomePagerCardContentKt`
import org.galralix.course.presentation.home.`ComposableSingletons$CourseHomeScreenKt`
import org.galralix.course.presentation.home.`ComposableSingletons$VideosHomePagerCardContentKt`
import org.galralix.dashboard.DashboardMocks
import org.galralix.dashboard.presentation.`ComposableSingletons$DashboardListFragmentKt`
import org.galralix.discovery.DiscoveryMocks
import org.galralix.discovery.presentation.detail.`ComposableSingletons$AuthorizationDialogFragmentKt`
import org.galralix.discovery.presentation.detail.`ComposableSingletons$CourseDetailsFragmentKt`
import org.galralix.discovery.presentation.info.CourseInfoFragmentSingletons
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.galralix.course.settings.download.ComposableSingletons as DownloadQueueHolder
import org.galralix.discovery.presentation.program.ComposableSingletons as ProgramInfoHolder

/**
 * Every preview holder's lambda composed in an activity, each showing its sample data.
 */
@RunWith(RobolectricTestRunner::class)
class PreviewHoldersTest {

    /**
     * Used to resolve string resources, so the expected texts follow the app's current resources
     * instead of repeating them.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * The pause holds for the whole test; the app's afterTest resets the choreographer, so the
     * next test starts with unpaused frames.
     */
    @Before
    fun setUp() {
        // Frames come only as the clock is moved on, so that the screens' endless progress
        // animations don't keep the looper busy for ever.
        ShadowChoreographer.setPaused(true)
    }

    /**
     * Each entry gets a fresh ComposeView that replaces the previous one, so no composition state
     * carries from one preview to the next. A failure names the entry's index and every text that
     * was found.
     */
    @Test
    fun eachHolderShowsItsSampleData() {
        // Sample names from the mocks are used as expected texts, so the checks follow the mock
        // data rather than copied strings.
        val course = CoreMocks.mockCourseStructure.name
        val video = CoreMocks.mockVideoBlock.displayName
        // Short aliases for holders that several entries below use.
        val home = `ComposableSingletons$CourseHomeScreenKt`
        val dashboard = `ComposableSingletons$DashboardListFragmentKt`
        val details = `ComposableSingletons$CourseDetailsFragmentKt`
        val dialog = `ComposableSingletons$AuthorizationDialogFragmentKt`
        // Each holder's lambda and a text it must show.
        val previews: List<Pair<@Composable () -> Unit, String>> = listOf(
            composed(home.compactPreview) to "Resumed Unit",
            composed(home.mediumPreview) to course,
            composed(`ComposableSingletons$CourseCompletionHomePagerCardContentKt`.cardPreview) to
                CoreMocks.mockChapterBlock.displayName,
            composed(`ComposableSingletons$VideosHomePagerCardContentKt`.videosPreview) to video,
            composed(`ComposableSingletons$VideosHomePagerCardContentKt`.emptyPreview) to
                "This course has no videos yet.",
            composed(DownloadQueueHolder.DownloadQueueFragmentKt.queuePreview) to "Video 2",
            ComposableSingletonsHandoutsScreen.mediumPreview to "Announcements",
            ComposableSingletonsHandoutsScreen.compactPreview to "Handouts",
            ComposableSingletonsHandoutsWebViewFragment.announcementsErrorPreview to "This course has no announcements yet.",
            ComposableSingletonsHandoutsWebViewFragment.handoutsErrorPreview to "This course has no handouts yet.",
            composed(dashboard.courseItemPreview) to DashboardMocks.enrolledCourse.course.name,
            composed(dashboard.compactListPreview) to DashboardMocks.enrolledCourse.course.name,
            composed(dashboard.mediumListPreview) to DashboardMocks.enrolledCourse.course.name,
            composed(dashboard.emptyListPreview) to "You are not enrolled in any course yet.",
            // The play icon, and beside it the same icon without a description.
            @Composable {
                // Each getter returns a composable lambda, and the trailing () calls it inside
                // this content. Both icons compose side by side, and the check passes as long as
                // one of them carries the description.
                details.getPlayIcon()()
                details.getDecorativePlayIcon()()
            } to "Play video",
            details.getCompactPreview() to DiscoveryMocks.course.name,
            details.getMediumPreview() to "Preview text",
            dialog.getPortraitCloseIcon() to "Cancel",
            dialog.getLandscapeCloseIcon() to "Cancel",
            dialog.getPortraitView() to "Sign in",
            dialog.getLandscapeView() to "Register",
            CourseInfoFragmentSingletons.compactPreview to "https://www.example.com/",
            ProgramInfoHolder.loadingPreview to "https://www.example.com/",
            ComposableSingletonsLmsDirectoryScreen.idlePreview to context.getString(R.string.rg_lms_directory_search_hint),
            ComposableSingletonsLmsDirectoryScreen.historyPreview to "Stanford Online",
            ComposableSingletonsLmsDirectoryScreen.resultsPreview to "Harvard Online",
            ComposableSingletonsLmsDirectoryScreen.searchingPreview to "Searching…",
            lmsLandingScreenPreviewContent to context.getString(R.string.rg_lms_landing_find_button),
            @Composable { Row { qrInstructionsCloseButtonContent() } } to context.getString(R.string.rg_qr_login_close),
            qrScannerCloseIconContent to "Close",
            ComposableSingletons_AIOverlayScreenKt.closeIconLambda to context.getString(R.string.ai_assist_close),
            // The loading edge has no text: it only has to compose.
            ComposableSingletons_AIOverlayScreenKt.loadingContentLambda to "",
        )
        // One activity, already taken through setup, serves every preview; each round only swaps
        // its content view.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        previews.forEachIndexed { index, (content, expected) ->
            val view = ComposeView(activity).apply { setContent { GalraLixTheme(content) } }
            // Setting the view as content attaches it to the window, and composition starts only
            // once it is attached.
            activity.setContentView(view)
            // With frames paused, this moves the clock on 100 ms and runs the tasks and frames due
            // in that span. Endless animations therefore get a bounded run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Read after idling, so the texts reflect the content the frames have produced.
            val texts = texts(view)
            // An empty expected string short-circuits and passes whatever is shown. Any other
            // string must equal a whole entry: "Play video" matches only a text or description
            // that is exactly "Play video", not one that merely contains it.
            assertTrue("preview $index shows $texts, not \"$expected\"", expected.isEmpty() || expected in texts)
        }
    }

    /** A holder's lambda that takes the composer itself, as composable content. */
    private fun composed(lambda: (Composer, Int) -> Unit): @Composable () -> Unit = { lambda(currentComposer, 0) }

    /** The texts and content descriptions of the view's semantics nodes. */
    private fun texts(view: ComposeView): List<String> {
        // The cast relies on the ComposeView's first child being its Compose root, which exists
        // once setContent has run and the view is attached. The unmerged tree lists a merged
        // child's texts on that child's own node.
        val root = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        // Walks the tree one level at a time. It starts from a list holding only the root, and
        // each step takes the children of every node in the last level. When a level is empty,
        // ifEmpty returns null, which ends the sequence. Flattening therefore gives breadth-first
        // order. Each node gives its Text entries as plain strings and then its content
        // descriptions; a node with neither property adds nothing.
        return generateSequence(listOf(root)) { nodes -> nodes.flatMap(SemanticsNode::children).ifEmpty { null } }
            .flatten()
            .flatMap { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                    node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            }
            .toList()
    }
}
