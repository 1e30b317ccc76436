/*
 * Converts a search filter group and its options into UI models and marks each option as checked
 * when the user's current selection holds a matching item. Missing counts become 0, missing text
 * becomes an empty string, and a missing single-selection flag means single selection.
 */
package com.calnenor.app.data.converter

import com.calnenor.app.data.component.SearchFilterItem
import com.calnenor.app.data.component.SearchFilterOption
import com.calnenor.app.data.component.SelectedSearchFilterItem
import com.calnenor.app.data.rest.dao.FilterItemDao
import com.calnenor.app.data.rest.dao.FilterOptionDao
import com.calnenor.app.util.getSelectedFilterItemByLabel

fun fromDao(
    filterDao: FilterItemDao,
    selectedItems: ArrayList<SelectedSearchFilterItem>
): SearchFilterItem {
    val searchFilterItem = SearchFilterItem(
        count = filterDao.count ?: 0,
        name = filterDao.name ?: "",
        type = filterDao.type ?: "",
        singleSelection = filterDao.isSingleSelection ?: true
    )
    filterDao.options?.let { options ->
        if (options.isNotEmpty()) options.forEach { option ->
            val selectedItem = getSelectedFilterItemByLabel(selectedItems, option.label)
            getFilterOption(
                option,
                filterDao.isSingleSelection ?: true,
                selectedItem
            )?.let {
                searchFilterItem.options.add(
                    it
                )
            }
        }
    }
    return searchFilterItem
}


/**
 * Returns null only for a null option, which the caller skips. Every option in a group shares the
 * group's selection mode.
 */
private fun getFilterOption(
    dao: FilterOptionDao?,
    isSingleSelectable: Boolean,
    selectedItem: SelectedSearchFilterItem?
): SearchFilterOption? {
    dao?.let {
        return SearchFilterOption(
            count = it.count ?: 0,
            name = it.name ?: "",
            label = it.label ?: "",
            isSingleSelectable = isSingleSelectable,
            isChecked = selectedItem != null,
            fromDate = selectedItem?.fromDate,
            toDate = selectedItem?.toDate
        )
    }
    return null
}
