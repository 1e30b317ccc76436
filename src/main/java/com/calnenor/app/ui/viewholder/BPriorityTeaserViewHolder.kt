/*
 * Binds article teasers into a BPriority row. The holder builds one BPriorityTeaserPart from its
 * binding, observer, assets and image request factory, then forwards each teaser to it with the
 * current adapter position.
 */
package com.calnenor.app.ui.viewholder

import com.calnenor.app.data.component.ArticleTeaser
import com.calnenor.app.databinding.RowBPriorityTeaserBinding
import com.calnenor.app.ui.part.BPriorityTeaserPart
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.util.Assets
import com.calnenor.app.util.picasso.PicassoRequestCreatorFactory

class BPriorityTeaserViewHolder(val binding: RowBPriorityTeaserBinding,
                                observer: ViewHolderObserver,
                                assets: Assets,
                                requestCreatorFactory: PicassoRequestCreatorFactory) :
        RenderingViewHolder<ArticleTeaser>(binding.root, observer, assets) {

    private val part = BPriorityTeaserPart(binding, observer, assets, requestCreatorFactory)

    override fun renderInternal(component: ArticleTeaser?) {
        // Null teasers are ignored and the previous rendering stays.
        component ?: return

        part.render(component, adapterPosition)
    }
}
