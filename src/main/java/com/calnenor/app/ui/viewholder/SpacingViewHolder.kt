/*
 * Renders a spacer row from a Spacing component. Background color and height are each applied only
 * when set, so a null field keeps whatever the recycled view last had.
 */
package com.calnenor.app.ui.viewholder

import com.calnenor.app.data.component.Spacing
import com.calnenor.app.databinding.PartSpacingBinding
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.util.Assets

class SpacingViewHolder(
    private val binding: PartSpacingBinding,
    observer: ViewHolderObserver,
    assets: Assets
) : RenderingViewHolder<Spacing>(binding.root, observer, assets) {

    override fun renderInternal(component: Spacing?) {
        if (component == null)
            return

        component.backgroundColor?.also {
            binding.root.setBackgroundColor(it)
        }

        component.height?.also {
            binding.root.layoutParams.height = it
        }
    }
}
