/*
 * Exposes one navigation action from the pager screen that passes the given uri unchanged to
 * MainNavGraphDirections.
 */
package com.calnenor.app.ui.web

import androidx.navigation.NavDirections
import com.calnenor.app.MainNavGraphDirections

public class GlobalWebViewPagerFragmentDirections private constructor() {
  public companion object {
    public fun actionSplashToFront(uri: String? = ""):
        NavDirections = MainNavGraphDirections.actionSplashToFront(uri)
  }
}
