/*
 * Renders one expandable search-filter row: a title that toggles and a container of option views.
 * The option views are cached on the SearchFilterItem itself, as one date-range view and a list of
 * default option views in order. On every render they are bound again to the current container,
 * list view and adapter position. Tapping the title flips `expanded` on the item and reports the
 * item and its position to filterListView. The options are rebuilt in a posted runnable, after the
 * container has been emptied.
 */
package com.calnenor.app.ui.viewholder

import android.view.View
import android.widget.LinearLayout
import com.calnenor.app.data.component.SearchFilterItem
import com.calnenor.app.data.component.SearchFilterOption
import com.calnenor.app.databinding.RowDefaultSearchFilterItemBinding
import com.calnenor.app.ui.feed.search.DateRangeSearchFilterOptionView
import com.calnenor.app.ui.feed.search.DefaultSearchFilterOptionView
import com.calnenor.app.ui.feed.search.SearchFilterListView
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.util.Assets
import com.calnenor.app.util.setOnViewClickListener

class SearchFilterDefaultItemViewHolder(
    private val binding: RowDefaultSearchFilterItemBinding,
    observer: ViewHolderObserver,
    assets: Assets,
    private val filterListView: SearchFilterListView
) : RenderingViewHolder<SearchFilterItem>(binding.root, observer, assets) {

    init {
        binding.tvFilterName.setOnViewClickListener {
            if (component != null) {
                // The flag is changed on the shared item before the callback, so filterListView
                // already sees the new state.
                component!!.expanded = !component!!.expanded
                filterListView.onExpandOrCollapse(component!!, adapterPosition)
            }
        }
    }

    private fun renderDateRange(container: LinearLayout, filterListView: SearchFilterListView, item: SearchFilterItem, adapterPosition: Int, option: SearchFilterOption) {
        // An item keeps a single date-range view. Later renders only bind it again, and `option`
        // is used only when the view is first created.
        if (item.dateRangeView != null) {
            item.dateRangeView!!.container = container
            item.dateRangeView!!.filterListView = filterListView
            item.dateRangeView!!.item = item
            item.dateRangeView!!.adapterPosition = adapterPosition
        } else {
            item.dateRangeView = DateRangeSearchFilterOptionView(container, filterListView, item, adapterPosition, option, assets)
        }
        item.dateRangeView?.render()

    }

    private fun renderDefaultOptions(container: LinearLayout, filterListView: SearchFilterListView, item: SearchFilterItem, adapterPosition: Int, optionPosition: Int, option: SearchFilterOption) {
        // optionPosition counts only the options that are not date ranges, so it lines up with
        // defaultOptionViews. For example, options [A, date_range, B] put A at 0 and B at 1, and
        // cached entries are cast to DefaultSearchFilterOptionView.
        val defaultOptionView = if (optionPosition in item.defaultOptionViews.indices) {
            (item.defaultOptionViews[optionPosition] as DefaultSearchFilterOptionView).apply {
                this.container = container
                this.filterListView = filterListView
                this.item = item
                this.adapterPosition= adapterPosition
            }
        } else {
            DefaultSearchFilterOptionView(container, filterListView, item, adapterPosition, option).apply {
                item.defaultOptionViews.add(this)
            }
        }

        defaultOptionView.render()
    }

    private fun renderOptions(item: SearchFilterItem) {
        // This runs later, from the view's message queue, so adapterPosition is read when the
        // runnable runs, not at bind time. removeAllViews comes before the empty check, so an item
        // with no options ends up with an empty container whose visibility is left unchanged.
        binding.root.post {
            binding.filterOptionsContainer.removeAllViews()
            if (item.options.isNotEmpty()) {
                val container = binding.filterOptionsContainer
                // Collapsed items still build their option views; the container is only hidden.
                container.visibility = if (item.expanded) View.VISIBLE else View.GONE

                var defaultIndex = 0
                item.options.forEach { option ->
                    if (option.label == "date_range") {
                        renderDateRange(container, filterListView, item, adapterPosition, option)
                    } else {
                        renderDefaultOptions(container, filterListView, item, adapterPosition, defaultIndex++, option)
                    }
                }
            }
        }
    }

    private fun renderTitle(item: SearchFilterItem) {
        binding.tvFilterName.text = item.name
        binding.tvFilterName.isChecked = item.expanded
    }

    override fun renderInternal(component: SearchFilterItem?) {
        if (component == null) {
            return
        }
        // The separator is hidden only on the first row, to divide each filter from the one above
        // it.
        binding.viewSeparator.visibility = if (adapterPosition == 0) View.GONE else View.VISIBLE
        renderTitle(component)
        renderOptions(component)
    }
}
