package com.calnenor.app.data.component

/**
* Component to show selected search filter items
 * [action] to handle add/replace/delete items in the list
 *
 * [selectedItems] represents selected items to show in the recycler view
 *
 */
data class SelectedSearchFilterItemList(var action: SearchFilterItemAction = SearchFilterItemAction.DEFAULT,
                                        val selectedItems: ArrayList<SelectedSearchFilterItem> = ArrayList()) : BaseComponent()
