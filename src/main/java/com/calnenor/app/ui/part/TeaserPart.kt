/*
 * Draws an article teaser in a fixed order: click handlers, container background, image, kicker,
 * title, then footer. Subclasses supply the image, kicker and title drawing. The footer binding is
 * optional, and footer work is skipped when it is absent. Clicks are reported only when the
 * observer is a feed observer.
 */
package com.calnenor.app.ui.part

import com.calnenor.app.R
import com.calnenor.app.data.component.ArticleTeaser
import com.calnenor.app.databinding.LayoutTeaserFooterBinding
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.usecase.feed.ClickAction
import com.calnenor.app.usecase.feed.FeedViewHolderObserver
import com.calnenor.app.util.Assets
import com.calnenor.app.util.picasso.PicassoRequestCreatorFactory
import com.calnenor.app.util.setOnViewClickListener
import androidx.cardview.widget.CardView
import com.mmb4rn0.linear.LinearCardView
import android.view.View

abstract class TeaserPart(containerView: View,
                          private val footerBinding: LayoutTeaserFooterBinding?,
                          observer: ViewHolderObserver,
                          assets: Assets,
                          val requestCreatorFactory: PicassoRequestCreatorFactory?)
    : Part<ArticleTeaser>(containerView, observer, assets) {

    /**
     * Runs on every render. The handlers keep no teaser of their own; they read component and
     * adapterPosition when clicked, so they act on the values stored by the last render.
     */
    private fun initEventHandler() {
        containerView.setOnViewClickListener {
            // A click on the whole row reports SELECTED. The tag and bookmark views below report
            // TAG and BOOKMARK with the same other arguments.
            if (observer is FeedViewHolderObserver && component != null) {
                observer.onItemClicked(component!!, -1, adapterPosition, ClickAction.SELECTED)
            }
        }

        footerBinding?.apply {
            tvTag.setOnViewClickListener {
                if (observer is FeedViewHolderObserver && component != null) {
                    observer.onItemClicked(component!!, -1, adapterPosition, ClickAction.TAG)
                }
            }

            ivBookmark.setOnViewClickListener {
                if (observer is FeedViewHolderObserver && component != null) {
                    observer.onItemClicked(component!!, -1, adapterPosition, ClickAction.BOOKMARK)
                }
            }
        }
    }

    private fun renderFooter(component: ArticleTeaser) {
        footerBinding?.apply {
            // A missing header or HTML text sets the tag to empty, so no text from an earlier
            // render is left behind.
            tvTag?.text = component.header?.html_text.orEmpty()
            // The bookmark icon is not taken from the teaser. It is reset to inactive on every
            // render.
            ivBookmark?.setImageResource(R.drawable.ic_bookmark_inactive)

        }
    }

    abstract fun renderImage(component: ArticleTeaser)

    abstract fun renderKicker(component: ArticleTeaser)

    private fun setContainerBackground(component: ArticleTeaser) {
        val containerView = containerView
        // Only the exact value "highlight" picks the highlighted colour. Null or any other value
        // gets the normal teaser colour. Both colours are resolved against the view's theme.
        val background = when (component.background) {
            "highlight" -> assets.colors.teaserBgColorHighlighted(containerView.context.theme)
            else -> assets.colors.teaserBgColor(containerView.context.theme)
        }
        // Card views get the colour through their card setter; any other view gets a plain
        // background colour.
        if (containerView is CardView) {
            containerView.setCardBackgroundColor(background)
        } else if (containerView is LinearCardView) {
            containerView.setCardBackgroundColor(background)
        } else {
            containerView.setBackgroundColor(background)
        }
    }

    abstract fun renderTitle(component: ArticleTeaser)

    open override fun render(component: ArticleTeaser, adapterPosition: Int) {
        super.render(component, adapterPosition)

        this.adapterPosition = adapterPosition
        initEventHandler()
        setContainerBackground(component)
        renderImage(component)
        renderKicker(component)
        renderTitle(component)
        renderFooter(component)
    }
}
