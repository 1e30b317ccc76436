/*
 * Creates RecyclerView view holders for the search filter list and maps data classes to row view
 * types. A caller first turns an item's class into a view type int with getViewTypeForDataClass.
 * It then passes that int to getViewHolderForViewType, which inflates the matching row binding and
 * wraps it in its holder. Every holder receives the injected assets, the three filter rows also
 * receive the SearchFilterListView, and only the static filter row gets the display metrics.
 * Unknown classes and unknown view type ints both end in the default row.
 */
package com.calnenor.app.usecase.feed

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calnenor.app.data.component.SearchFilterItem
import com.calnenor.app.data.component.SelectedSearchFilterItemList
import com.calnenor.app.data.component.StaticSearchFilterItem
import com.calnenor.app.databinding.RowDefaultBinding
import com.calnenor.app.databinding.RowDefaultSearchFilterItemBinding
import com.calnenor.app.databinding.RowSelectedSearchFilterItemListBinding
import com.calnenor.app.databinding.RowStaticSearchFilterBinding
import com.calnenor.app.di.util.ActivityScope
import com.calnenor.app.ui.feed.search.SearchFilterListView
import com.calnenor.app.ui.viewholder.DefaultViewHolder
import com.calnenor.app.ui.viewholder.SearchFilterDefaultItemViewHolder
import com.calnenor.app.ui.viewholder.SearchFilterStaticItemViewHolder
import com.calnenor.app.ui.viewholder.SelectedSearchFilterItemListViewHolder
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.usecase.feed.SearchFilterViewType.Companion.ROW_DEFAULT
import com.calnenor.app.usecase.feed.SearchFilterViewType.Companion.ROW_SEARCH_FILTER_ITEM
import com.calnenor.app.usecase.feed.SearchFilterViewType.Companion.ROW_SELECTED_SEARCH_FILTER_LIST
import com.calnenor.app.usecase.feed.SearchFilterViewType.Companion.ROW_STATIC_SEARCH_FILTER_ITEM
import com.calnenor.app.util.Assets

import javax.inject.Inject

/**
 * Scoped with ActivityScope; both constructor dependencies are supplied by injection.
 */
@ActivityScope
class SearchFilterViewHolderFactory @Inject constructor(
    private val assets: Assets,
    private val displayMetrics: DisplayMetrics
) {

    private fun createDefaultViewHolder(parent: ViewGroup,
                                        viewHolderObserver: ViewHolderObserver): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself. The parent is
        // still passed so the layout params resolve against it.
        val binding = RowDefaultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DefaultViewHolder(binding, viewHolderObserver, assets)
    }

    private fun createFilterItemViewHolder(parent: ViewGroup,
                                           viewHolderObserver: ViewHolderObserver,
                                           searchFilterListViewObserver: SearchFilterListView): RecyclerView.ViewHolder {

        val binding =
            RowDefaultSearchFilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Unlike the default row, filter rows also receive the SearchFilterListView.
        return SearchFilterDefaultItemViewHolder(binding, viewHolderObserver, assets, searchFilterListViewObserver)
    }

    private fun createSelectedItemsListViewHolder(parent: ViewGroup,
                                                  viewHolderObserver: ViewHolderObserver,
                                                  searchFilterListViewObserver: SearchFilterListView): RecyclerView.ViewHolder {

        val binding = RowSelectedSearchFilterItemListBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectedSearchFilterItemListViewHolder(binding,
                                                      viewHolderObserver,
                                                      assets,
                                                      searchFilterListViewObserver)
    }

    private fun createStaticFilterItemViewHolder(parent: ViewGroup,
                                                 viewHolderObserver: ViewHolderObserver,
                                                 searchFilterListViewObserver: SearchFilterListView): RecyclerView.ViewHolder {

        val binding = RowStaticSearchFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // This is the only holder that takes displayMetrics, and it is the factory's sole use of
        // that dependency.
        return SearchFilterStaticItemViewHolder(binding, viewHolderObserver, assets, displayMetrics, searchFilterListViewObserver)
    }

    /**
     * viewType is expected to be a SearchFilterViewType value. The observer goes to every holder,
     * while viewObserver goes only to the three filter rows.
     */
    fun getViewHolderForViewType(parent: ViewGroup,
                                 viewType: Int,
                                 observer: ViewHolderObserver,
                                 viewObserver: SearchFilterListView): RecyclerView.ViewHolder {

        // Any int not matched here falls to the else branch and gets a default row instead of an
        // exception.
        return when (viewType) {
            ROW_DEFAULT -> createDefaultViewHolder(parent, observer)
            ROW_SEARCH_FILTER_ITEM -> createFilterItemViewHolder(parent,
                                                                 observer,
                                                                 viewObserver)
            ROW_SELECTED_SEARCH_FILTER_LIST -> createSelectedItemsListViewHolder(parent,
                                                                                 observer,
                                                                                 viewObserver)
            ROW_STATIC_SEARCH_FILTER_ITEM -> createStaticFilterItemViewHolder(parent,
                                                                              observer,
                                                                              viewObserver)
            else -> createDefaultViewHolder(parent, observer)
        }
    }

    /**
     * Matching uses exact Class equality, so a subclass of SearchFilterItem maps to ROW_DEFAULT.
     * For example, StaticSearchFilterItem::class.java gives 2, which getViewHolderForViewType
     * turns into a SearchFilterStaticItemViewHolder.
     */
    fun getViewTypeForDataClass(dataClass: Class<*>): Int {
        return when (dataClass) {
            SearchFilterItem::class.java -> ROW_SEARCH_FILTER_ITEM
            SelectedSearchFilterItemList::class.java -> ROW_SELECTED_SEARCH_FILTER_LIST
            StaticSearchFilterItem::class.java -> ROW_STATIC_SEARCH_FILTER_ITEM
            else -> ROW_DEFAULT
        }
    }
}
