/*
 * Shows the message of a MessageData row in a single text view.
 */
package com.calnenor.app.ui.viewholder

import com.calnenor.app.data.component.MessageData
import com.calnenor.app.databinding.RowFavouriteSettingsMessageBinding
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.util.Assets

class FavouriteSettingsMessageViewHolder(
    private val binding: RowFavouriteSettingsMessageBinding,
    observer: ViewHolderObserver,
    assets: Assets
) :
    RenderingViewHolder<MessageData>(binding.root, observer, assets) {
    override fun renderInternal(component: MessageData?) {
        // A null component leaves the text view unchanged rather than clearing it.
        component ?: return
        binding.tvMessage.text = component.message

    }
}
