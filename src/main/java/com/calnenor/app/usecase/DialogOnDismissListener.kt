/*
 * Callback contract for dialog dismissal that is also Parcelable, with default parcel methods that
 * write nothing.
 */
package com.calnenor.app.usecase

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.DialogFragment

interface DialogOnDismissListener : Parcelable {

    fun onDialogDismiss(dialogFragment: DialogFragment, dismissAction: Int, countScore: Boolean)

    override fun describeContents() = 1

    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
