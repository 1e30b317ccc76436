/*
 * Shows the chosen search filters as a row of tags. The reset tag always comes first, and taps on
 * the tags become calls on the filter list view. renderInternal rebuilds the tags from the bound
 * list. It records in skippedIndexes every tag slot that has no tag of its own, and the
 * cross-click handler reads that list to map a tag position back to a selectedItems index. After a
 * render caused by an ADD, the row scrolls to the end of the tags.
 */
package com.calnenor.app.ui.viewholder

import co.lujun.androidtagview.TagView
import com.calnenor.app.R
import com.calnenor.app.data.component.SearchFilterItemAction
import com.calnenor.app.data.component.SelectedSearchFilterItemList
import com.calnenor.app.databinding.RowSelectedSearchFilterItemListBinding
import com.calnenor.app.ui.feed.search.SearchFilterListView
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.util.Assets

class SelectedSearchFilterItemListViewHolder(
    private val binding: RowSelectedSearchFilterItemListBinding,
    observer: ViewHolderObserver,
    assets: Assets,
    private val view: SearchFilterListView
) : RenderingViewHolder<SelectedSearchFilterItemList>(binding.root, observer, assets) {
    /**
     * Label of the first tag; tapping that tag or its cross resets the filters.
     */
    private val resetTag: String = context.getString(R.string.reset)
    /**
     * Tag slots with no visible tag, in ascending order: 0 for the reset tag, then index+1 for
     * each item whose display text is null or empty.
     */
    private var skippedIndexes: ArrayList<Int> = arrayListOf()

    private fun getSkippedIndexCount(index: Int): Int {
        var skippedIndexCount = 0
        skippedIndexes.let {
            if (it.isEmpty())
                return@let

            it.forEach { skip ->
                if (index > skip) skippedIndexCount++
            }
        }

        return skippedIndexCount
    }

    /**
     * Styles tag view 0, the reset tag, with a primary background and border, secondary text, no
     * cross and zero border width. It runs after the tags are replaced so that it styles the new
     * tag at position 0.
     */
    private fun setResetTagProperty() {
        binding.selectedFilterItemContainer.getTags()?.also { tags ->
            if (tags.isNotEmpty()) {
                binding.selectedFilterItemContainer.getTagView(0)?.also {
                    it.setTagBackgroundColor(assets.colors.primary)
                    it.setTagSelectedBackgroundColor(assets.colors.primary)
                    it.setTagBorderColor(assets.colors.primary)
                    it.setIsViewClickable(true)
                    it.setTagTextColor(assets.colors.secondary)
                    it.setEnableCross(false)
                    it.setBorderWidth(0f)
                }
            }
        }
    }

    init {
        binding.scrollerSelectedItems.setSmoothScrollingEnabled(true)

        binding.selectedFilterItemContainer.apply {
            setTagTypeface(assets.fonts.interMedium)
            setOnTagClickListener(object : TagView.OnTagClickListener {
                override fun onTagClick(position: Int, text: String?) {
                    // Only the reset tag at position 0 reacts to a plain tap; other tags are
                    // removed through their cross.
                    when (position) {
                        0 -> view.resetFilters(true)
                        else -> {
                            //do nothing
                        }
                    }

                }

                override fun onTagLongClick(position: Int, text: String?) {
                }

                override fun onSelectedTagDrag(position: Int, text: String?) {
                }

                override fun onTagCrossClick(position: Int) {
                    if (position == 0) {
                        view.resetFilters(true)
                        return
                    }

                    // With no bound list there is nothing to map the position against, so the
                    // cross tap is ignored.
                    val selectedItem = this@SelectedSearchFilterItemListViewHolder.component
                        ?: return

                    var skippedIndexCount = 0
                    // Because skippedIndexes is ascending, each counted skip widens the range's
                    // upper bound by one, so every untagged item lying before the target is
                    // counted. Slot 0 falls outside the range because the reset tag is already
                    // subtracted below.
                    skippedIndexes.forEach { skip ->
                        if (skip in 1..position + skippedIndexCount) skippedIndexCount++
                    }
                    // Turns a tag position back into a selectedItems index by dropping the reset
                    // tag and adding the untagged items before it. With skips [0], tag 2 maps to
                    // selectedItems[1]; with skips [0, 1], tag 1 maps to selectedItems[1].
                    view.removeSelectedFilterItem(selectedItem.selectedItems[position - 1 + skippedIndexCount])
                }

            })
        }
    }

    companion object {

        /**
         * Scrolls to the bottom of the tag container only when the list was last changed by an
         * ADD. It then sets the action back to DEFAULT on the list object itself, so a later
         * re-render of the same list does not scroll again.
         */
        private fun scrollToLatestSelection(
            list: SelectedSearchFilterItemList,
            binding: RowSelectedSearchFilterItemListBinding
        ) {
            if (list.action == SearchFilterItemAction.ADD) {
                binding.scrollerSelectedItems
                    .smoothScrollTo(0, binding.selectedFilterItemContainer.bottom)
            }
            list.action = SearchFilterItemAction.DEFAULT
        }
    }

    override fun renderInternal(component: SelectedSearchFilterItemList?) {
        if (component == null) {
            return
        }

        // Cleared first because a recycled holder would otherwise keep the skips of the list it
        // showed before, which would shift the cross-click mapping.
        skippedIndexes.clear()
        // With nothing selected only the reset tag is shown; the early return posts no scroll and
        // leaves the list's action as it was.
        if (component.selectedItems.isEmpty()) {
            binding.selectedFilterItemContainer.removeAllTags()
            binding.selectedFilterItemContainer.addTag(resetTag)
            setResetTagProperty()
            return
        }

        val tags = arrayListOf<String>(resetTag)
        skippedIndexes.add(0)
        component.selectedItems.forEachIndexed { index, item ->
            if (!item.displayText.isNullOrEmpty()) {
                tags.add(item.displayText)
            } else {
                // Offset by one because tag slot 0 belongs to the reset tag, so an untitled first
                // item is recorded as slot 1.
                skippedIndexes.add(index + 1)
            }
        }

        binding.selectedFilterItemContainer.tags = tags

        setResetTagProperty()
        // Posted so the scroll runs after the new tags are laid out and the container's bottom
        // reflects them.
        binding.selectedFilterItemContainer.post { scrollToLatestSelection(component, binding) }
    }
}
