/*
 * A RecyclerView adapter that shows the components held by a MenuView. Both the view type and the
 * holder for each row come from that view's holder factory. The adapter passes itself to each
 * holder it creates, as the ViewHolderObserver that supplies the menu uri, the component count and
 * components looked up by position. Binding only calls render on holders that are
 * RenderingViewHolders.
 */
package com.calnenor.app.ui.menu

import android.net.Uri
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnenor.app.data.component.BaseComponent
import com.calnenor.app.ui.viewholder.RenderingViewHolder
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.usecase.menu.MenuView
import com.calnenor.app.util.menu

internal class BurgerMenuAdapter(private val menuView: MenuView) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ViewHolderObserver {

    override fun getItemViewType(position: Int): Int {
        // The view type depends on the component at this position, which can be null when the
        // position is out of range.
        return menuView.viewHolderFactory.getViewTypeForDataClass(
            getComponent(
                position
            )
        )
    }

    override fun getItemCount(): Int {
        return menuView.components.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return menuView.viewHolderFactory.getViewHolderForViewType(parent, viewType, this, menuView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This is a safe cast, so holders of any other type are bound without rendering.
        val renderingViewHolder = holder as? RenderingViewHolder<*>
        renderingViewHolder?.render()
        // Every holder is marked non-recyclable each time it is bound.
        holder.setIsRecyclable(false)
    }

    override val uri: Uri get() {
        return menu()
    }

    override val componentCount: Int get() {
        return itemCount
    }

    override fun getComponent(position: Int): BaseComponent? {
        // Checks the bounds: with three components, positions 0 to 2 return a component, and -1 or
        // 3 return null.
        return if (position >= 0 && position < menuView.components.size) menuView.components[position] else null
    }
}
