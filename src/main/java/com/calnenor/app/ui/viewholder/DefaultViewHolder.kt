package com.calnenor.app.ui.viewholder

import com.calnenor.app.data.component.BaseComponent
import com.calnenor.app.databinding.RowDefaultBinding
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.util.Assets

/**
 * A default row item view that shows the class name of the component
 */
class DefaultViewHolder(
    private val binding: RowDefaultBinding,
    observer: ViewHolderObserver,
    assets: Assets
) : RenderingViewHolder<BaseComponent>(binding.root, observer, assets) {

    override fun renderInternal(component: BaseComponent?) {
        // Shows the component's fully qualified class name. A null component sets null text, which
        // displays as empty.
        binding.tvDefaultPlaceholder.text = component?.javaClass?.name
    }
}
