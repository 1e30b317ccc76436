/*
 * Forwards the splash-to-front action to MainNavGraphDirections, defaulting the uri to an empty
 * string.
 */
package com.calnenor.app.ui

import androidx.navigation.NavDirections
import com.calnenor.app.MainNavGraphDirections

class GlobalAlertDialogFragmentDirections private constructor() {
  companion object {
    fun actionSplashToFront(uri: String? = ""): NavDirections =
        MainNavGraphDirections.actionSplashToFront(uri)
  }
}
