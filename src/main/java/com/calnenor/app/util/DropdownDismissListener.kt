/*
 * Popup dismiss callback that hands the shared dismissed flag, search field and updater to
 * cancelPendingPopup.
 */
package com.calnenor.app.util

import android.widget.EditText
import android.widget.PopupWindow
import kotlin.jvm.internal.Ref

class DropdownDismissListener(
    val dismissedFlag: Ref.BooleanRef,
    val searchField: EditText,
    updateTask: DropdownUpdater
) : PopupWindow.OnDismissListener {

    val updateTask: Runnable = updateTask

    override fun onDismiss() {
        // The cast holds because the field is a val set only from the DropdownUpdater argument.
        cancelPendingPopup(
            dismissedFlag,
            searchField,
            updateTask as DropdownUpdater
        )
    }
}
