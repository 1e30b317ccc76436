/*
 * Gives this dialog the graph-wide action to the front destination, with uri defaulting to empty.
 */
package com.calnenor.app.ui.web

import androidx.navigation.NavDirections
import com.calnenor.app.MainNavGraphDirections

class ViewPagerTooltipDialogFragmentDirections private constructor() {
  companion object {
    fun actionSplashToFront(uri: String? = ""): NavDirections =
        MainNavGraphDirections.actionSplashToFront(uri)
  }
}
