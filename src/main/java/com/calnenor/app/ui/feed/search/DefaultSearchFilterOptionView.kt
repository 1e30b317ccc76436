/*
 * Shows one filter option as a checkable text row inside the base class's container and handles
 * taps on it. A tap flips option.isChecked, mirrors the new state on the text view and reports the
 * change to filterListView.handleSelectionAction with the item and adapter position. For
 * single-selection items, a tap first unchecks the option that was checked before and clears its
 * date range. A tap on the option that is already checked does nothing. render attaches the row to
 * the container and refreshes its icon, checked state and label from the option.
 */
package com.calnenor.app.ui.feed.search

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.calnenor.app.R
import com.calnenor.app.data.component.SearchFilterItem
import com.calnenor.app.data.component.SearchFilterOption
import com.calnenor.app.databinding.LayoutDefaultSearchFilterOptionBinding
import com.calnenor.app.util.getCheckedOption
import com.calnenor.app.util.setOnViewClickListener

class DefaultSearchFilterOptionView(
    container: ViewGroup,
    filterListView: SearchFilterListView,
    item: SearchFilterItem,
    adapterPosition: Int,
    option: SearchFilterOption
) : BaseSearchFilterOptionView(container, filterListView, item, adapterPosition, option) {

    /**
     * Inflated with attachToRoot false, so the row is only placed into the container by render.
     */
    private val binding = LayoutDefaultSearchFilterOptionBinding.inflate(inflater, container, false)

    init {
        binding.tvFilterOptionName.setOnViewClickListener {
            if (item.singleSelection) {
                val checkedOption = item.options.getCheckedOption()
                // Only a different checked option is cleared, with its fromDate and toDate reset,
                // so at most one option of the item stays checked.
                if (checkedOption != null && checkedOption != option) {
                    checkedOption.isChecked = false
                    checkedOption.fromDate = null
                    checkedOption.toDate = null
                }
                // Single selectable option. If already selected, do nothing.
                if (option.isChecked) {
                    return@setOnViewClickListener
                }
            }
            // For single selection this line is reached only when the option was unchecked, so it
            // always becomes checked here.
            option.isChecked = !option.isChecked
            binding.tvFilterOptionName.isChecked = option.isChecked
            filterListView.handleSelectionAction(filterView = null, item, option, adapterPosition)
        }
    }

    override fun render() {
        // addView throws if the view already has a parent, so the row is detached first; repeated
        // render calls leave a single copy at the end of the container.
        container.removeView(binding.root)
        if (binding.root.parent as? ViewGroup != null) {
            (binding.root.parent as ViewGroup).removeView(binding.root)
        }
        container.addView(binding.root)

        binding.tvFilterOptionName.let {
            // The icon follows option.isSingleSelectable, not item.singleSelection, which drives
            // the tap handling.
            val drawable = if (option.isSingleSelectable) {
                ContextCompat.getDrawable(it.context, R.drawable.selector_radiobutton)
            } else {
                ContextCompat.getDrawable(it.context, R.drawable.selector_checkbox_24dp)
            }
            // setCompoundDrawables draws nothing without explicit bounds, so intrinsic size is
            // used.
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            it.setCompoundDrawables(drawable, null, null, null)
            it.isChecked = option.isChecked
            it.text = it.context.getString(
                R.string.format_search_filter_item_count,
                option.name,
                option.count ?: 0
            )
        }
    }
}
