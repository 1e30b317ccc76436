/*
 * Exposes only the main graph's global splash-to-front action for the registration screen, passing
 * the uri through unchanged.
 */
package com.calnenor.app.ui.auth

import androidx.navigation.NavDirections
import com.calnenor.app.MainNavGraphDirections

class RegistrationFragmentDirections private constructor() {
  companion object {
    fun actionSplashToFront(uri: String? = ""): NavDirections =
        MainNavGraphDirections.actionSplashToFront(uri)
  }
}
