/*
 * Drives the feed's search filter panel: a list of filter components is shown through an adapter,
 * and a SelectedSearchFilterItemList holds the filters the user has picked. setFilters fills
 * `components` and always puts the selected list last, so `components.size - 1` is that row's
 * position and range checks of `0 until components.size - 1` leave it out. A tap enters through
 * handleSelectionAction, which chooses the single, multiple or static handler. That handler
 * updates option check state and the selected list and reports whether anything changed; only then
 * is the last row refreshed and `feedVM.searchRenderer.onSearchFilterChanged()` called.
 * setUpSearchFilterView must create the binding before showOrHideFilterListView can toggle the
 * panel, its label, the underline width and the app bar elevation, and setUpFilterMap turns the
 * selection into query values.
 */
package com.calnenor.app.ui.feed.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.calnenor.app.R
import com.calnenor.app.data.component.BaseComponent
import com.calnenor.app.data.component.SearchFilterItem
import com.calnenor.app.data.component.SearchFilterItemAction
import com.calnenor.app.data.component.SearchFilterOption
import com.calnenor.app.data.component.SelectedSearchFilterItem
import com.calnenor.app.data.component.SelectedSearchFilterItemList
import com.calnenor.app.data.component.StaticSearchFilterItem
import com.calnenor.app.databinding.LayoutSearchFilterListBinding
import com.calnenor.app.ui.feed.FeedViewModel
import com.calnenor.app.usecase.feed.SearchFilterConstants
import com.calnenor.app.usecase.feed.SearchFilterViewHolderFactory
import com.calnenor.app.util.getDateRangeQueryFormatString
import com.calnenor.app.util.getDateRangeString
import com.calnenor.app.util.getFilterOptionByLabel
import com.calnenor.app.util.getIndexOfFilterItemByType
import com.calnenor.app.util.getIndexOfFilterOptionByLabel
import com.calnenor.app.util.getSelectedFilterItemByLabel
import com.calnenor.app.util.getSelectedFilterItemIndexByType
import com.calnenor.app.util.setOnViewClickListener
import com.calnenor.app.util.ui.recycler.WrapContentLinearLayoutManager

/**
 * Holds the filter data, the selection state and the view state for one feed screen; it takes its
 * view holder factory, its dimensions and its search trigger from the given view model.
 */
class SearchFilterListView(private val feedVM: FeedViewModel) {
    /**
     * Taken from the view model once at construction and exposed read-only through
     * viewHolderFactory.
     */
    private val searchFilterViewHolderFactory = feedVM.searchFilterViewHolderFactory
    /**
     * The adapter is built with this instance, so it is ready before any view exists; every notify
     * call in this class goes through it.
     */
    private var searchFilterListAdapter = SearchFilterListAdapter(this)

    /**
     * Null until setUpSearchFilterView inflates it, and null again after releaseViewBinding; every
     * view operation checks it first, so those calls do nothing while it is null.
     */
    private var binding: LayoutSearchFilterListBinding? = null
    /**
     * The wanted state of the panel, which showOrHideFilterListView applies; it is set by the
     * toggle click and cleared by a tap on the background.
     */
    private var isFilterListVisible = false
    /**
     * The app bar from the last showOrHideFilterListView call, kept so the background tap listener
     * can hide the panel without being handed one.
     */
    private var appBarLayout: AppBarLayout? = null
    /**
     * Disabled while the panel is shown and enabled again when it is hidden, so a pull on the list
     * does not start a refresh under the panel.
     */
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * The item that was last expanded, remembered so setFilters can expand the item of the same
     * type in freshly loaded data.
     */
    private var expandedItem: SearchFilterItem? = null
    /**
     * The app bar's own elevation, read the first time the panel is toggled; 0f means it has not
     * been read yet, so an app bar whose elevation really is 0 gets read again on each toggle.
     */
    private var initialElevation = 0f

    /**
     * The adapter's data; after setFilters or the first toggle its last entry is
     * selectedFilterItemList.
     */
    val components: ArrayList<BaseComponent> = ArrayList()

    // handle selected filter
    val selectedFilterItemList = SelectedSearchFilterItemList()

    /**
     * Runs for items that allow several options at once; the caller has already flipped
     * filterOption.isChecked, so the flag holds the new state. Returns true only when the selected
     * list changed.
     */
    private fun handleMultipleSelectionAction(
        filterItem: SearchFilterItem,
        filterOption: SearchFilterOption
    ): Boolean {
        var needAction = false
        if (filterOption.isChecked) {
            // A checked option is always appended, with its label passed both as the label and as
            // the next argument; no existing entry is replaced.
            selectedFilterItemList.action = SearchFilterItemAction.ADD
            selectedFilterItemList.selectedItems.add(
                SelectedSearchFilterItem(
                    filterItem.type,
                    filterOption.label,
                    filterOption.label,
                    filterOption.name
                )
            )
            needAction = true
        } else {
            //	check if option is present in selectedFilterItem
            val indexInSelectedFilterItem =
                getSelectedFilterItemByLabel(selectedFilterItemList.selectedItems, filterOption.label)
            // The dates are cleared even when nothing was selected, so an unchecked option never
            // keeps a stale range.
            filterOption.fromDate = null
            filterOption.toDate = null
            if (indexInSelectedFilterItem != null) {
                selectedFilterItemList.action = SearchFilterItemAction.REMOVE
                selectedFilterItemList.selectedItems.remove(indexInSelectedFilterItem)
                needAction = true
            }
        }

        return needAction
    }

    /**
     * Runs for items that allow one option: each filter type keeps at most one entry in the
     * selected list. An unchecked option is removed as in the multiple case; a checked one
     * replaces the entry of the same type, or is appended when there is none.
     */
    private fun handleSingleSelectionAction(
        filterItem: SearchFilterItem,
        filterOption: SearchFilterOption
    ): Boolean {
        var needAction = false
        if (!filterOption.isChecked) {
            val indexInSelectedFilterItem =
                getSelectedFilterItemByLabel(selectedFilterItemList.selectedItems, filterOption.label)
            filterOption.fromDate = null
            filterOption.toDate = null
            if (indexInSelectedFilterItem != null) {
                selectedFilterItemList.action = SearchFilterItemAction.REMOVE
                selectedFilterItemList.selectedItems.remove(indexInSelectedFilterItem)
                needAction = true
            }
        } else {
            // -1 when no entry of this type is selected yet; in that case the new entry is
            // appended below.
            val indexInSelectedFilterItem = getSelectedFilterItemIndexByType(
                selectedFilterItemList.selectedItems,
                filterItem.type
            )

            /* for the date range option use the selected dates as the query value */
            val label = if (filterOption.label == "date_range") {
                getDateRangeQueryFormatString(
                    filterOption.fromDate,
                    filterOption.toDate
                )
            } else {
                filterOption.label
            }

            /* for the date range option use the formatted date range as the name */
            val name = if (filterOption.label == "date_range") {
                getDateRangeString(
                    filterOption.fromDate,
                    filterOption.toDate
                )
            } else {
                filterOption.name
            }

            // If either the query value or the display name comes out empty or null, no entry is
            // built and the method returns false. For example, a date range whose helpers return
            // an empty string leaves the list unchanged.
            val newSelectedItem =
                if (label?.isNotEmpty() == true && !name.isNullOrEmpty()) {
                    SelectedSearchFilterItem(
                        filterItem.type,
                        filterOption.label,
                        label,
                        name,
                        filterOption.fromDate,
                        filterOption.toDate
                    )
                } else {
                    null
                }

            if (newSelectedItem != null) {
                // Replacing at the same index keeps the chip order and records DEFAULT; a first
                // choice for this type records ADD.
                if (indexInSelectedFilterItem != -1) {
                    selectedFilterItemList.action = SearchFilterItemAction.DEFAULT
                    selectedFilterItemList.selectedItems[indexInSelectedFilterItem] =
                        newSelectedItem
                } else {
                    selectedFilterItemList.action = SearchFilterItemAction.ADD
                    selectedFilterItemList.selectedItems.add(newSelectedItem)
                }
                needAction = true
            }

        }

        return needAction
    }

    /**
     * Handles a tap on one of the sort options of the static item. The options are read by
     * position: index 1 is the one that has no entry in the selected list, and indexes 0 and 2 are
     * stored as an entry of type "sort". The option that was checked before is unchecked here, and
     * which one it was decides whether an entry is added, replaced or removed.
     */
    private fun handleSortFilterItem(
        filterItem: SearchFilterItem,
        filterOption: SearchFilterOption
    ): Boolean {
        var needAction = false

        val indexInSelectedFilterItem = getSelectedFilterItemIndexByType(
            selectedFilterItemList.selectedItems,
            filterItem.type
        )
        // Stays null when no other option was checked, for example when the current option is
        // tapped again; then nothing changes and the method returns false.
        val action: SearchFilterItemAction?
        var newSelectedItem: SelectedSearchFilterItem? = null
        // uncheck the previously checked sort option and decide how the selected list changes
        when (filterOption.label) {
            "reld" -> {
                if (filterItem.options.size > 1
                    && filterItem.options[1].isChecked
                ) {
                    action = SearchFilterItemAction.ADD
                    filterItem.options[1].isChecked = false
                } else if (filterItem.options.size > 2
                    && filterItem.options[2].isChecked
                ) {
                    action = SearchFilterItemAction.DEFAULT
                    filterItem.options[2].isChecked = false
                } else {
                    action = null
                }
                newSelectedItem = SelectedSearchFilterItem(
                    filterItem.type, filterOption.label, filterOption.label, filterOption.name
                )
            }
            "aged" -> {
                if (filterItem.options.size > 0 && filterItem.options[0].isChecked) {
                    action = SearchFilterItemAction.REMOVE
                    filterItem.options[0].isChecked = false
                } else if (filterItem.options.size > 2
                    && filterItem.options[2].isChecked
                ) {
                    action = SearchFilterItemAction.REMOVE
                    filterItem.options[2].isChecked = false
                } else {
                    action = null
                }
            }
            "agea" -> {
                if (filterItem.options.size > 0
                    && filterItem.options[0].isChecked
                ) {
                    action = SearchFilterItemAction.DEFAULT
                    filterItem.options[0].isChecked = false
                } else if (filterItem.options.size > 1
                    && filterItem.options[1].isChecked
                ) {
                    action = SearchFilterItemAction.ADD
                    filterItem.options[1].isChecked = false
                } else {
                    action = null
                }
                newSelectedItem = SelectedSearchFilterItem(
                    filterItem.type, filterOption.label, filterOption.label, filterOption.name
                )
            }
            else -> {
                action = null
            }
        }

        if (action != null) {
            when (action) {
                SearchFilterItemAction.REMOVE -> {
                    // Uses the index looked up before any change, so removeAt targets the current
                    // entry of this type; with no entry (-1) nothing happens.
                    if (indexInSelectedFilterItem != -1) {
                        // remove the selected sort item
                        selectedFilterItemList.selectedItems.removeAt(indexInSelectedFilterItem)
                        needAction = true
                    }
                }
                SearchFilterItemAction.DEFAULT -> {
                    // The add branch covers a selected list that has no sort entry even though
                    // option 0 or 2 was checked.
                    if (newSelectedItem != null) {
                        if (indexInSelectedFilterItem != -1) {
                            // replace the selected sort item
                            selectedFilterItemList.selectedItems[indexInSelectedFilterItem] =
                                newSelectedItem
                        } else {
                            selectedFilterItemList.selectedItems.add(newSelectedItem)
                        }
                        needAction = true
                    }
                }
                SearchFilterItemAction.ADD -> {
                    if (newSelectedItem != null) {
                        selectedFilterItemList.selectedItems.add(newSelectedItem)
                        needAction = true
                    }
                }
                else -> {
                    // no action required
                }
            }
        }

        return needAction
    }

    /**
     * Same scheme as handleSortFilterItem, but for search mode: option 0 ("all") is the one that
     * has no entry, and options 1 and 2 are stored as a single "searchModeOption" entry. Unlike
     * the sort handler, each branch also records the change in selectedFilterItemList.action.
     */
    private fun handleSearchModeFilterItem(
        filterItem: SearchFilterItem,
        filterOption: SearchFilterOption
    ): Boolean {
        var needAction = false

        val indexInSelectedFilterItem = getSelectedFilterItemIndexByType(
            selectedFilterItemList.selectedItems,
            filterItem.type
        )
        val action: SearchFilterItemAction?
        var newSelectedItem: SelectedSearchFilterItem? = null
        // uncheck the previously checked search mode option and decide how the selected list changes
        when (filterOption.label) {
            "all" -> {
                if (filterItem.options.size > 1
                    && filterItem.options[1].isChecked
                ) {
                    action = SearchFilterItemAction.REMOVE
                    filterItem.options[1].isChecked = false
                } else if (filterItem.options.size > 2
                    && filterItem.options[2].isChecked
                ) {
                    action =
                        SearchFilterItemAction.REMOVE
                    filterItem.options[2].isChecked = false
                } else {
                    action = null
                }
            }
            "or" -> {
                if (filterItem.options.size > 0 && filterItem.options[0].isChecked) {
                    action = SearchFilterItemAction.ADD
                    filterItem.options[0].isChecked = false
                } else if (filterItem.options.size > 2
                    && filterItem.options[2].isChecked
                ) {
                    action = SearchFilterItemAction.DEFAULT
                    filterItem.options[2].isChecked = false
                } else {
                    action = null
                }
                newSelectedItem = SelectedSearchFilterItem(
                    filterItem.type, filterOption.label, filterOption.label, filterOption.name
                )
            }
            "phrase" -> {
                if (filterItem.options.size > 0
                    && filterItem.options[0].isChecked
                ) {
                    action = SearchFilterItemAction.ADD
                    filterItem.options[0].isChecked = false
                } else if (filterItem.options.size > 1
                    && filterItem.options[1].isChecked
                ) {
                    action =
                        SearchFilterItemAction.DEFAULT
                    filterItem.options[1].isChecked = false
                } else {
                    action = null
                }
                newSelectedItem =
                    SelectedSearchFilterItem(
                        filterItem.type,
                        filterOption.label,
                        filterOption.label,
                        filterOption.name
                    )
            }
            else -> {
                action = null
            }
        }

        if (action != null) {
            when (action) {
                SearchFilterItemAction.REMOVE -> {
                    if (indexInSelectedFilterItem != -1) {
                        // remove the selected search mode item
                        selectedFilterItemList.action = SearchFilterItemAction.REMOVE
                        selectedFilterItemList.selectedItems.removeAt(indexInSelectedFilterItem)
                        needAction = true
                    }
                }
                SearchFilterItemAction.DEFAULT -> {
                    // If the list has no entry of this type even though an option was checked,
                    // DEFAULT falls back to appending and records ADD.
                    if (newSelectedItem != null) {
                        if (indexInSelectedFilterItem != -1) {
                            // replace the selected search mode item
                            selectedFilterItemList.action = SearchFilterItemAction.DEFAULT
                            selectedFilterItemList.selectedItems[indexInSelectedFilterItem] =
                                newSelectedItem
                        } else {
                            selectedFilterItemList.action = SearchFilterItemAction.ADD
                            selectedFilterItemList.selectedItems.add(newSelectedItem)
                        }
                        needAction = true
                    }
                }
                SearchFilterItemAction.ADD -> {
                    if (newSelectedItem != null) {
                        selectedFilterItemList.action = SearchFilterItemAction.ADD
                        selectedFilterItemList.selectedItems.add(newSelectedItem)
                        needAction = true
                    }
                }
                else -> {
                    // no action required
                }
            }
        }

        return needAction
    }

    // handles sort static view selection actions
    private fun handleStaticItemSelectionAction(
        filterItem: SearchFilterItem,
        filterOption: SearchFilterOption
    ): Boolean {
        var needAction = false

        when (filterItem.type) {
            "sort" -> needAction = handleSortFilterItem(filterItem, filterOption)

            "searchModeOption" -> needAction =
                handleSearchModeFilterItem(filterItem, filterOption)
        }

        return needAction
    }

    private fun notifyItemChangedAt(position: Int) {
        searchFilterListAdapter.notifyItemChanged(position)
    }

    /**
     * Unchecks the option behind each selected entry and clears its dates, and adds the position
     * of each touched component to changedIndexes once. Returns how many entries had a non-empty
     * filterText; for example, two entries where one has an empty filterText give 1.
     */
    private fun resetValidSelectedFilters(changedIndexes: MutableList<Int>): Int {
        var countNonEmptySelectedFilters = 0
        selectedFilterItemList.selectedItems.forEach {
            if (!it.filterText.isNullOrEmpty()) {
                countNonEmptySelectedFilters++
            }

            // update or uncheck its corresponding option
            val indexInSearchFilterComponent =
                getIndexOfFilterItemByType(components, it.type)
            if (indexInSearchFilterComponent in (0 until components.size - 1)) {
                when (val filterComponent = components[indexInSearchFilterComponent]) {
                    is SearchFilterItem -> {
                        if (!changedIndexes.contains(indexInSearchFilterComponent)) {
                            changedIndexes.add(indexInSearchFilterComponent)
                        }

                        val indexInSearchFilterItem =
                            getIndexOfFilterOptionByLabel(filterComponent.options, it.label)
                        if (indexInSearchFilterItem in filterComponent.options.indices) {
                            filterComponent.options[indexInSearchFilterItem].isChecked = false
                            // reset dates
                            filterComponent.options[indexInSearchFilterItem].fromDate = null
                            filterComponent.options[indexInSearchFilterItem].toDate = null
                        }
                    }
                    is StaticSearchFilterItem -> {
                        if (!changedIndexes.contains(indexInSearchFilterComponent)) {
                            changedIndexes.add(indexInSearchFilterComponent)
                        }

                        // for static item types reset its all option
                        var indexInSearchFilterItem =
                            getIndexOfFilterOptionByLabel(
                                filterComponent.sortFilterItem.options,
                                it.label
                            )
                        if (indexInSearchFilterItem in filterComponent.sortFilterItem.options.indices) {
                            filterComponent.sortFilterItem.options[indexInSearchFilterItem].isChecked =
                                false
                            // Puts the sort back on option 1, or on option 0 when only one option
                            // exists. If the matched option was option 1 itself, it is unchecked
                            // and then checked again.
                            val newestIndex = 1
                            if (filterComponent.sortFilterItem.options.size > newestIndex) {
                                filterComponent.sortFilterItem.options[newestIndex].isChecked = true
                            } else if (filterComponent.sortFilterItem.options.isNotEmpty()) {
                                filterComponent.sortFilterItem.options[0].isChecked = true
                            }
                        }

                        indexInSearchFilterItem = getIndexOfFilterOptionByLabel(
                            filterComponent.searchModeFilterItem.options,
                            it.label
                        )
                        if (indexInSearchFilterItem in filterComponent.searchModeFilterItem.options.indices) {
                            filterComponent.searchModeFilterItem.options[indexInSearchFilterItem].isChecked =
                                false
                            // Search mode always returns to option 0.
                            val newestIndex = 0
                            if (filterComponent.searchModeFilterItem.options.isNotEmpty()) {
                                filterComponent.searchModeFilterItem.options[newestIndex].isChecked =
                                    true
                            }
                        }
                    }
                }
            }
        }
        return countNonEmptySelectedFilters
    }

    /**
     * Entry point for option taps from the adapter. A non-null filterView marks a tap on the
     * static sort/search mode item; otherwise the item's singleSelection flag picks the handler.
     * The tapped row is always redrawn; the selected list row and a new search follow only when
     * the handler reports a change.
     */
    fun handleSelectionAction(
        filterView: StaticSearchFilterItem?,
        filterItem: SearchFilterItem,
        filterOption: SearchFilterOption,
        adapterPosition: Int
    ) {
        val needAction: Boolean
        if (filterView != null) {
            needAction = handleStaticItemSelectionAction(filterItem, filterOption)
        } else if (filterItem.singleSelection) {
            needAction = handleSingleSelectionAction(filterItem, filterOption)
        } else {
            needAction = handleMultipleSelectionAction(filterItem, filterOption)
        }

        // Redrawn even when nothing changed, because the handlers may have unchecked other options
        // in this row.
        notifyItemChangedAt(adapterPosition)
        if (needAction) {
            notifyItemChangedAt(components.size - 1)

            feedVM.searchRenderer.onSearchFilterChanged()
        }
    }

    /**
     * While the loader is visible, the toggle click and the background tap are both ignored.
     */
    fun hideSearchFilterLoader() {
        binding?.layoutSearchFilterProgress?.visibility = View.GONE
    }

    fun notifyDataSetChanged() {
        searchFilterListAdapter.notifyDataSetChanged()
    }

    /**
     * The caller has already flipped actionItem.expanded. On expand, the first other expanded
     * SearchFilterItem is collapsed and the loop stops there, which keeps at most one item open as
     * long as this method is the only one that opens items.
     */
    fun onExpandOrCollapse(actionItem: SearchFilterItem, adapterPosition: Int) {
        var prevExpandedItemIndex = -1
        if (actionItem.expanded) {
            expandedItem = actionItem
            // expand the item and collapse previous expanded item if any
            for (index in components.indices) {
                val element = components[index]
                if (element is SearchFilterItem && element != actionItem) {
                    if (element.expanded) {
                        element.expanded = false
                        prevExpandedItemIndex = index
                        break
                    }
                }
            }
        } else {
            // collapse the item
            expandedItem = null
        }

        if (prevExpandedItemIndex != -1) {
            notifyItemChangedAt(prevExpandedItemIndex)
        }
        // notify action item
        searchFilterListAdapter.notifyItemChanged(adapterPosition)
    }

    /**
     * After this, view methods do nothing until setUpSearchFilterView inflates a new binding; the
     * data and the selection are kept.
     */
    fun releaseViewBinding() {
        binding = null
    }

    /**
     * Removes one chosen filter, for example from its chip. It restores the option state of the
     * matching component, drops the entry by equality, redraws the affected rows and triggers a
     * new search. A static item is reset to its default options: sort to option 1, search mode to
     * option 0.
     */
    fun removeSelectedFilterItem(filterItem: SelectedSearchFilterItem) {
        val indexInSearchFilterComponent = getIndexOfFilterItemByType(components, filterItem.type)
        var enabledFilterData = false
        if (indexInSearchFilterComponent in (0 until components.size - 1)) {
            when (val filterComponent = components[indexInSearchFilterComponent]) {
                is SearchFilterItem -> {
                    // The lookup returns the option object itself, or null when no option of this
                    // component has that label.
                    var indexInSearchFilterItem = getFilterOptionByLabel(filterComponent.options, filterItem.label)
                    if (indexInSearchFilterItem != null) {
                        indexInSearchFilterItem.isChecked= false
                        // reset dates
                        indexInSearchFilterItem.fromDate= null
                        indexInSearchFilterItem.toDate= null
                        enabledFilterData = true
                    }
                }
                is StaticSearchFilterItem -> {
                    // for static item types reset its all option
                    if (filterItem.type==  "sort") {
                        if (filterComponent.sortFilterItem.options.size > 0) {
                            filterComponent.sortFilterItem.options[0].isChecked = false
                        }
                        if (filterComponent.sortFilterItem.options.size > 1) {
                            filterComponent.sortFilterItem.options[1].isChecked = true
                        }

                        if (filterComponent.sortFilterItem.options.size > 2) {
                            filterComponent.sortFilterItem.options[2].isChecked = false
                        }
                    } else if (filterItem.type== "searchModeOption") {
                        if (filterComponent.searchModeFilterItem.options.size > 0) {
                            filterComponent.searchModeFilterItem.options[0].isChecked = true
                        }
                        if (filterComponent.searchModeFilterItem.options.size > 1) {
                            filterComponent.searchModeFilterItem.options[1].isChecked = false
                        }

                        if (filterComponent.searchModeFilterItem.options.size > 2) {
                            filterComponent.searchModeFilterItem.options[2].isChecked = false
                        }
                    }
                    enabledFilterData = true
                }
            }
        }

        // The entry is removed by equality, so an entry that was never in the list leaves the list
        // unchanged, but the rows are still redrawn and a search is still triggered.
        selectedFilterItemList.action = SearchFilterItemAction.REMOVE
        selectedFilterItemList.selectedItems.remove(filterItem)
        // An empty component list means setFilters has not run yet, so there is no row to redraw
        // and no search is started.
        if (components.isNotEmpty()) {
            notifyItemChangedAt(components.size - 1)
            // The component row is redrawn only when one of its options was actually reset; the
            // selected list row is always redrawn.
            if (indexInSearchFilterComponent in (0 until components.size - 1) && enabledFilterData) {
                notifyItemChangedAt(indexInSearchFilterComponent)
            }

            feedVM.searchRenderer.onSearchFilterChanged()
        }
    }

    /**
     * Clears every chosen filter and puts the options back to their defaults. isCallRefresh
     * decides whether a new search runs afterwards; callers that will search anyway can pass
     * false.
     */
    fun resetFilters(isCallRefresh: Boolean) {

        if (selectedFilterItemList.selectedItems.isEmpty()) {
            // nothing to reset just return back
            return
        }

        // List of filters to update
        val changedIndexes = ArrayList<Int>()
        // reset valid selected filters information
        val countNonEmptySelectedFilters = if (selectedFilterItemList.selectedItems.isNotEmpty()) {
            resetValidSelectedFilters(changedIndexes)
        } else {
            0
        }

        selectedFilterItemList.action = SearchFilterItemAction.DEFAULT
        selectedFilterItemList.selectedItems.clear()

        // If every entry had an empty filterText, the options and the list are still reset, but no
        // row is redrawn and no search is started.
        if (countNonEmptySelectedFilters > 0) {
            // Adds the selected list row, so the chips disappear along with the reset options.
            changedIndexes.add(components.size - 1)

            for (i in changedIndexes) {
                notifyItemChangedAt(i)
            }

            // perform actual search filter
            if (isCallRefresh) {
                feedVM.searchRenderer.onSearchFilterChanged()
            }
        }
    }

    /**
     * Update the search filter data for adapter and notify changes
     */
    fun setFilters(data: ArrayList<BaseComponent>, appBar: AppBarLayout?) {
        // Replaces the whole data set. The incoming list is changed in place: the selected list is
        // appended to it and, when it is empty, so is the static item.
        components.clear()
        if (data.isNotEmpty()) {
            // keep the previously expanded filter item expanded
            expandedItem?.run {
                val indexOfExpandedItem = getIndexOfFilterItemByType(data, type)
                if (indexOfExpandedItem in data.indices) {
                    if (data[indexOfExpandedItem] is SearchFilterItem) {
                        (data[indexOfExpandedItem] as SearchFilterItem).expanded = true
                    }
                }
            }
        } else {
            // if there are no filters then add static sort and search mode filter component to data
            data.add(SearchFilterConstants.getStaticSearchFilterItem(selectedFilterItemList.selectedItems))
        }
        // Keeping the selected list as the last entry is what lets other methods use
        // components.size - 1 as its position.
        data.add(selectedFilterItemList)
        components.addAll(data)
        notifyDataSetChanged()

        // Applies the current visibility again for the app bar that was passed in, which is also
        // stored for later background taps.
        showOrHideFilterListView(appBar)
    }

    /**
     * update selected search filters or conditions
     */
    fun setUpFilterMap(filterMap: HashMap<String, Any>) {
        if (selectedFilterItemList.selectedItems.isEmpty()) {
            // no selected filters just return back
            return
        }
        selectedFilterItemList.selectedItems.forEach {
            if (!it.filterText.isNullOrEmpty()) {

                if (filterMap.containsKey(it.type)) {
                    filterMap[it.type] =
                        "${filterMap[it.type]}|${it.filterText}"
                } else {
                    filterMap[it.type] = "${it.filterText}"
                }
            }
        }
    }

    /**
     * Inflates the layout only once and reuses it when the container changes, so the adapter and
     * the listeners survive a new container. The root is detached from any parent first, since
     * ViewGroup.addView throws for a view that already has one.
     */
    fun setUpSearchFilterView(searchFilterContainerView: ViewGroup) {
        if (binding == null)
            binding = LayoutSearchFilterListBinding.inflate(
                LayoutInflater.from(searchFilterContainerView.context),
                searchFilterContainerView, false
            )

        binding?.apply {
            // If the view is already attached to a parent, detach it first
            searchFilterContainerView.removeView(root)

            // If the view is attached to a parent, detach it from the parent
            if (root.parent is ViewGroup) {
                (root.parent as ViewGroup).removeView(root)
            }
            searchFilterContainerView.addView(root)

            // Change animations are off and their duration is zero, so the frequent
            // notifyItemChanged calls redraw rows straight away, without a cross-fade; the cast
            // fails if the animator is not a DefaultItemAnimator.
            recyclerSearchFilter.apply {
                setHasFixedSize(false)
                (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
                itemAnimator?.changeDuration = 0

                layoutManager = WrapContentLinearLayoutManager(context)
                adapter = searchFilterListAdapter


            }

            // A tap on the background hides the panel only when it is shown, no loader is visible
            // and an app bar was stored before.
            viewSearchFilterBg.setOnViewClickListener {
                if (appBarLayout != null) {
                    if (root.visibility == View.VISIBLE && layoutSearchFilterProgress.visibility == View.GONE) {
                        isFilterListVisible = false
                        showOrHideFilterListView(appBarLayout)
                    }
                }
            }
        }
    }

    /**
     * Stores the app bar, even null, and then applies isFilterListVisible. With a null app bar, or
     * no binding, it only stores and returns. Showing disables swipe refresh, sets the hide label,
     * narrows the underline and drops the app bar to zero elevation; hiding does the opposite.
     */
    internal fun showOrHideFilterListView(appBar: AppBarLayout?) {
        // update appBarLayout to be used later
        appBarLayout = appBar
        if (appBarLayout == null) return
        if (binding != null && binding!!.recyclerSearchFilter != null) {

            val tvShowHideSearchFilter =
                appBarLayout?.findViewById<TextView?>(R.id.tvShowHideSearchFilter)
            val underlineShowHideSearchFilter =
                appBarLayout?.findViewById<View?>(R.id.underlineShowHideFilter)
            binding!!.root.apply {
                if (isFilterListVisible) {
                    swipeRefreshLayout?.isEnabled = false
                    visibility = View.VISIBLE

                    tvShowHideSearchFilter?.setText(R.string.hide_filters)

                    val layoutParam = underlineShowHideSearchFilter?.layoutParams
                    layoutParam?.width = feedVM.assets.dimens.dp65
                    underlineShowHideSearchFilter?.requestLayout()

                    // set the appbar layout elevation to 0
                    if (initialElevation == 0f) {
                        initialElevation = maxOf(appBarLayout!!.translationZ, appBarLayout!!.elevation)
                    }
                    appBarLayout?.translationZ = 0f
                    appBarLayout?.elevation = 0f

                    appBarLayout?.invalidate()
                } else {
                    swipeRefreshLayout?.isEnabled = true
                    visibility = View.GONE

                    tvShowHideSearchFilter?.setText(R.string.show_filters)

                    val layoutParam = underlineShowHideSearchFilter?.layoutParams
                    layoutParam?.width = feedVM.assets.dimens.dp72
                    underlineShowHideSearchFilter?.requestLayout()

                    // restore the appbar layout elevation
                    if (initialElevation == 0f) {
                        initialElevation = appBarLayout!!.translationZ
                        if (appBarLayout!!.elevation > initialElevation) {
                            initialElevation = appBarLayout!!.elevation
                        }
                    }
                    appBarLayout!!.translationZ = initialElevation
                    appBarLayout!!.elevation = initialElevation

                    appBarLayout?.invalidate()
                }
            }

        }
    }

    /**
     * Handles the show/hide filters click. It is ignored while the loader is visible, and it flips
     * the wanted state based on whether the root is currently visible.
     */
    fun showOrHideSearchFilterClicked(appBar: AppBarLayout) {
        if (binding != null) {
            if (binding!!.layoutSearchFilterProgress.visibility == View.VISIBLE) return
            isFilterListVisible = binding!!.root.visibility != View.VISIBLE

            // if no filters then add static filter to component and notify
            if (components.isEmpty() && isFilterListVisible) {
                components.add(SearchFilterConstants.getStaticSearchFilterItem(selectedFilterItemList.selectedItems))
                components.add(selectedFilterItemList)
                notifyDataSetChanged()
            }

            // show or hide the view
            showOrHideFilterListView(appBar)
        }
    }

    fun showSearchFilterLoader() {
        binding?.layoutSearchFilterProgress?.visibility = View.VISIBLE
    }

    /**
     * Read-only access to the factory taken from the view model.
     */
    val viewHolderFactory: SearchFilterViewHolderFactory get() = searchFilterViewHolderFactory
}
