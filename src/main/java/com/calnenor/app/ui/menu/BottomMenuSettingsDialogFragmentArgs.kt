/*
 * Holds the navigation arguments for the bottom menu settings dialog and converts them to and from
 * a Bundle or a SavedStateHandle. The two writers put "current_action" and, when
 * DialogOnDismissListener extends Parcelable or Serializable, "dismissListener" under fixed keys.
 * The two readers look up the same keys, so a key renamed in one method must be renamed in all
 * four. current_action is required, and reading fails with IllegalArgumentException if it is
 * missing or null. dismissListener is optional and defaults to null.
 */
package com.calnenor.app.ui.menu

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.calnenor.app.usecase.DialogOnDismissListener
import java.io.Serializable

data class BottomMenuSettingsDialogFragmentArgs(
    val currentAction: String,
    val dismissListener: DialogOnDismissListener? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("current_action", this.currentAction)
        // The check is made on the declared interface class, not on the listener instance, so
        // every call takes the same branch. If the interface extends neither type, no
        // dismissListener entry is written at all.
        if (Parcelable::class.java.isAssignableFrom(DialogOnDismissListener::class.java)) {
            result.putParcelable("dismissListener", this.dismissListener as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DialogOnDismissListener::class.java)) {
            result.putSerializable("dismissListener", this.dismissListener as Serializable?)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("current_action", this.currentAction)
        if (Parcelable::class.java.isAssignableFrom(DialogOnDismissListener::class.java)) {
            result.set("dismissListener", this.dismissListener as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DialogOnDismissListener::class.java)) {
            result.set("dismissListener", this.dismissListener as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BottomMenuSettingsDialogFragmentArgs {
            // Setting the class loader lets the bundle unparcel the app's own classes, such as a
            // Parcelable listener, when get is called below.
            bundle.classLoader = BottomMenuSettingsDialogFragmentArgs::class.java.classLoader
            val __currentAction : String
            if (bundle.containsKey("current_action")) {
                // A key that is present but holds null still fails, so a caller cannot clear
                // current_action by storing null.
                __currentAction = bundle.getString("current_action") ?:
                        throw IllegalArgumentException("Argument \"current_action\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"current_action\" is missing and does not have an android:defaultValue")
            }
            var __dismissListener : DialogOnDismissListener? = null
            // An absent key leaves the listener null, and it never throws.
            if (bundle.containsKey("dismissListener")) {
                if (Parcelable::class.java.isAssignableFrom(DialogOnDismissListener::class.java) || Serializable::class.java.isAssignableFrom(DialogOnDismissListener::class.java)) {
                    __dismissListener = bundle.get("dismissListener") as DialogOnDismissListener?
                } else {
                    // This is reached only when the key is present and the interface extends
                    // neither Parcelable nor Serializable.
                    throw UnsupportedOperationException(DialogOnDismissListener::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return BottomMenuSettingsDialogFragmentArgs(__currentAction, __dismissListener)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BottomMenuSettingsDialogFragmentArgs {
            // This mirrors fromBundle. SavedStateHandle returns null both for a stored null and
            // for a wrong lookup, so containsKey separates the missing case from the null case.
            val __currentAction : String?
            if (savedStateHandle.contains("current_action")) {
                __currentAction = savedStateHandle["current_action"]
                if (__currentAction == null) {
                    throw IllegalArgumentException("Argument \"current_action\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"current_action\" is missing and does not have an android:defaultValue")
            }
            var __dismissListener : DialogOnDismissListener? = null
            if (savedStateHandle.contains("dismissListener")) {
                if (Parcelable::class.java.isAssignableFrom(DialogOnDismissListener::class.java) || Serializable::class.java.isAssignableFrom(DialogOnDismissListener::class.java)) {
                    __dismissListener = savedStateHandle["dismissListener"]
                } else {
                    throw UnsupportedOperationException(DialogOnDismissListener::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return BottomMenuSettingsDialogFragmentArgs(__currentAction, __dismissListener)
        }
    }
}
