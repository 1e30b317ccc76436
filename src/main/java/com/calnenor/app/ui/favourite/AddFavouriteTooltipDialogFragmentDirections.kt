/*
 * Navigation directions for the favourite tooltip dialog, exposing only the main graph's
 * splash-to-front action with an optional uri.
 */
package com.calnenor.app.ui.favourite

import androidx.navigation.NavDirections
import com.calnenor.app.MainNavGraphDirections

class AddFavouriteTooltipDialogFragmentDirections private constructor() {
    companion object {
        fun actionSplashToFront(uri: String? = ""): NavDirections =
            MainNavGraphDirections.actionSplashToFront(uri)
    }
}
