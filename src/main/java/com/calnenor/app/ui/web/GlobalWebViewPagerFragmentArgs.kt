/*
 * Converts two optional string navigation arguments between a typed data class and either a Bundle
 * or a SavedStateHandle. The to methods store uri and articleIds under keys equal to their
 * property names, and the from methods read those same keys back. An absent key and a stored null
 * both produce null, which is also the constructor default.
 */
package com.calnenor.app.ui.web

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class GlobalWebViewPagerFragmentArgs(
  public val uri: String? = null,
  public val articleIds: String? = null,
) : NavArgs {
  /**
   * Both keys are always written, even when their values are null.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("uri", this.uri)
    result.putString("articleIds", this.articleIds)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["uri"] = this.uri
    result["articleIds"] = this.articleIds
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): GlobalWebViewPagerFragmentArgs {
      // Sets the loader the bundle uses if it must unparcel its contents before these reads.
      bundle.setClassLoader(GlobalWebViewPagerFragmentArgs::class.java.classLoader)
      val __uri : String?
      if (bundle.containsKey("uri")) {
        __uri = bundle.getString("uri")
      } else {
        __uri = null
      }
      val __articleIds : String?
      if (bundle.containsKey("articleIds")) {
        __articleIds = bundle.getString("articleIds")
      } else {
        __articleIds = null
      }
      return GlobalWebViewPagerFragmentArgs(__uri, __articleIds)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        GlobalWebViewPagerFragmentArgs {
      // Unlike the boolean case in GlobalWebViewFragmentArgs, a stored null is accepted here
      // because both properties are nullable.
      val __uri : String?
      if (savedStateHandle.contains("uri")) {
        __uri = savedStateHandle["uri"]
      } else {
        __uri = null
      }
      val __articleIds : String?
      if (savedStateHandle.contains("articleIds")) {
        __articleIds = savedStateHandle["articleIds"]
      } else {
        __articleIds = null
      }
      return GlobalWebViewPagerFragmentArgs(__uri, __articleIds)
    }
  }
}
