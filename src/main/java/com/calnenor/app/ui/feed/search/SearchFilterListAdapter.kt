/*
 * Lists filterListView.components in a RecyclerView and delegates view types and holder creation
 * to filterListView.viewHolderFactory. The adapter passes itself to each new holder as its
 * ViewHolderObserver, giving holders bounds-checked access to components, and its uri is always
 * null. Binding only calls render on RenderingViewHolder instances, so holders fetch their own
 * data.
 */
package com.calnenor.app.ui.feed.search

import android.net.Uri
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnenor.app.data.component.BaseComponent
import com.calnenor.app.ui.viewholder.RenderingViewHolder
import com.calnenor.app.usecase.ViewHolderObserver

class SearchFilterListAdapter(private val filterListView: SearchFilterListView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), ViewHolderObserver {
    override fun getItemCount(): Int {
        return filterListView.components.size
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is keyed on the component's runtime class; a null component makes the !!
        // throw.
        return filterListView.viewHolderFactory.getViewTypeForDataClass(getComponent(position)!!::class.java)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RenderingViewHolder<*>) {
            holder.render()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return filterListView.viewHolderFactory.getViewHolderForViewType(parent, viewType, this, filterListView)
    }

    override val uri: Uri? get() {
        return null
    }

    override fun getComponent(position: Int): BaseComponent? {
        // Out-of-range positions such as -1 or itemCount return null instead of throwing.
        return if (position >= 0 && position < itemCount) {
            filterListView.components[position]
        } else {
            null
        }
    }

    override val componentCount: Int get() {
        return itemCount
    }
}
