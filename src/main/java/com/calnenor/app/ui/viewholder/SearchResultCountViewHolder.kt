/*
 * Shows the result-count text from a SearchResultCount in the row's root view, which acts as the
 * text view; a null component leaves the old text in place.
 */
package com.calnenor.app.ui.viewholder

import com.calnenor.app.data.component.SearchResultCount
import com.calnenor.app.databinding.RowSearchResultCountBinding
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.util.Assets

class SearchResultCountViewHolder(
    private val binding: RowSearchResultCountBinding,
    observer: ViewHolderObserver,
    assets: Assets,
) : RenderingViewHolder<SearchResultCount>(binding.root, observer, assets) {

    override fun renderInternal(component: SearchResultCount?) {
        component ?: return
        binding.root.text = component.searchResultCount
    }
}
