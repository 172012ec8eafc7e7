/*
 * Gates access behind strong biometrics with three parts: a device support check, a policy that
 * combines login state and config, and a prompt that reports through onResult. isBiometricRequired
 * builds on isBiometricAvailable. authenticate checks availability again before showing anything,
 * so callers need not check first.
 */
package org.galralix.rg.features.biometric

import android.app.Activity
import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import org.galralix.core.data.storage.CorePreferences
import org.galralix.rg.R
import org.galralix.rg.RgConfig

class BiometricServiceImpl(
    private val context: Context,
    private val preferencesManager: CorePreferences,
    private val rgConfig: RgConfig
) : BiometricService {

    /**
     * Looked up again from the stored context on every access rather than held.
     */
    private val biometricManager
        get() = BiometricManager.from(context)

    override fun isBiometricAvailable(): Boolean {
        val status = biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_STRONG
        )
        // Only BIOMETRIC_SUCCESS counts, so any other status, such as no hardware or nothing
        // enrolled, yields false.
        return status == BiometricManager.BIOMETRIC_SUCCESS
    }

    override fun isBiometricRequired(): Boolean {
        // True only when a user is stored, config enables biometrics and strong biometrics are
        // usable; the checks short-circuit left to right.
        return preferencesManager.user != null &&
                rgConfig.isBiometricEnabled() &&
                isBiometricAvailable()
    }

    override fun authenticate(activity: Activity, onResult: (Boolean) -> Unit) {
        if (!isBiometricAvailable()) {
            onResult(false)
            return
        }

        // BiometricPrompt needs a FragmentActivity, so any other Activity gets false at once and
        // no prompt is shown.
        val fragmentActivity = activity as? FragmentActivity
        if (fragmentActivity == null) {
            onResult(false)
            return
        }

        // Callbacks run on the main thread, so onResult may touch the UI.
        val executor = ContextCompat.getMainExecutor(context)
        val biometricPrompt = BiometricPrompt(
            fragmentActivity,
            executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    onResult(true)
                }

                // Also reached on cancel and on the negative button, so every ending except
                // success reports false.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    onResult(false)
                }

                // Fires for each rejected attempt while the prompt stays open for another try, so
                // onResult waits for the success or error that ends the prompt.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                }
            })

        // A negative button is required when device credentials are not allowed, and
        // BIOMETRIC_STRONG matches the availability check above.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(R.string.rg_biometric_title))
            .setSubtitle(context.getString(R.string.rg_biometric_description))
            .setNegativeButtonText(context.getString(R.string.rg_biometric_cancel))
            .setAllowedAuthenticators(
                BiometricManager.Authenticators.BIOMETRIC_STRONG
            )
            .build()

        biometricPrompt.authenticate(promptInfo)
    }
}
