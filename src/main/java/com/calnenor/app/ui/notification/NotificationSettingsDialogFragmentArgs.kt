/*
 * Holds the single isFromFavoriteSettings navigation argument. It converts the argument to and
 * from a Bundle or a SavedStateHandle under the same key, and both readers default to false when
 * that key is absent.
 */
package com.calnenor.app.ui.notification

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NotificationSettingsDialogFragmentArgs(
    val isFromFavoriteSettings: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromFavoriteSettings", this.isFromFavoriteSettings)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isFromFavoriteSettings", this.isFromFavoriteSettings)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle):
                NotificationSettingsDialogFragmentArgs {
            // The Bundle's class loader is set before it is read, so its contents are unpacked
            // with this class's loader.
            bundle.classLoader = NotificationSettingsDialogFragmentArgs::class.java.classLoader
            val __isFromFavoriteSettings : Boolean
            if (bundle.containsKey("isFromFavoriteSettings")) {
                __isFromFavoriteSettings = bundle.getBoolean("isFromFavoriteSettings")
            } else {
                __isFromFavoriteSettings = false
            }
            return NotificationSettingsDialogFragmentArgs(__isFromFavoriteSettings)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                NotificationSettingsDialogFragmentArgs {
            val __isFromFavoriteSettings : Boolean?
            if (savedStateHandle.contains("isFromFavoriteSettings")) {
                __isFromFavoriteSettings = savedStateHandle["isFromFavoriteSettings"]
                // A key that is present but holds null is rejected. For example, a handle with the
                // key set to null throws, while an empty handle yields false.
                if (__isFromFavoriteSettings == null) {
                    throw IllegalArgumentException("Argument \"isFromFavoriteSettings\" of type boolean does not support null values")
                }
            } else {
                __isFromFavoriteSettings = false
            }
            return NotificationSettingsDialogFragmentArgs(__isFromFavoriteSettings)
        }
    }
}
