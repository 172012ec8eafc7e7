/*
 * Checks when BiometricService demands biometric login and how it answers authenticate. The
 * service and CorePreferences come from the global Koin container built at the app's start, and
 * ShadowBiometricManager decides whether strong biometrics are available. A demand needs a stored
 * user, the biometric flag on in the config and strong biometrics, all at once. authenticate
 * answers false at once when it cannot prompt; otherwise only the prompt's end calls back.
 * AppActivity hides its content while biometrics are required.
 */
package org.galralix.rg.features.biometric

import android.app.Activity
import android.content.ContextWrapper
import android.content.res.AssetManager
import android.content.res.Resources
import android.hardware.biometrics.BiometricManager
import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricViewModel
import androidx.lifecycle.ViewModelProvider
import org.galralix.app.AppActivity
import org.galralix.core.data.storage.CorePreferences
import org.galralix.core.domain.model.User
import org.galralix.rg.RgConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

@RunWith(RobolectricTestRunner::class)
class BiometricGateTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Resolved when the test instance is built, so the app's Koin start must already have run by
     * then.
     */
    private val service = GlobalContext.get().get<BiometricService>()
    private val corePreferences = GlobalContext.get().get<CorePreferences>()

    /**
     * Makes the shadowed system manager report strong biometrics as usable or not.
     */
    private fun strongBiometrics(available: Boolean) {
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(available)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
    }

    @Test
    fun requiredOnlyWithAStoredUserTheFlagAndStrongBiometrics() {
        strongBiometrics(true)
        // Biometrics are usable, but with no stored user nothing is required.
        assertFalse(service.isBiometricRequired())

        corePreferences.user = User(1, "learner")
        assertTrue(service.isBiometricRequired())

        val flagOff = object : ContextWrapper(context) {
            override fun getAssets(): AssetManager = Resources.getSystem().assets
        }
        // A service built on a context whose assets hide the config file reads the biometric flag
        // as off, as RgConfigTest shows, so it is not required even with a user and usable
        // biometrics.
        assertFalse(BiometricServiceImpl(context, corePreferences, RgConfig(flagOff)).isBiometricRequired())

        strongBiometrics(false)
        // The shared service sees the shadow change at once, so availability is checked on each
        // call rather than kept.
        assertFalse(service.isBiometricRequired())
    }

    @Test
    fun authenticateAnswersFalseAtOnceWithoutBiometricsOrAFragmentActivity() {
        val answers = mutableListOf<Boolean>()
        strongBiometrics(false)
        // First call: biometrics unavailable, with an AppActivity built but never started. Second
        // call: biometrics available, but a plain Activity cannot host the prompt. Both answer
        // false before any prompt appears.
        service.authenticate(Robolectric.buildActivity(AppActivity::class.java).get()) { answers += it }
        strongBiometrics(true)
        service.authenticate(Robolectric.buildActivity(Activity::class.java).setup().get()) { answers += it }
        assertEquals(listOf(false, false), answers)
    }

    @Test
    fun aRejectedFingerprintLeavesThePromptOpenAndOnlyItsEndAnswers() {
        strongBiometrics(true)
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val answers = mutableListOf<Boolean>()
        service.authenticate(activity) { answers += it }
        // The androidx prompt keeps its state in a BiometricViewModel scoped to the activity; its
        // client callback is reached by reflection because the getter is not accessible.
        val prompt = ViewModelProvider(activity)[BiometricViewModel::class.java]
        val callback = BiometricViewModel::class.java.getDeclaredMethod("getClientCallback")
            .apply { isAccessible = true }.invoke(prompt) as BiometricPrompt.AuthenticationCallback

        // A failed attempt leaves the prompt open, so no answer is given yet.
        callback.onAuthenticationFailed()
        assertEquals(emptyList<Boolean>(), answers)
        // Pressing the negative button ends the prompt, which answers false exactly once.
        callback.onAuthenticationError(BiometricPrompt.ERROR_NEGATIVE_BUTTON, "Cancel")
        assertEquals(listOf(false), answers)
    }

    @Test
    fun theActivityShowsItsContentUnlessBiometricsAreRequired() {
        strongBiometrics(true)
        val open = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // With no stored user, the content view stays VISIBLE.
        assertEquals(View.VISIBLE, open.findViewById<View>(android.R.id.content)!!.visibility)

        corePreferences.user = User(1, "learner")
        val gated = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // INVISIBLE, unlike GONE, keeps the content's layout space while hiding it.
        assertEquals(View.INVISIBLE, gated.findViewById<View>(android.R.id.content)!!.visibility)
    }
}
