/*
 * Contract for checking support, deciding whether biometrics are required, and running a prompt
 * that reports through a callback.
 */
package org.galralix.rg.features.biometric

import android.app.Activity

interface BiometricService {
    fun isBiometricAvailable(): Boolean
    fun isBiometricRequired(): Boolean
    fun authenticate(activity: Activity, onResult: (Boolean) -> Unit)
}
