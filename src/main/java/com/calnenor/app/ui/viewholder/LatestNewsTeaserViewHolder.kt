/*
 * Shows one latest-news teaser as a card and passes taps on the card, its tag and its bookmark
 * icon to the observer. The click listeners are set once in init but read `component` only when
 * tapped, so a recycled holder reports the item now at its adapter position. Taps are passed on
 * only when the observer is a FeedViewHolderObserver and a component exists there. renderInternal
 * sets the background first, then the time, the title and the footer, and each helper writes its
 * own part of the binding.
 */
package com.calnenor.app.ui.viewholder

import android.view.View
import com.calnenor.app.R
import com.calnenor.app.data.component.LatestNewsTeaser
import com.calnenor.app.databinding.RowLatestNewsTeaserBinding
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.usecase.feed.ClickAction
import com.calnenor.app.usecase.feed.FeedViewHolderObserver
import com.calnenor.app.util.Assets
import com.calnenor.app.util.setOnViewClickListener

class LatestNewsTeaserViewHolder(
    val binding: RowLatestNewsTeaserBinding,
    observer: ViewHolderObserver,
    assets: Assets
) : RenderingViewHolder<LatestNewsTeaser>(binding.root, observer, assets) {

    init {
        // The last argument tells which part was clicked: 1 = card, 2 = tag, 3 = bookmark
        binding.root.setOnViewClickListener {
            // Each listener looks up `component` again from the observer and the current adapter
            // position, and passes -1 unchanged as the second argument.
            if (observer is FeedViewHolderObserver) {
                if (component != null) {
                    observer.onItemClicked(component!!, -1, adapterPosition, ClickAction.SELECTED)
                }
            }
        }
        binding.layoutFooter.tvTag.setOnViewClickListener {
            if (observer is FeedViewHolderObserver) {
                if (component != null) {
                    observer.onItemClicked(component!!, -1, adapterPosition, ClickAction.TAG)
                }
            }
        }
        binding.layoutFooter.ivBookmark.setOnViewClickListener {
            if (observer is FeedViewHolderObserver) {
                if (component != null) {
                    observer.onItemClicked(component!!, -1, adapterPosition, ClickAction.BOOKMARK)
                }
            }
        }
    }

    private fun renderFooter(item: LatestNewsTeaser) {
        binding.layoutFooter.tvTag.text = item.header?.html_text.orEmpty()
        // The bookmark icon is reset to the inactive drawable on every bind, and no item field is
        // read for it.
        binding.layoutFooter.ivBookmark.setImageResource(R.drawable.ic_bookmark_inactive)
    }

    private fun renderTime(item: LatestNewsTeaser) {
        binding.tvTime.text = item.published_time
    }

    private fun renderTitle(item: LatestNewsTeaser) {
        binding.tvTitle.apply {
            // Null and empty titles both hide the view. For example, a title of "" gives hasTitle
            // false and GONE, and the old text is left in place but not shown.
            val hasTitle = item.title?.isNotEmpty() == true
            visibility = if (hasTitle) View.VISIBLE else View.GONE
            if (hasTitle) {
                text = item.title
            }
        }
    }

    private fun setContainerBackground(item: LatestNewsTeaser) {
        binding.root.apply {
            // Only the exact string "highlight" picks the highlighted colour. Any other value,
            // null included, falls back to the default teaser colour, and both colours are
            // resolved against the card's theme.
            if (item.background == "highlight") {
                setCardBackgroundColor(assets.colors.teaserBgColorHighlighted(context.theme))
            } else {
                setCardBackgroundColor(assets.colors.teaserBgColor(context.theme))
            }
        }
    }

    override fun renderInternal(component: LatestNewsTeaser?) {
        // A null component returns at once, so the views keep whatever the previous bind left in
        // them.
        if (component == null) return

        setContainerBackground(component)
        renderTime(component)
        renderTitle(component)
        renderFooter(component)
    }
}
