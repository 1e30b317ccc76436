/*
 * Shows a read-more link. A tap reports the component's text and the row's adapter position to the
 * view model unless the search popup is showing.
 */
package com.calnenor.app.ui.viewholder

import com.calnenor.app.data.component.ReadMore
import com.calnenor.app.databinding.RowFavouriteSettingsSeeMoreBinding
import com.calnenor.app.ui.favourite.FavouriteSettingsViewModel
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.util.Assets
import com.calnenor.app.util.setOnViewClickListener

class FavouriteSettingsSeeMoreViewHolder(
    private val binding: RowFavouriteSettingsSeeMoreBinding,
    observer: ViewHolderObserver,
    assets: Assets,
    private val settingsVM: FavouriteSettingsViewModel
) :
    RenderingViewHolder<ReadMore>(binding.root, observer, assets) {

    init {
        binding.tvSeeMore.setOnViewClickListener {
            // The live data's current value is read at tap time, so a null value counts as not
            // showing and the tap goes through.
            if (settingsVM.showSearchPopupLiveData.value == true) return@setOnViewClickListener
            // With no bound component, the tap does nothing.
            component?.let { moreItem ->
                settingsVM.onReadMoreClick(moreItem.text, adapterPosition)
            }
        }
    }

    override fun renderInternal(component: ReadMore?) {
        // A null component clears the link text.
        binding.tvSeeMore.text = component?.text
    }
}
