/*
 * Exposes the shared graph's splash-to-front action under LoginFragmentDirections, passing an
 * optional uri.
 */
package com.calnenor.app.ui.auth

import androidx.navigation.NavDirections
import com.calnenor.app.MainNavGraphDirections

class LoginFragmentDirections private constructor() {
    companion object {
        fun actionSplashToFront(uri: String? = ""): NavDirections =
            MainNavGraphDirections.actionSplashToFront(uri)
    }
}
