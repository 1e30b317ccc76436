/*
 * Navigation directions for the menu screen: the nested data class supplies the favourites-pager
 * action id, and its arguments bundle is rebuilt on every read from the uri and pageTitle fields.
 * The companion factories pass their defaults through, and the front action delegates to
 * MainNavGraphDirections.
 */
package com.calnenor.app.ui.menu

import android.os.Bundle

import androidx.navigation.NavDirections

import com.calnenor.app.MainNavGraphDirections
import com.calnenor.app.R

class BurgerMenuFragmentDirections private constructor() {
  data class ActionMenuToFavoritePager(
    val uri: String? = "upstreamapp://page/favourites",
    val pageTitle: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_menu_to_favorite_pager

    /**
     * Null values are still written under their keys.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("uri", this.uri)
        result.putString("pageTitle", this.pageTitle)
        return result
      }
  }

  companion object {
    fun actionMenuToFavoritePager(uri: String? = "upstreamapp://page/favourites", pageTitle: String? = null):
        NavDirections = ActionMenuToFavoritePager(uri, pageTitle)

    fun actionSplashToFront(uri: String? = ""): NavDirections =
        MainNavGraphDirections.actionSplashToFront(uri)
  }
}
