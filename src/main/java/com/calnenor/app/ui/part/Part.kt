/*
 * Wraps the view of one list row and remembers the data last rendered into it, together with that
 * row's adapter position. Subclasses override render and must call this version first, so both
 * values are stored before their own drawing. Visibility, margins and size are changed directly on
 * the wrapped view.
 */
package com.calnenor.app.ui.part

import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.calnenor.app.data.component.Size
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.util.Assets

abstract class Part<D>(val containerView: View, val observer: ViewHolderObserver, val assets: Assets) {

    /**
     * Stays null until the first render. Click handlers read it when the click happens, so they
     * use whatever was rendered last.
     */
    var component: D? = null
    var adapterPosition = RecyclerView.NO_POSITION

    fun hide() {
        containerView.visibility = View.GONE
    }

    fun isVisible(): Boolean = containerView.visibility == View.VISIBLE

    @CallSuper
    open fun render(component: D, adapterPosition: Int) {
        this.component = component
        this.adapterPosition = adapterPosition
    }

    fun setMargins(start: Int, top: Int, end: Int, bottom: Int) {
        val layoutParams = containerView.layoutParams
        // If the layout params do not carry margins, the call does nothing.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.setMargins(start, top, end, bottom)
        }
    }

    fun setSize(size: Size?) {
        containerView.layoutParams.width = size?.width!!
        containerView.layoutParams.height = size?.height!!
    }

    fun show() {
        containerView.visibility = View.VISIBLE
    }

}
