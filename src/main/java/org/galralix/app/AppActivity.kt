package org.galralix.app

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.galralix.rg.RgConfig
import org.galralix.rg.features.biometric.BiometricService
import org.galralix.rg.features.lmsselection.LmsDirectoryFragment
import org.galralix.rg.features.lmsselection.data.LmsOverridesStoreProtocol
import org.koin.android.ext.android.inject

/**
 * The launcher: the LMS directory until an LMS is chosen (when LMS selection is on), else the home;
 * behind the biometric prompt when it is required.
 */
class AppActivity : FragmentActivity() {

    private val rgConfig by inject<RgConfig>()
    private val biometricService by inject<BiometricService>()
    private val lmsOverridesStore by inject<LmsOverridesStoreProtocol>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, startFragment())
                .commit()
        }
        if (biometricService.isBiometricRequired()) {
            // The content stays hidden until the prompt succeeds.
            val content = findViewById<View>(android.R.id.content)!!
            content.visibility = View.INVISIBLE
            biometricService.authenticate(this) { success ->
                if (success) content.visibility = View.VISIBLE
            }
        }
    }

    private fun startFragment(): Fragment =
        if (rgConfig.isLmsSelectionEnabled() && lmsOverridesStore.currentSelection() == null) {
            LmsDirectoryFragment()
        } else {
            HomeFragment()
        }

    /**
     * Shows [fragment] in place of the current screen; back returns to it.
     */
    fun open(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment)
            .addToBackStack(null)
            .commit()
    }
}
