/*
 * Binds a row with two dropdowns, one for sort order and one for search mode, to a
 * StaticSearchFilterItem. The selection listeners are set once in init and read the currently
 * bound component, so they always act on the item rendered last. renderInternal gives each spinner
 * a resource-backed adapter on first use and moves the selection to the checked option. A user
 * pick at a new, in-range position marks that option checked and passes it to the
 * SearchFilterListView along with the row's adapter position. Both spinners use the same popup
 * background and the same drop-down width rule.
 */
package com.calnenor.app.ui.viewholder

import android.content.res.Resources
import android.graphics.drawable.StateListDrawable
import android.util.DisplayMetrics
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import com.calnenor.app.R
import com.calnenor.app.data.component.SearchFilterItem
import com.calnenor.app.data.component.StaticSearchFilterItem
import com.calnenor.app.databinding.RowStaticSearchFilterBinding
import com.calnenor.app.ui.feed.search.SearchFilterListView
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.util.Assets
import com.calnenor.app.util.getIndexOfCheckedOption

class SearchFilterStaticItemViewHolder(
    private val binding: RowStaticSearchFilterBinding,
    observer: ViewHolderObserver,
    assets: Assets,
    private val displayMetrics: DisplayMetrics,
    private val filterListView: SearchFilterListView
) : RenderingViewHolder<StaticSearchFilterItem>(binding.root, observer, assets) {

    /**
     * Both adapters are created on the first bind and then kept, so binding the holder to another
     * item reuses them.
     */
    private var searchModeSpinnerAdapter: ArrayAdapter<CharSequence>? = null
    private var sortSpinnerAdapter: ArrayAdapter<CharSequence>? = null

    init {
        binding.spinnerSortOrder.also { it ->
            it.setPopupBackgroundDrawable(popupBg)
            // The drop-down is half the screen width after subtracting dp48; for example, a 1080
            // px screen with dp48 at 144 px gives (1080 - 144) / 2 = 468 px.
            it.dropDownWidth = (displayMetrics.widthPixels - assets.dimens.dp48) / 2
            it.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    pos: Int,
                    id: Long
                ) {
                    // Callbacks for a position that is already checked are ignored. This covers
                    // the ones fired by setSelection during bind. Positions outside the options
                    // list are ignored too, because the spinner rows come from a resource array
                    // and not from the options.
                    component?.also { component ->
                        if (component.sortFilterItem.options.getIndexOfCheckedOption() != pos && pos >= 0
                                && pos < component.sortFilterItem.options.size) {
                            component.sortFilterItem.options[pos].isChecked = true
                            // The adapter position tells the list view which row's filter changed.
                            filterListView.handleSelectionAction(component, component.sortFilterItem, component.sortFilterItem.options[pos], adapterPosition)
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }
        binding.spinnerSearchMode.also { it ->
            it.setPopupBackgroundDrawable(popupBg)
            it.dropDownWidth = (displayMetrics.widthPixels - assets.dimens.dp48) / 2
            it.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    pos: Int,
                    id: Long
                ) {
                    // This mirrors the sort listener, but for searchModeFilterItem.
                    component?.also { component ->
                        if (component.searchModeFilterItem.options.getIndexOfCheckedOption() != pos && pos >= 0
                                && pos < component.searchModeFilterItem.options.size) {
                            component.searchModeFilterItem.options[pos].isChecked = true
                            filterListView.handleSelectionAction(component, component.searchModeFilterItem, component.searchModeFilterItem.options[pos], adapterPosition)
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }
    }

    private fun bindSearchModeSpinner(searchModeFilterItem: SearchFilterItem) {
        binding.spinnerSearchMode.also { spinner ->

            if (searchModeSpinnerAdapter == null) {
                // The spinner labels come from R.array.searchModeFilterOptions, so spinner
                // position N only means options[N] while the array and options are in the same
                // order.
                ArrayAdapter.createFromResource(spinner.context, R.array.searchModeFilterOptions, R.layout.layout_spinner_item).also {
                    it.setDropDownViewResource(R.layout.layout_spinner_drop_down_item)
                    searchModeSpinnerAdapter = it
                    // Apply the adapter to the spinner
                    spinner.adapter = searchModeSpinnerAdapter
                }
            }

            // Fall back to the first option when no valid option is checked
            var selectedIndex = if (searchModeFilterItem.options.isEmpty()) -1 else searchModeFilterItem.options.getIndexOfCheckedOption()

            // If no option is checked, or the index is out of range, the first option is used.
            // Three unchecked options give 0; an empty list gives -1, and the spinner is left
            // unchanged.
            if (selectedIndex < 0 || selectedIndex >= searchModeFilterItem.options.size) {
                selectedIndex = if (searchModeFilterItem.options.size > 0) 0 else -1
            }

            if (selectedIndex >= 0) {
                // setSelection is skipped when the spinner is already there, which avoids a
                // needless selection change.
                if (selectedIndex != spinner.selectedItemPosition) {
                    spinner.setSelection(selectedIndex)
                }
            }
        }
    }

    /**
     * Same as bindSearchModeSpinner, but with the sort labels from R.array.sortFilterOptions and a
     * different fallback.
     */
    private fun bindSortSpinner(sortFilterItem: SearchFilterItem) {
        binding.spinnerSortOrder.also { spinner ->

            if (sortSpinnerAdapter == null) {
                ArrayAdapter.createFromResource(spinner.context, R.array.sortFilterOptions, R.layout.layout_spinner_item).also {
                    it.setDropDownViewResource(R.layout.layout_spinner_drop_down_item)
                    sortSpinnerAdapter = it
                    // Apply the adapter to the spinner
                    spinner.adapter = sortSpinnerAdapter
                }
            }

            // Fall back to the second option (or the first) when no valid option is checked
            var selectedIndex = if (sortFilterItem.options.isEmpty()) -1 else sortFilterItem.options.getIndexOfCheckedOption()

            if (selectedIndex < 0 || selectedIndex >= sortFilterItem.options.size) {
                // With no valid checked option, two or more options select index 1, so three
                // options fall back to the second. A single option falls back to 0, and none gives
                // -1.
                selectedIndex = if (sortFilterItem.options.size > 1) {
                    1
                } else if (sortFilterItem.options.size > 0) {
                    0
                } else -1
            }

            if (selectedIndex >= 0) {
                if (selectedIndex != spinner.selectedItemPosition) {
                    spinner.setSelection(selectedIndex)
                }
            }
        }
    }

    /**
     * Each read builds a new StateListDrawable. The above-anchor attribute id is looked up by name
     * at runtime. Both states use the same shape, so the popup looks the same above or below the
     * spinner.
     */
    private val popupBg: StateListDrawable
        get() {
            return StateListDrawable().also {
                it.addState(intArrayOf(Resources.getSystem().getIdentifier("state_above_anchor", "attr", "android")), ContextCompat.getDrawable(context, R.drawable.shape_bg_editable))
                it.addState(intArrayOf(), ContextCompat.getDrawable(context, R.drawable.shape_bg_editable))
            }
        }

    override fun renderInternal(component: StaticSearchFilterItem?) {
        // A null component leaves both spinners showing their previous state.
        component ?: return

        bindSortSpinner(component.sortFilterItem)
        bindSearchModeSpinner(component.searchModeFilterItem)
    }
}
