/*
 * Binds an article teaser card: its background colour, image, video marker, title and tag footer.
 * Click listeners on the card, tag and bookmark are set once in init. They read component when the
 * click happens, so they act on whichever teaser is bound at that moment. Each click goes to the
 * observer only if it is a FeedViewHolderObserver, and the ClickAction it passes names the view
 * that was tapped.
 */
package com.calnenor.app.ui.viewholder

import android.view.View
import android.webkit.URLUtil
import com.calnenor.app.R
import com.calnenor.app.data.component.ArticleTeaser
import com.calnenor.app.databinding.ColumnDefaultHorizontalTeaserBinding
import com.calnenor.app.usecase.feed.ClickAction
import com.calnenor.app.usecase.feed.FeedViewHolderObserver
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.util.Assets
import com.calnenor.app.util.picasso.PicassoRequestCreatorFactory
import com.calnenor.app.util.setOnViewClickListener
import com.calnenor.app.util.ui.PinchZoomManager

class DefaultHorizontalTeaserViewHolder(
    private val binding: ColumnDefaultHorizontalTeaserBinding,
    observer: ViewHolderObserver,
    assets: Assets,
    private val requestCreatorFactory: PicassoRequestCreatorFactory
) : RenderingViewHolder<ArticleTeaser>(binding.root, observer, assets) {

    init {
        // Set up once per holder, so every teaser later bound here shares the same image and root
        // views.
        PinchZoomManager.create(binding.ivTeaserImage, binding.root)
        // The last argument tells which view was touched: 1 the card, 2 the tag, 3 the bookmark
        binding.root.setOnViewClickListener {
            (observer as? FeedViewHolderObserver)
                ?.let { component?.let { component -> it.onItemClicked(component, -1, adapterPosition, ClickAction.SELECTED) } }
        }
        binding.layoutFooter.run {
            tvTag.setOnViewClickListener {
                (observer as? FeedViewHolderObserver)
                    ?.let { component?.let { component -> it.onItemClicked(component, -1, adapterPosition, ClickAction.TAG) } }
            }
            ivBookmark.setOnViewClickListener {
                (observer as? FeedViewHolderObserver)
                    ?.let { component?.let { component -> it.onItemClicked(component, -1, adapterPosition, ClickAction.BOOKMARK) } }
            }
        }
    }

    /**
     * A null component leaves the views as they were last bound.
     */
    override fun renderInternal(component: ArticleTeaser?) {
        component ?: return
        setContainerBackground(component)
        renderImage(component)
        renderTitle(component)
        renderFooter(component)
    }



    private fun renderFooter(componentModel: ArticleTeaser) {
        // A missing header gives an empty tag, so a recycled card does not keep the old text.
        binding.layoutFooter.tvTag.text = componentModel.header?.html_text ?: ""
        // The bookmark icon is reset to inactive on every bind.
        binding.layoutFooter.ivBookmark.setImageResource(R.drawable.ic_bookmark_inactive)
    }

    /**
     * A valid URL is loaded with a placeholder shown while loading. A null or malformed URL loads
     * the placeholder resource itself, so the recycled ImageView does not keep the previous image.
     */
    private fun renderImage(componentModel: ArticleTeaser) {
        (if (URLUtil.isValidUrl(componentModel.imageUrl))
            requestCreatorFactory.urlRequestCreator(componentModel.imageUrl)
                .placeholder(R.drawable.ic_placeholder_image)
        else
            requestCreatorFactory.resourceRequestCreator(R.drawable.ic_placeholder_image))
        .into(binding.ivTeaserImage)
        binding.ivPlayIcon.visibility = if (componentModel.isVideo) View.VISIBLE else View.GONE
    }

    private fun setContainerBackground(componentModel: ArticleTeaser) {
        // Only the exact value "highlight" picks the highlighted colour; any other value uses the
        // default. The colour is resolved against the current theme.
        binding.root.setCardBackgroundColor(
            if (componentModel.background == "highlight")
                assets.colors.teaserBgColorHighlighted(binding.root.context.theme)
            else
                assets.colors.teaserBgColor(binding.root.context.theme)
        )
    }

    private fun renderTitle(componentModel: ArticleTeaser) {
        binding.tvTitle.run {
            val title: CharSequence? = componentModel.title
            // A null or empty title hides the view, so no blank line is left on the card.
            if (title.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                text = componentModel.title
                visibility = View.VISIBLE
            }
        }
    }
}
