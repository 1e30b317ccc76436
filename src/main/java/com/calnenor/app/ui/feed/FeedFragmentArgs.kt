/*
 * Carries the feed screen's navigation arguments, a page uri and an optional title, and converts
 * them to and from a Bundle or a SavedStateHandle. The uri falls back to a fixed favourites page
 * uri whenever it is not supplied. The two read paths follow the same rules, so arguments written
 * by either converter read back unchanged.
 */
package com.calnenor.app.ui.feed

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FeedFragmentArgs(
  val uri: String? = "upstreamapp://page/favourites",
  val pageTitle: String? = null
) : NavArgs {
  /**
   * Both keys are always written, even when null. A later fromBundle therefore finds the keys and
   * returns the stored null instead of the defaults.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("uri", this.uri)
    result.putString("pageTitle", this.pageTitle)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("uri", this.uri)
    result.set("pageTitle", this.pageTitle)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FeedFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.setClassLoader(FeedFragmentArgs::class.java.classLoader)
      val __uri : String?
      if (bundle.containsKey("uri")) {
        __uri = bundle.getString("uri")
      } else {
        __uri = "upstreamapp://page/favourites"
      }
      val __pageTitle : String?
      if (bundle.containsKey("pageTitle")) {
        __pageTitle = bundle.getString("pageTitle")
      } else {
        __pageTitle = null
      }
      return FeedFragmentArgs(__uri, __pageTitle)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FeedFragmentArgs {
      val __uri : String?
      if (savedStateHandle.contains("uri")) {
        __uri = savedStateHandle.get<String?>("uri")
      } else {
        __uri = "upstreamapp://page/favourites"
      }
      val __pageTitle : String?
      if (savedStateHandle.contains("pageTitle")) {
        __pageTitle = savedStateHandle.get<String?>("pageTitle")
      } else {
        __pageTitle = null
      }
      return FeedFragmentArgs(__uri, __pageTitle)
    }
  }
}
