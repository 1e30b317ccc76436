/*
 * Base class for the feed's view holders. It stores no component: each read of `component` asks
 * the observer for the item at the current adapter position. render() hands that lookup to the
 * subclass's renderInternal, and the class also offers assets, the context and lookups of
 * neighbouring items.
 */
package com.calnenor.app.ui.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calnenor.app.data.component.BaseComponent
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.util.Assets

abstract class RenderingViewHolder<T: BaseComponent>(
    containerView: View,
    val observer: ViewHolderObserver,
    val assets: Assets
) :
    RecyclerView.ViewHolder(containerView) {

    abstract fun renderInternal(component: T?)

    val component: T? get() = getCastedComponent(observer.getComponent(adapterPosition))

    val context: Context get() = itemView.context

    open fun onViewAttached() {}
    open fun onViewDetached() {}

    /**
     * Reads the item one position earlier. For example, a holder at position 5 gets component 4
     * from the observer.
     */
    val prevComponent: T? get() = getCastedComponent(observer.getComponent(adapterPosition - 1))

    private fun <T : Any> getCastedComponent(value: Any?): T? {
        return if (value != null) value as? T else null
    }

    /**
     * True only when the position equals the count minus one, for example position 9 of 10 items.
     */
    fun isLastItem() = adapterPosition == observer.componentCount - 1

    fun render() {
        renderInternal(component)
    }
}
