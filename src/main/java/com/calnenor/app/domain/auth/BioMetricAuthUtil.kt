/*
 * Stateless AndroidX biometric helpers: one turns a title string into prompt settings, and the
 * other checks whether biometric authentication is available.
 */
package com.calnenor.app.domain.auth

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.biometric.BiometricPrompt

fun String.getBioMetricPromptInfo(negativeBtnText: String): BiometricPrompt.PromptInfo {
    return BiometricPrompt.PromptInfo.Builder().apply {
        setTitle(this@getBioMetricPromptInfo)
        setNegativeButtonText(negativeBtnText)
    }.build()
}

fun Context.isBiometricSupportedDevice(): Boolean {
    val bioManager = BiometricManager.from(this)
    // Either strong or weak biometrics counts; any other status, such as no enrolled biometric,
    // gives false.
    return bioManager.canAuthenticate(BIOMETRIC_STRONG or BIOMETRIC_WEAK) == BIOMETRIC_SUCCESS
}
