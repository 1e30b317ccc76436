/*
 * Exposes the nav graph's splash-to-front action for the feed screen by delegating to
 * MainNavGraphDirections.
 */
package com.calnenor.app.ui.feed

import androidx.navigation.NavDirections

import com.calnenor.app.MainNavGraphDirections

class FeedFragmentDirections private constructor() {
  companion object {
    fun actionSplashToFront(uri: String? = ""): NavDirections =
        MainNavGraphDirections.actionSplashToFront(uri)
  }
}
