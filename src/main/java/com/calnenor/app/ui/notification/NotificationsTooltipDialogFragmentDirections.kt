/*
 * Exposes the shared splash-to-front navigation action from this dialog's directions, passing uri
 * through unchanged.
 */
package com.calnenor.app.ui.notification

import androidx.navigation.NavDirections
import com.calnenor.app.MainNavGraphDirections

class NotificationsTooltipDialogFragmentDirections private constructor() {
    companion object {
        fun actionSplashToFront(uri: String? = ""): NavDirections =
            MainNavGraphDirections.actionSplashToFront(uri)
    }
}
