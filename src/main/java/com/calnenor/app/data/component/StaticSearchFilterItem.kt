package com.calnenor.app.data.component

/**
 * Defines the static list of the filter items
 * These items are always show in the recyclerview in the beginning
 * these are like attributes that contains lists of items
 */
data class StaticSearchFilterItem(val sortFilterItem: SearchFilterItem,
                                  val searchModeFilterItem: SearchFilterItem) : BaseComponent()
