/*
 * Converts five optional web-screen navigation arguments between a typed data class and either a
 * Bundle or a SavedStateHandle. The to methods write each property under a key equal to its name,
 * and the companion's from methods read the same keys back, so all four methods must keep the key
 * strings identical. Missing keys fall back to the constructor defaults: null for the four strings
 * and false for isFromRegistration.
 */
package com.calnenor.app.ui.web

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Every property has a default, so an instance can be built with no arguments.
 */
public data class GlobalWebViewFragmentArgs(
  public val uri: String? = null,
  public val title: String? = null,
  public val articleId: String? = null,
  public val imageUrl: String? = null,
  public val isFromRegistration: Boolean = false,
) : NavArgs {
  /**
   * A null string is still stored under its key, so fromBundle later sees the key as present and
   * reads null back.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("uri", this.uri)
    result.putString("title", this.title)
    result.putString("articleId", this.articleId)
    result.putString("imageUrl", this.imageUrl)
    result.putBoolean("isFromRegistration", this.isFromRegistration)
    return result
  }

  /**
   * As in toBundle, every key is written even when its value is null.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["uri"] = this.uri
    result["title"] = this.title
    result["articleId"] = this.articleId
    result["imageUrl"] = this.imageUrl
    result["isFromRegistration"] = this.isFromRegistration
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): GlobalWebViewFragmentArgs {
      // Sets the loader the bundle uses if it has to unparcel its contents during the reads below.
      bundle.setClassLoader(GlobalWebViewFragmentArgs::class.java.classLoader)
      // The containsKey check separates a missing key from a stored null, but both end as null for
      // these string arguments.
      val __uri : String?
      if (bundle.containsKey("uri")) {
        __uri = bundle.getString("uri")
      } else {
        __uri = null
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
      } else {
        __title = null
      }
      val __articleId : String?
      if (bundle.containsKey("articleId")) {
        __articleId = bundle.getString("articleId")
      } else {
        __articleId = null
      }
      val __imageUrl : String?
      if (bundle.containsKey("imageUrl")) {
        __imageUrl = bundle.getString("imageUrl")
      } else {
        __imageUrl = null
      }
      val __isFromRegistration : Boolean
      // A missing key yields false, matching the constructor default, so a round trip of a default
      // instance is unchanged.
      if (bundle.containsKey("isFromRegistration")) {
        __isFromRegistration = bundle.getBoolean("isFromRegistration")
      } else {
        __isFromRegistration = false
      }
      return GlobalWebViewFragmentArgs(__uri, __title, __articleId, __imageUrl,
          __isFromRegistration)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        GlobalWebViewFragmentArgs {
      val __uri : String?
      if (savedStateHandle.contains("uri")) {
        __uri = savedStateHandle["uri"]
      } else {
        __uri = null
      }
      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle["title"]
      } else {
        __title = null
      }
      val __articleId : String?
      if (savedStateHandle.contains("articleId")) {
        __articleId = savedStateHandle["articleId"]
      } else {
        __articleId = null
      }
      val __imageUrl : String?
      if (savedStateHandle.contains("imageUrl")) {
        __imageUrl = savedStateHandle["imageUrl"]
      } else {
        __imageUrl = null
      }
      // Nullable here because reading the handle can return a stored null, which the boolean
      // property cannot accept.
      val __isFromRegistration : Boolean?
      if (savedStateHandle.contains("isFromRegistration")) {
        __isFromRegistration = savedStateHandle["isFromRegistration"]
        // For example, a handle holding isFromRegistration mapped to null throws
        // IllegalArgumentException, while a handle without that key gives false.
        if (__isFromRegistration == null) {
          throw IllegalArgumentException("Argument \"isFromRegistration\" of type boolean does not support null values")
        }
      } else {
        __isFromRegistration = false
      }
      // The null check above lets the compiler treat the boolean as non-null in this call.
      return GlobalWebViewFragmentArgs(__uri, __title, __articleId, __imageUrl,
          __isFromRegistration)
    }
  }
}
