/*
 * Holds the single required navigation argument, indicatorText, and converts it to and from a
 * Bundle or SavedStateHandle under the same key. The from* factories reject a missing key or a
 * null value with IllegalArgumentException, so any instance they build carries a non-null string.
 * Each writer and reader must use the same key string.
 */
package com.calnenor.app.ui.web

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ViewPagerTooltipDialogFragmentArgs(
    val indicatorText: String
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("indicatorText", this.indicatorText)
        return result
    }

    @Suppress("UNCHECKED_CAST")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("indicatorText", this.indicatorText)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewPagerTooltipDialogFragmentArgs {
            // The class loader is set before reading so that parcelled values resolve against this
            // class's loader.
            bundle.classLoader = ViewPagerTooltipDialogFragmentArgs::class.java.classLoader
            val __indicatorText : String?
            if (bundle.containsKey("indicatorText")) {
                __indicatorText = bundle.getString("indicatorText")
                if (__indicatorText == null) {
                    throw IllegalArgumentException("Argument \"indicatorText\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"indicatorText\" is missing and does not have an android:defaultValue")
            }
            return ViewPagerTooltipDialogFragmentArgs(__indicatorText)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ViewPagerTooltipDialogFragmentArgs {
            val __indicatorText : String?
            if (savedStateHandle.contains("indicatorText")) {
                // The type parameter of the generic get is inferred from the declared String?
                // variable.
                __indicatorText = savedStateHandle["indicatorText"]
                if (__indicatorText == null) {
                    throw IllegalArgumentException("Argument \"indicatorText\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"indicatorText\" is missing and does not have an android:defaultValue")
            }
            return ViewPagerTooltipDialogFragmentArgs(__indicatorText)
        }
    }
}
