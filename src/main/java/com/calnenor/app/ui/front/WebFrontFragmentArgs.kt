/*
 * Holds one optional navigation argument, uri, stored under the key "uri" in a Bundle or
 * SavedStateHandle. The from methods turn a missing key into "" but keep a stored null as null, so
 * absent and null stay distinct.
 */
package com.calnenor.app.ui.front

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class WebFrontFragmentArgs(
    val uri: String? = ""
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("uri", this.uri)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("uri", this.uri)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebFrontFragmentArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.classLoader = WebFrontFragmentArgs::class.java.classLoader
            val __uri : String?
            if (bundle.containsKey("uri")) {
                __uri = bundle.getString("uri")
            } else {
                __uri = ""
            }
            return WebFrontFragmentArgs(__uri)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WebFrontFragmentArgs {
            val __uri : String?
            if (savedStateHandle.contains("uri")) {
                __uri = savedStateHandle["uri"]
            } else {
                __uri = ""
            }
            return WebFrontFragmentArgs(__uri)
        }
    }
}
