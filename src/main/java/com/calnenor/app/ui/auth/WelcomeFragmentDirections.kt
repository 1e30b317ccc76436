/*
 * Supplies navigation directions for the welcome screen. The splash-to-front action is delegated
 * to the main graph with an optional uri, while the login and registration actions carry no
 * arguments.
 */
package com.calnenor.app.ui.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calnenor.app.MainNavGraphDirections
import com.calnenor.app.R

class WelcomeFragmentDirections private constructor() {
    companion object {
        fun actionSplashToFront(uri: String? = ""): NavDirections =
            MainNavGraphDirections.actionSplashToFront(uri)

        fun actionWelcomeToLogin(): NavDirections =
            ActionOnlyNavDirections(R.id.action_welcome_to_login)

        fun actionWelcomeToRegistration(): NavDirections =
            ActionOnlyNavDirections(R.id.action_welcome_to_registration)
    }
}
