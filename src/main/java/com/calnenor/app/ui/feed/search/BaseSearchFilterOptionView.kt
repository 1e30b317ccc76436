/*
 * Base for views that render one search filter option into a container. It holds the container,
 * list view, item, option and adapter position, and derives the context and inflater from the
 * container for subclasses' render.
 */
package com.calnenor.app.ui.feed.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calnenor.app.data.component.SearchFilterItem
import com.calnenor.app.data.component.SearchFilterOption

abstract class BaseSearchFilterOptionView(
    internal var container: ViewGroup,
    internal var filterListView: SearchFilterListView,
    internal var item: SearchFilterItem,
    internal var adapterPosition: Int,
    internal var option: SearchFilterOption,
) {
    val context: Context = container.context
    val inflater: LayoutInflater = LayoutInflater.from(context)

    abstract fun render()
}
