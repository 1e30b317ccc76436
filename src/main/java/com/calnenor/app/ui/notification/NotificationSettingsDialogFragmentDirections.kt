/*
 * Routes from this dialog to the front screen through the graph-wide splash-to-front action,
 * passing uri through unchanged.
 */
package com.calnenor.app.ui.notification

import androidx.navigation.NavDirections
import com.calnenor.app.MainNavGraphDirections

class NotificationSettingsDialogFragmentDirections private constructor() {
    companion object {
        fun actionSplashToFront(uri: String? = ""): NavDirections {
            return MainNavGraphDirections.actionSplashToFront(uri)
        }
    }
}
