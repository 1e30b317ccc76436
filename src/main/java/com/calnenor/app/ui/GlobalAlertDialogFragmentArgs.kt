/*
 * Carries the global alert dialog's arguments and converts them to and from a Bundle and a
 * SavedStateHandle under identical string keys. The two writers store every field. The two readers
 * rebuild the object: they throw IllegalArgumentException when icon, message or dismissListener is
 * absent, and they fall back to null texts and cancelable = true when optional keys are absent.
 * The listener is stored as Parcelable or Serializable depending on which one the
 * DialogOnDismissListener interface itself extends. If it extends neither, all four conversions
 * throw UnsupportedOperationException.
 */
package com.calnenor.app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.calnenor.app.usecase.DialogOnDismissListener
import java.io.Serializable

/**
 * icon, message and dismissListener have no defaults, so callers must supply them. dismissListener
 * may hold null, but its key must still be present when reading back.
 */
data class GlobalAlertDialogFragmentArgs(
  val icon: Int,
  val message: String,
  val dismissListener: DialogOnDismissListener?,
  val title: String? = null,
  val positiveButton1Text: String? = null,
  val positiveButton2Text: String? = null,
  val negativeButtonText: String? = null,
  val cancelable: Boolean = true
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("icon", this.icon)
    result.putString("title", this.title)
    result.putString("message", this.message)
    result.putString("positiveButton1Text", this.positiveButton1Text)
    result.putString("positiveButton2Text", this.positiveButton2Text)
    result.putString("negativeButtonText", this.negativeButtonText)
    // The test looks at the declared interface, not the runtime object, so the same branch is
    // taken for every instance. Because of that the cast cannot fail. A null listener is still
    // stored under its key, which keeps fromBundle from reporting it missing.
    if (Parcelable::class.java.isAssignableFrom(DialogOnDismissListener::class.java)) {
      result.putParcelable("dismissListener",
          this.dismissListener as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DialogOnDismissListener::class.java)) {
      result.putSerializable("dismissListener", this.dismissListener as Serializable?)
    } else {
      // Only reached when the interface is neither Parcelable nor Serializable. Then no Bundle can
      // be built, even for a null listener.
      throw UnsupportedOperationException(DialogOnDismissListener::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putBoolean("cancelable", this.cancelable)
    return result
  }

  /**
   * Mirrors toBundle key for key, so either reader accepts the output of either writer's matching
   * format.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("icon", this.icon)
    result.set("title", this.title)
    result.set("message", this.message)
    result.set("positiveButton1Text", this.positiveButton1Text)
    result.set("positiveButton2Text", this.positiveButton2Text)
    result.set("negativeButtonText", this.negativeButtonText)
    if (Parcelable::class.java.isAssignableFrom(DialogOnDismissListener::class.java)) {
      result.set("dismissListener", this.dismissListener as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DialogOnDismissListener::class.java)) {
      result.set("dismissListener", this.dismissListener as Serializable?)
    } else {
      throw UnsupportedOperationException(DialogOnDismissListener::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("cancelable", this.cancelable)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GlobalAlertDialogFragmentArgs {
      // The Bundle's class loader is set to this class's loader so stored app classes, such as a
      // Parcelable listener, can be unmarshalled.
      bundle.classLoader = GlobalAlertDialogFragmentArgs::class.java.classLoader
      val __icon : Int
      if (bundle.containsKey("icon")) {
        // Bundle.getInt returns its default 0 instead of throwing if the stored value is not an
        // Int.
        __icon = bundle.getInt("icon")
      } else {
        throw IllegalArgumentException("Required argument \"icon\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
      } else {
        __title = null
      }
      val __message : String?
      if (bundle.containsKey("message")) {
        __message = bundle.getString("message")
        // message must be non-null: a present key holding null is rejected, whereas title accepts
        // null.
        if (__message == null) {
          throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
      }
      val __positiveButton1Text : String?
      if (bundle.containsKey("positiveButton1Text")) {
        __positiveButton1Text = bundle.getString("positiveButton1Text")
      } else {
        __positiveButton1Text = null
      }
      val __positiveButton2Text : String?
      if (bundle.containsKey("positiveButton2Text")) {
        __positiveButton2Text = bundle.getString("positiveButton2Text")
      } else {
        __positiveButton2Text = null
      }
      val __negativeButtonText : String?
      if (bundle.containsKey("negativeButtonText")) {
        __negativeButtonText = bundle.getString("negativeButtonText")
      } else {
        __negativeButtonText = null
      }
      val __dismissListener : DialogOnDismissListener?
      if (bundle.containsKey("dismissListener")) {
        if (Parcelable::class.java.isAssignableFrom(DialogOnDismissListener::class.java) ||
            Serializable::class.java.isAssignableFrom(DialogOnDismissListener::class.java)) {
          // Whatever is stored is cast, so null yields a null listener, and an object of another
          // type throws ClassCastException.
          __dismissListener = bundle.get("dismissListener") as DialogOnDismissListener?
        } else {
          throw UnsupportedOperationException(DialogOnDismissListener::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dismissListener\" is missing and does not have an android:defaultValue")
      }
      val __cancelable : Boolean
      if (bundle.containsKey("cancelable")) {
        __cancelable = bundle.getBoolean("cancelable")
      } else {
        // An absent key gives true, matching the constructor default.
        __cancelable = true
      }
      // Arguments are positional and follow the constructor order: icon, message, listener, then
      // the optional fields.
      return GlobalAlertDialogFragmentArgs(__icon, __message, __dismissListener, __title,
          __positiveButton1Text, __positiveButton2Text, __negativeButtonText, __cancelable)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GlobalAlertDialogFragmentArgs {
      // Int? is needed because a SavedStateHandle can map a key to null, which Bundle.getInt never
      // returns. That null is rejected below.
      val __icon : Int?
      if (savedStateHandle.contains("icon")) {
        __icon = savedStateHandle["icon"]
        if (__icon == null) {
          throw IllegalArgumentException("Argument \"icon\" of type reference does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"icon\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle["title"]
      } else {
        __title = null
      }
      val __message : String?
      if (savedStateHandle.contains("message")) {
        __message = savedStateHandle["message"]
        if (__message == null) {
          throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
      }
      val __positiveButton1Text : String?
      if (savedStateHandle.contains("positiveButton1Text")) {
        __positiveButton1Text = savedStateHandle["positiveButton1Text"]
      } else {
        __positiveButton1Text = null
      }
      val __positiveButton2Text : String?
      if (savedStateHandle.contains("positiveButton2Text")) {
        __positiveButton2Text = savedStateHandle["positiveButton2Text"]
      } else {
        __positiveButton2Text = null
      }
      val __negativeButtonText : String?
      if (savedStateHandle.contains("negativeButtonText")) {
        __negativeButtonText = savedStateHandle["negativeButtonText"]
      } else {
        __negativeButtonText = null
      }
      val __dismissListener : DialogOnDismissListener?
      if (savedStateHandle.contains("dismissListener")) {
        if (Parcelable::class.java.isAssignableFrom(DialogOnDismissListener::class.java) ||
            Serializable::class.java.isAssignableFrom(DialogOnDismissListener::class.java)) {
          // The generic get infers DialogOnDismissListener? from the declared type, so no explicit
          // cast appears here.
          __dismissListener = savedStateHandle["dismissListener"]
        } else {
          throw UnsupportedOperationException(DialogOnDismissListener::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dismissListener\" is missing and does not have an android:defaultValue")
      }
      val __cancelable : Boolean?
      if (savedStateHandle.contains("cancelable")) {
        __cancelable = savedStateHandle["cancelable"]
        // A present cancelable key holding null is an error. Only an absent key falls back to
        // true.
        if (__cancelable == null) {
          throw IllegalArgumentException("Argument \"cancelable\" of type boolean does not support null values")
        }
      } else {
        __cancelable = true
      }
      return GlobalAlertDialogFragmentArgs(__icon, __message, __dismissListener, __title,
          __positiveButton1Text, __positiveButton2Text, __negativeButtonText, __cancelable)
    }
  }
}
