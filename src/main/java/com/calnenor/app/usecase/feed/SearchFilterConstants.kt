/*
 * Builds the fixed sort and search-mode filter groups and marks each option checked from the
 * current selections. Each option pairs a private display name with a public label, and that label
 * is matched against the selected item's label. The selected item for each type is looked up once,
 * and every option's checked state comes from that single lookup. Because the labels differ and
 * each lookup yields one item, at most one option per group is checked. When a type has no
 * selection, its default option is the one checked.
 */
package com.calnenor.app.usecase.feed

import com.calnenor.app.data.component.SearchFilterItem
import com.calnenor.app.data.component.SearchFilterOption
import com.calnenor.app.data.component.SelectedSearchFilterItem
import com.calnenor.app.data.component.StaticSearchFilterItem
import com.calnenor.app.util.getSelectedFilterItemByType

class SearchFilterConstants {

    companion object {
        /**
         * Type keys are used both to look up the current selection and as the SearchFilterItem
         * type of each group.
         */
        const val TYPE_SORT = "sort"
        private const val NAME_RELEVANCE_SORT = "Relevance"
        private const val NAME_DEFAULT_SORT = "Newest first"
        private const val NAME_OLDEST_FIRST_SORT = "Oldest first"
        /**
         * Only the labels are public, since they are the values compared with a selected item's
         * label.
         */
        const val LABEL_RELEVANCE_SORT = "reld"
        const val LABEL_DEFAULT_SORT = "aged"
        const val LABEL_OLDEST_FIRST_SORT = "agea"

        const val TYPE_SEARCH_MODE_OPTION = "searchModeOption"
        private const val NAME_DEFAULT_SEARCH_MODE_OPTION = "All words"
        private const val NAME_EXACT_PHRASE_SEARCH_MODE_OPTION = "Exact phrase"
        private const val NAME_ANY_WORD_SEARCH_MODE_OPTION = "Any word"
        const val LABEL_DEFAULT_SEARCH_MODE_OPTION = "all"
        const val LABEL_EXACT_PHRASE_SEARCH_MODE_OPTION = "phrase"
        const val LABEL_ANY_WORD_SEARCH_MODE_OPTION = "or"

        const val LABEL_DATE_RANGE = "date_range"

        /**
         * Builds new groups on every call, each holding three options in a fixed list order.
         */
        fun getStaticSearchFilterItem(selectedItems: ArrayList<SelectedSearchFilterItem>)
                : StaticSearchFilterItem {
            val sortSearchFilter = SearchFilterItem(type = TYPE_SORT)
            val selectedSortSearchFilterItem =
                selectedItems.getSelectedFilterItemByType(TYPE_SORT)

            sortSearchFilter.options.add(
                SearchFilterOption(
                    name = NAME_RELEVANCE_SORT,
                    label = LABEL_RELEVANCE_SORT,
                    isChecked = selectedSortSearchFilterItem != null
                            && selectedSortSearchFilterItem.label == LABEL_RELEVANCE_SORT
                )
            )
            // The default sort is checked when no sort is selected or when the selected label is
            // LABEL_DEFAULT_SORT. For example, if the selection carries LABEL_OLDEST_FIRST_SORT,
            // this is false and only oldest-first is checked. A selection whose label matches none
            // of the three leaves all of them unchecked.
            sortSearchFilter.options.add(
                SearchFilterOption(
                    name = NAME_DEFAULT_SORT,
                    label = LABEL_DEFAULT_SORT,
                    isChecked = selectedSortSearchFilterItem == null
                            || selectedSortSearchFilterItem.label == LABEL_DEFAULT_SORT
                )
            )
            sortSearchFilter.options.add(
                SearchFilterOption(
                    name = NAME_OLDEST_FIRST_SORT,
                    label = LABEL_OLDEST_FIRST_SORT,
                    isChecked = selectedSortSearchFilterItem != null
                            && selectedSortSearchFilterItem.label == LABEL_OLDEST_FIRST_SORT
                )
            )

            val searchModeOptionSearchFilter = SearchFilterItem(type = TYPE_SEARCH_MODE_OPTION)
            val selectedSearchModeOptionSearchFilterItem =
                selectedItems.getSelectedFilterItemByType(TYPE_SEARCH_MODE_OPTION)

            // Search mode follows the same rule: with no selection, All words is checked. Options
            // are listed as all words, any word, then exact phrase.
            searchModeOptionSearchFilter.options.add(
                SearchFilterOption(
                    name = NAME_DEFAULT_SEARCH_MODE_OPTION,
                    label = LABEL_DEFAULT_SEARCH_MODE_OPTION,
                    isChecked = selectedSearchModeOptionSearchFilterItem == null
                            || selectedSearchModeOptionSearchFilterItem.label == LABEL_DEFAULT_SEARCH_MODE_OPTION
                )
            )
            searchModeOptionSearchFilter.options.add(
                SearchFilterOption(
                    name = NAME_ANY_WORD_SEARCH_MODE_OPTION,
                    label = LABEL_ANY_WORD_SEARCH_MODE_OPTION,
                    isChecked = selectedSearchModeOptionSearchFilterItem != null
                            && selectedSearchModeOptionSearchFilterItem.label == LABEL_ANY_WORD_SEARCH_MODE_OPTION
                )
            )
            searchModeOptionSearchFilter.options.add(
                SearchFilterOption(
                    name = NAME_EXACT_PHRASE_SEARCH_MODE_OPTION,
                    label = LABEL_EXACT_PHRASE_SEARCH_MODE_OPTION,
                    isChecked = selectedSearchModeOptionSearchFilterItem != null
                            && selectedSearchModeOptionSearchFilterItem.label == LABEL_EXACT_PHRASE_SEARCH_MODE_OPTION
                )
            )

            // The sort group goes first and the search-mode group second, in
            // StaticSearchFilterItem's constructor order.
            return StaticSearchFilterItem(sortSearchFilter, searchModeOptionSearchFilter)
        }
    }
}
