/*
 * Runnable that holds the dropdown's items, field, anchor bounds, popup, adapter and Ref holders,
 * and passes them to showDropDownPopup when run.
 */
package com.calnenor.app.util

import android.graphics.Rect
import android.widget.EditText
import android.widget.ListPopupWindow
import kotlin.jvm.internal.Ref

class DropdownUpdater(
    val items: List<String>,
    val searchField: EditText,
    val anchorBounds: Rect,
    val suggestionsPopup: ListPopupWindow,
    val adapter: CheckedArrayAdapter,
    val selectedIndex: Ref.IntRef,
    val dismissedFlag: Ref.BooleanRef
) : Runnable {

    override fun run() {
        // Each run sees the current values in the Ref holders.
        showDropDownPopup(
            items,
            searchField,
            anchorBounds,
            suggestionsPopup,
            adapter,
            selectedIndex,
            dismissedFlag
        )
    }
}
