/*
 * Exposes a splash-to-front navigation factory that passes the optional uri to the main graph's
 * directions.
 */
package com.calnenor.app.ui

import androidx.navigation.NavDirections
import com.calnenor.app.MainNavGraphDirections

class SplashFragmentDirections private constructor() {
  companion object {
    fun actionSplashToFront(uri: String? = ""): NavDirections =
      MainNavGraphDirections.actionSplashToFront(uri)
  }
}
