/*
 * Renders OfflinePreviewBanner into a real bitmap and checks that its centre pixel has the light
 * theme's warning colour. Robolectric's native graphics mode lets the view draw actual pixels. The
 * main looper is idled so composition and layout finish before the view's size is read and it is
 * drawn.
 */
package org.galralix.rg.features

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import org.galralix.core.ui.theme.GalraLixTheme
import org.galralix.core.ui.theme.LightColors
import org.galralix.rg.features.offline.ui.OfflinePreviewBanner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OfflinePreviewBannerTest {

    @Test
    fun theBannerIsAStripInTheThemesWarningColour() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent {
            GalraLixTheme {
                // The Box fixes the height at 8 dp, and propagateMinConstraints passes that
                // minimum to the banner, so the banner fills the strip even if it sets no height
                // of its own.
                Box(Modifier.height(8.dp), propagateMinConstraints = true) { OfflinePreviewBanner() }
            }
        }
        // Without idling, composition and layout have not run, so width and height would be zero,
        // which Bitmap.createBitmap rejects.
        shadowOf(Looper.getMainLooper()).idle()

        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Comparing against LightColors holds only while GalraLixTheme picks the light scheme
        // under the test's default configuration.
        assertEquals(LightColors.warning.toArgb(), bitmap.getPixel(view.width / 2, view.height / 2))
    }
}
