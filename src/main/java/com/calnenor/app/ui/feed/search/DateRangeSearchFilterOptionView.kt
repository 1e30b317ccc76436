/*
 * Filter option row that shows a chosen date range and opens a DateRangePickerPopup to change it.
 * The option's isChecked, fromDate and toDate hold the state: picking a range sets all three, and
 * the icon clears them while a range is active. After each change the text and icon are redrawn
 * and filterListView.handleSelectionAction gets the item, option and position.
 */
package com.calnenor.app.ui.feed.search

import android.view.ViewGroup
import com.calnenor.app.R
import com.calnenor.app.data.component.SearchFilterItem
import com.calnenor.app.data.component.SearchFilterOption
import com.calnenor.app.databinding.LayoutDateRangeSearchFilterOptionBinding
import com.calnenor.app.util.Assets
import com.calnenor.app.util.getCheckedOption
import com.calnenor.app.util.getDateRangeString
import com.calnenor.app.util.setOnViewClickListener
import java.util.Date

class DateRangeSearchFilterOptionView(
    container: ViewGroup, filterListView: SearchFilterListView,
    item: SearchFilterItem, adapterPosition: Int, option: SearchFilterOption,
    private val assets: Assets,
) : BaseSearchFilterOptionView(container, filterListView, item, adapterPosition, option), OnDateRangeSelectedListener {
    /**
     * Inflated once per instance without attaching; render adds it to the container.
     */
    private val binding = LayoutDateRangeSearchFilterOptionBinding.inflate(inflater, container, false)

    init {
        binding.tvDateRange.setOnViewClickListener {
            showDateRangePickerPopup()
        }
        // The icon clears an active range, otherwise it opens the picker
        binding.ivDateRangePicker.setOnViewClickListener {
            if (option.isChecked && option.fromDate != null && option.toDate != null) {
                option.isChecked = false
                option.fromDate = null
                option.toDate = null
                setDateRangeString()
                filterListView.handleSelectionAction(null, item, option, adapterPosition)
            } else {
                showDateRangePickerPopup()
            }
        }
    }

    override fun render() {
        // addView throws if the view already has a parent, so it is detached from the container
        // and from any other parent first, letting render run more than once.
        container.removeView(binding.root)
        if (binding.root.parent is ViewGroup) {
            (binding.root.parent as ViewGroup).removeView(binding.root)
        }
        container.addView(binding.root)
        setDateRangeString()
    }

    fun setDateRangeString() {
        // The close icon signals that a tap on it clears the range, as handled in init.
        if (option.isChecked && option.fromDate != null && option.toDate != null) {
            binding.tvDateRange.text = getDateRangeString(option.fromDate!!, option.toDate!!)
            binding.ivDateRangePicker.setImageResource(R.drawable.ic_close_editable_icon)
        } else {
            binding.tvDateRange.text = ""
            binding.ivDateRangePicker.setImageResource(R.drawable.ic_calendar)
        }
    }

    fun showDateRangePickerPopup() {
        // A new popup each time, anchored below the range text and prefilled with the option's
        // current dates, if any.
        DateRangePickerPopup.create(container, binding.tvDateRange, assets).show(this, option.fromDate, option.toDate)
    }

    override fun onDateRangeSelected(from: Date, to: Date) {
        // Another option of the same item reported as checked is unchecked and cleared, so the
        // date range replaces that earlier choice.
        val checkedOption = item.options.getCheckedOption()
        if (checkedOption != null && checkedOption != option) {
            checkedOption.isChecked = false
            checkedOption.fromDate = null
            checkedOption.toDate = null
        }
        option.isChecked = true
        option.fromDate = from
        option.toDate = to
        setDateRangeString()
        filterListView.handleSelectionAction(null, item, option, adapterPosition)
    }
}
