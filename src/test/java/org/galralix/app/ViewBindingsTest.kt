/*
 * Inflates four view bindings from the app's layouts and checks that their views exist. Where a
 * parent is asserted, the view must be a direct child of that parent, not just somewhere in the
 * layout.
 */
package org.galralix.app

import android.view.LayoutInflater
import org.galralix.app.databinding.FragmentMainBinding
import org.galralix.course.databinding.FragmentCourseUnitContainerBinding
import org.galralix.course.databinding.FragmentYoutubeVideoUnitBinding
import org.galralix.rg.databinding.CourseProgressWidgetBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Each view binding inflates its layout in the app and finds its views. */
@RunWith(RobolectricTestRunner::class)
class ViewBindingsTest {

    /**
     * The activity is built but not taken through its lifecycle; it only supplies the context for
     * inflation.
     */
    private val inflater = LayoutInflater.from(Robolectric.buildActivity(AppActivity::class.java).get())

    @Test
    fun eachBindingInflatesItsLayout() {
        FragmentMainBinding.inflate(inflater).run {
            // Each check holds only if the view sits directly under the binding's root.
            assertEquals(root, bottomNavView.parent)
            assertEquals(root, viewPager.parent)
            assertEquals(root, composeBottomPopup.parent)
        }
        FragmentCourseUnitContainerBinding.inflate(inflater).run {
            assertNotNull(frameBack)
            assertNotNull(videoList)
            assertEquals(root, viewPager.parent)
        }
        FragmentYoutubeVideoUnitBinding.inflate(inflater).run {
            assertNotNull(cvVideoTitle)
            assertNotNull(cvRotateHelper)
            // The player view must be a direct child of the card view, not merely inside the
            // layout.
            assertEquals(cardView, youtubePlayerView.parent)
        }
        CourseProgressWidgetBinding.inflate(inflater).run {
            assertNotNull(root)
        }
    }
}
