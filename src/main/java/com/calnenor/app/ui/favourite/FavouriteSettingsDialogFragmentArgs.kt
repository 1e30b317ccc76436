/*
 * Holds one optional dismiss listener as navigation arguments and copies it to and from a Bundle
 * or SavedStateHandle under the key "dismissListener". Whether anything is stored depends on a
 * runtime reflection check of whether DialogOnDismissListener is Parcelable or Serializable. If it
 * is neither, the writers store nothing. The readers throw only when the key is present. A missing
 * key always reads back as a null listener.
 */
package com.calnenor.app.ui.favourite

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.calnenor.app.usecase.DialogOnDismissListener

import java.io.Serializable

data class FavouriteSettingsDialogFragmentArgs(
  public val dismissListener: DialogOnDismissListener? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that is both is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(DialogOnDismissListener::class.java)) {
      result.putParcelable("dismissListener", this.dismissListener as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DialogOnDismissListener::class.java)) {
      result.putSerializable("dismissListener", this.dismissListener as Serializable?)
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(DialogOnDismissListener::class.java)) {
      result.set("dismissListener", this.dismissListener as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DialogOnDismissListener::class.java)) {
      result.set("dismissListener", this.dismissListener as Serializable?)
    }
    return result
  }

  public companion object {
    @JvmStatic
    @JvmName("fromBundle")
    public fun fromBundle(bundle: Bundle): FavouriteSettingsDialogFragmentArgs {
      // Sets the class loader so bundle.get can rebuild the listener's class from the app's
      // loader.
      bundle.setClassLoader(FavouriteSettingsDialogFragmentArgs::class.java.classLoader)
      val dismissListener : DialogOnDismissListener?
      if (bundle.containsKey("dismissListener")) {
        if (Parcelable::class.java.isAssignableFrom(DialogOnDismissListener::class.java) ||
            Serializable::class.java.isAssignableFrom(DialogOnDismissListener::class.java)) {
          // Either stored form is read with the same untyped get and cast back to the interface; a
          // stored null gives null.
          dismissListener = bundle.get("dismissListener") as DialogOnDismissListener?
        } else {
          // Reached only when the key exists but the type is neither Parcelable nor Serializable.
          throw UnsupportedOperationException(DialogOnDismissListener::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        dismissListener = null
      }
      return FavouriteSettingsDialogFragmentArgs(dismissListener)
    }

    @JvmStatic
    @JvmName("fromSavedStateHandle")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FavouriteSettingsDialogFragmentArgs {
      val dismissListener : DialogOnDismissListener?
      if (savedStateHandle.contains("dismissListener")) {
        if (Parcelable::class.java.isAssignableFrom(DialogOnDismissListener::class.java) ||
            Serializable::class.java.isAssignableFrom(DialogOnDismissListener::class.java)) {
          // The value's type is inferred from the declared listener type.
          dismissListener = savedStateHandle["dismissListener"]
        } else {
          throw UnsupportedOperationException(DialogOnDismissListener::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        dismissListener = null
      }
      return FavouriteSettingsDialogFragmentArgs(dismissListener)
    }
  }
}
