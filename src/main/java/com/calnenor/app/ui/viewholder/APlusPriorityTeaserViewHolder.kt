/*
 * Binds an article teaser into an APlusPriority row. One part is built from the row's binding when
 * the holder is created, and every later bind reuses it with the same image request factory.
 */
package com.calnenor.app.ui.viewholder

import com.calnenor.app.data.component.ArticleTeaser
import com.calnenor.app.databinding.RowAPlusPriorityTeaserBinding
import com.calnenor.app.ui.part.APlusPriorityTeaserPart
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.util.Assets
import com.calnenor.app.util.picasso.PicassoRequestCreatorFactory

class APlusPriorityTeaserViewHolder(val binding: RowAPlusPriorityTeaserBinding,
                                    observer: ViewHolderObserver,
                                    assets: Assets,
                                    requestCreatorFactory: PicassoRequestCreatorFactory) :
        RenderingViewHolder<ArticleTeaser>(binding.root, observer, assets) {

    private val part = APlusPriorityTeaserPart(binding, observer, assets, requestCreatorFactory)

    override fun renderInternal(component: ArticleTeaser?) {
        // A null teaser leaves the row showing whatever it rendered last.
        component ?: return

        part.render(component, adapterPosition)
    }
}
