/*
 * Exposes one navigation action, delegating to the main graph's splash-to-front action with an
 * optional uri defaulting to empty.
 */
package com.calnenor.app.ui.menu

import androidx.navigation.NavDirections

import com.calnenor.app.MainNavGraphDirections

class EpaperDialogFragmentDirections private constructor() {
    companion object {
        fun actionSplashToFront(uri: String? = ""): NavDirections {
            return MainNavGraphDirections.actionSplashToFront(uri)
        }
    }
}
