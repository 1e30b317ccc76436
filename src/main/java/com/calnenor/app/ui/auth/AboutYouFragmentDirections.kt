/*
 * Offers a navigation action to the front screen by delegating to the main graph's shared action.
 */
package com.calnenor.app.ui.auth

import androidx.navigation.NavDirections
import com.calnenor.app.MainNavGraphDirections

class AboutYouFragmentDirections private constructor() {
  companion object {
    fun actionSplashToFront(uri: String? = ""): NavDirections =
        MainNavGraphDirections.actionSplashToFront(uri)
  }
}
