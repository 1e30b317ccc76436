/*
 * Defines the four row view type ints and an IntDef limiting annotated ints to them; ROW_DEFAULT
 * doubles as the factory's fallback.
 */
package com.calnenor.app.usecase.feed

import androidx.annotation.IntDef

@IntDef(
        SearchFilterViewType.ROW_DEFAULT,
        SearchFilterViewType.ROW_SEARCH_FILTER_ITEM,
        SearchFilterViewType.ROW_STATIC_SEARCH_FILTER_ITEM,
        SearchFilterViewType.ROW_SELECTED_SEARCH_FILTER_LIST
)
annotation class SearchFilterViewType {
    companion object {
        const val ROW_DEFAULT = 0
        const val ROW_SEARCH_FILTER_ITEM = 1
        const val ROW_STATIC_SEARCH_FILTER_ITEM = 2
        const val ROW_SELECTED_SEARCH_FILTER_LIST = 3
    }
}
