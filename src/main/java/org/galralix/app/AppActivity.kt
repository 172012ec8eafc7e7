package org.galralix.app

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.galralix.course.presentation.CourseRouter
import org.galralix.rg.RgConfig
import org.galralix.rg.features.biometric.BiometricService
import org.galralix.rg.features.lmsselection.LmsDirectoryFragment
import org.galralix.rg.features.lmsselection.LmsThemeApplier
import org.galralix.rg.features.lmsselection.data.LmsOverridesStoreProtocol
import org.galralix.rg.features.smartpush.SmartPushKeys
import org.koin.android.ext.android.inject

/**
 * The launcher: the LMS directory until an LMS is chosen (when LMS selection is on), else the home;
 * behind the biometric prompt when it is required.
 */
class AppActivity : FragmentActivity() {

    private val rgConfig by inject<RgConfig>()
    private val biometricService by inject<BiometricService>()
    private val lmsOverridesStore by inject<LmsOverridesStoreProtocol>()
    private val courseRouter by inject<CourseRouter>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The chosen LMS's accent colour and branding, as saved, for this start.
        lmsOverridesStore.currentSelection()?.let {
            LmsThemeApplier.applyAccentColor(it.accentColorHex, it.theme.accentColorDark)
            LmsThemeApplier.applyBranding(it.effectiveLogoURL, it.theme.loginBackgroundUrl)
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, startFragment())
                .commit()
            openNotifiedCourse(intent)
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

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openNotifiedCourse(intent)
    }

    /**
     * A reminder's notification names the course to open.
     */
    private fun openNotifiedCourse(intent: Intent) {
        val courseId = intent.getStringExtra(SmartPushKeys.COURSE_ID)
        if (intent.getStringExtra(SmartPushKeys.NOTIFICATION_TYPE) == SmartPushKeys.NOTIFICATION_TYPE_COURSE_DASHBOARD &&
            courseId != null
        ) {
            courseRouter.navigateToCourseContainer(supportFragmentManager, courseId)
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
