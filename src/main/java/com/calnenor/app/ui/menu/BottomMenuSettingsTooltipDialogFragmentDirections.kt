/*
 * Forwards the tooltip dialog's only outgoing route to the shared graph action, with an
 * empty-string default uri.
 */
package com.calnenor.app.ui.menu

import androidx.navigation.NavDirections
import com.calnenor.app.MainNavGraphDirections

class BottomMenuSettingsTooltipDialogFragmentDirections private constructor() {
  companion object {
     fun actionSplashToFront(uri: String? = ""): NavDirections =
        MainNavGraphDirections.actionSplashToFront(uri)
  }
}
