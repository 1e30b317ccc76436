/*
 * Adapts a list of strings to a spinner-style view. The collapsed view is drawn with the drop-down
 * layout too, and the row whose position equals selectedItemIndex is checked. That row's view is
 * remembered in selectedView.
 */
package com.calnenor.app.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import androidx.annotation.LayoutRes

class CheckedArrayAdapter(context: Context, @LayoutRes layout: Int, items: List<String>) : ArrayAdapter<String>(context, layout, items) {

    var selectedView: CheckedTextView? = null
    /**
     * A value of -1 means no row matches, so no row is checked.
     */
    var selectedItemIndex = -1

    // Builds the view from the drop-down layout and checks the selected row
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = getDropDownView(position, convertView, parent)
        if (view is CheckedTextView) {
            // The state is set both ways because convertView may be a recycled row that was
            // checked before.
            view.isChecked = position == selectedItemIndex
            if (view.isChecked) selectedView = view
        }
        return view
    }
}
