/*
 * Builds the navigation actions available from the more-information screen; splash-to-front is
 * delegated to the main graph's global action.
 */
package com.calnenor.app.ui.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calnenor.app.MainNavGraphDirections
import com.calnenor.app.R

class MoreInformationFragmentDirections private constructor() {
  companion object {
    fun actionSplashToFront(uri: String? = ""): NavDirections =
        MainNavGraphDirections.actionSplashToFront(uri)

    /**
     * Carries no arguments, only the action id.
     */
    fun actionMoreInformationToAboutYou(): NavDirections =
        ActionOnlyNavDirections(R.id.action_more_information_to_about_you)
  }
}
