/*
 * Exposes the graph-wide splash-to-front action for this dialog by delegating to
 * MainNavGraphDirections with the given uri.
 */
package com.calnenor.app.ui.favourite

import androidx.navigation.NavDirections

import com.calnenor.app.MainNavGraphDirections

public class FavouriteSettingsDialogFragmentDirections private constructor() {
  public companion object {
    public fun actionSplashToFront(uri: String? = ""): NavDirections =
        MainNavGraphDirections.actionSplashToFront(uri)
  }
}
