/*
 * Holds the navigation directions that lead away from the promotional notification screen. The
 * nested data class pairs a fixed action id with one boolean argument. The companion functions
 * build these directions, and one of them forwards to an action defined on the main graph.
 */
package com.calnenor.app.ui.notification

import android.os.Bundle
import androidx.navigation.NavDirections
import com.calnenor.app.MainNavGraphDirections
import com.calnenor.app.R

class PromotionalNotificationFragmentDirections private constructor() {
  public data class ActionPromotionalNotificationToNotificationSettings(
    val isFromFavoriteSettings: Boolean = false
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_promotional_notification_to_notification_settings

    /**
     * A new Bundle is built on each read, and the key matches the argument name that the receiving
     * destination reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isFromFavoriteSettings", this.isFromFavoriteSettings)
        return result
      }
  }

  public companion object {
    /**
     * Forwards to the graph-wide action, so that action can also be reached from these directions.
     */
    public fun actionSplashToFront(uri: String? = ""): NavDirections =
        MainNavGraphDirections.actionSplashToFront(uri)

    public
        fun actionPromotionalNotificationToNotificationSettings(isFromFavoriteSettings: Boolean = false):
        NavDirections =
          ActionPromotionalNotificationToNotificationSettings(isFromFavoriteSettings)
  }
}
