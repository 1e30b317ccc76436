/*
 * Defines the navigation action from the splash screen to the front screen, which carries an
 * optional uri argument that defaults to an empty string.
 */
package com.calnenor.app

import android.os.Bundle
import androidx.navigation.NavDirections

class MainNavGraphDirections private constructor() {
  data class ActionSplashToFront(
    public val uri: String? = "",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_splash_to_front

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A new Bundle is built on each access, and the uri is stored under the key "uri" even
        // when it is null.
        result.putString("uri", this.uri)
        return result
      }
  }

  public companion object {
    public fun actionSplashToFront(uri: String? = ""): NavDirections = ActionSplashToFront(uri)
  }
}
