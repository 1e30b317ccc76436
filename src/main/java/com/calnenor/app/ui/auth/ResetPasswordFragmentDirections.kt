/*
 * Exposes the navigation graph's global splash-to-front action here, passing the optional uri
 * through unchanged.
 */
package com.calnenor.app.ui.auth

import androidx.navigation.NavDirections
import com.calnenor.app.MainNavGraphDirections

class ResetPasswordFragmentDirections private constructor() {
  companion object {
    fun actionSplashToFront(uri: String? = ""): NavDirections =
        MainNavGraphDirections.actionSplashToFront(uri)
  }
}
