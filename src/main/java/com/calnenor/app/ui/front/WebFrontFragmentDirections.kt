/*
 * Exposes the graph-level splash-to-front action here, passing uri through with "" as its default.
 */
package com.calnenor.app.ui.front

import androidx.navigation.NavDirections
import com.calnenor.app.MainNavGraphDirections

class WebFrontFragmentDirections private constructor() {
    companion object {
        fun actionSplashToFront(uri: String? = ""): NavDirections = MainNavGraphDirections.actionSplashToFront(uri)
    }
}
