/*
 * Holds one search filter group: its options, their option views and an optional date range view,
 * plus expand and single-selection flags.
 */
package com.calnenor.app.data.component

import com.calnenor.app.ui.feed.search.DateRangeSearchFilterOptionView
import com.calnenor.app.ui.feed.search.DefaultSearchFilterOptionView

/**
 * Because expanded and dateRangeView are constructor properties, changing them changes equals and
 * hashCode.
 */
data class SearchFilterItem(
    val count: Int? = null,
    val name: String? = null,
    val type: String,
    val singleSelection: Boolean = false,
    var expanded: Boolean = false,
    val options: ArrayList<SearchFilterOption> = arrayListOf(),
    val defaultOptionViews: ArrayList<DefaultSearchFilterOptionView> = arrayListOf(),
    var dateRangeView: DateRangeSearchFilterOptionView? = null
) : BaseComponent()
