/*
 * Binds article teasers into a CPriority row through one CPriorityTeaserPart kept for the holder's
 * whole lifetime. Unlike the other teaser holders, it passes no image request factory to its part.
 */
package com.calnenor.app.ui.viewholder

import com.calnenor.app.data.component.ArticleTeaser
import com.calnenor.app.databinding.RowCPriorityTeaserBinding
import com.calnenor.app.ui.part.CPriorityTeaserPart
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.util.Assets

class CPriorityTeaserViewHolder(val binding: RowCPriorityTeaserBinding,
                                observer: ViewHolderObserver,
                                assets: Assets) :
        RenderingViewHolder<ArticleTeaser>(binding.root, observer, assets) {

    private val part = CPriorityTeaserPart(binding, observer, assets)

    override fun renderInternal(component: ArticleTeaser?) {
        // Null input returns early without touching the views.
        component ?: return

        part.render(component, adapterPosition)
    }
}
