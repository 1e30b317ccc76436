/*
 * Exposes the splash-to-front navigation action by delegating to the main graph's directions.
 */
package com.calnenor.app.ui.web

import androidx.navigation.NavDirections
import com.calnenor.app.MainNavGraphDirections

class PaywallDialogFragmentDirections private constructor() {
    companion object {
        fun actionSplashToFront(uri: String? = ""): NavDirections {
            return MainNavGraphDirections.actionSplashToFront(uri)
        }
    }
}
