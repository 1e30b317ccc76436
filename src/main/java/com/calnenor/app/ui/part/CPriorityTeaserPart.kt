/*
 * Binds an article teaser into a row that shows its kicker and title text views only when the
 * teaser supplies non-empty text and hides them otherwise; the image step draws nothing.
 */
package com.calnenor.app.ui.part

import android.view.View
import com.calnenor.app.data.component.ArticleTeaser
import com.calnenor.app.databinding.RowCPriorityTeaserBinding
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.util.Assets

class CPriorityTeaserPart(private val binding: RowCPriorityTeaserBinding,
                          observer: ViewHolderObserver,
                          assets: Assets) : TeaserPart(binding.root, binding.layoutFooter, observer, assets, null) {

    override fun renderKicker(articleTeaser: ArticleTeaser) {
        binding.tvKicker.apply {
            // A null kicker fails the comparison with true, so null and empty text both take the
            // GONE branch, which takes no space.
            if (articleTeaser.kicker?.isNotEmpty() == true) {
                text = articleTeaser.kicker
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    override fun renderTitle(articleTeaser: ArticleTeaser) {
        binding.tvTitle.apply {
            if (articleTeaser.title?.isNotEmpty() == true) {
                text = articleTeaser.title
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    override fun renderImage(articleTeaser: ArticleTeaser) {
    }
}
