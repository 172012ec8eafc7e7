/*
 * Checks how RgConfig reads the app's config asset. With no readable config file, the checked
 * feature flags read false, widgets read true and both base URLs come back as empty strings. With
 * the app's own assets, the flags and URLs come from the bundled file.
 */
package org.galralix.rg

import android.content.ContextWrapper
import android.content.res.AssetManager
import android.content.res.Resources
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RgConfigTest {

    @Test
    fun noConfigFileGivesFeaturesOffAndWidgetsOn() {
        // Wrapping the application but answering getAssets with the system resources' assets hides
        // the app's own asset files, so RgConfig finds no config file to read.
        val withoutFile = object : ContextWrapper(RuntimeEnvironment.getApplication()) {
            override fun getAssets(): AssetManager = Resources.getSystem().assets
        }
        val config = RgConfig(withoutFile)

        assertFalse(config.isLmsSelectionEnabled())
        assertFalse(config.isLocalOfflineEnabled())
        assertFalse(config.isBiometricEnabled())
        assertFalse(config.isSmartPushEnabled())
        assertFalse(config.isAIAssistEnabled())
        assertTrue(config.isWidgetsEnabled())
        assertEquals("", config.getAIAssistBaseUrl())
        assertEquals("", config.getLmsRegistryBaseUrl())
    }

    @Test
    fun theAppsConfigFileIsRead() {
        // The real application context reads the bundled config. The AI assist tests also take
        // their servers' ports from these base URLs.
        val config = RgConfig(RuntimeEnvironment.getApplication())

        assertTrue(config.isLmsSelectionEnabled())
        assertTrue(config.isSmartPushEnabled())
        assertTrue(config.isAIAssistEnabled())
        assertEquals("http://127.0.0.1:8701/", config.getLmsRegistryBaseUrl())
        assertEquals("http://127.0.0.1:8702/", config.getAIAssistBaseUrl())
    }
}
