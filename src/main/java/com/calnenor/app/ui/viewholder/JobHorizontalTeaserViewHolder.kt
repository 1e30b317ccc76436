/*
 * Renders a horizontal job teaser card with an image, title and recruiter, and reports taps on the
 * whole card. renderInternal fills the image first, then the title and the recruiter. Each text
 * view hides itself when its value is null or empty, so the card collapses around the missing
 * part. A tap is forwarded as a SELECTED click only when the observer is a FeedViewHolderObserver,
 * with -1 as the second argument and the current adapter position.
 */
package com.calnenor.app.ui.viewholder

import android.view.View
import android.webkit.URLUtil
import com.calnenor.app.R
import com.calnenor.app.data.component.JobHorizontalTeaser
import com.calnenor.app.databinding.ColumnJobHorizontalTeaserBinding
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.usecase.feed.ClickAction
import com.calnenor.app.usecase.feed.FeedViewHolderObserver
import com.calnenor.app.util.Assets
import com.calnenor.app.util.picasso.PicassoRequestCreatorFactory
import com.calnenor.app.util.setOnViewClickListener

class JobHorizontalTeaserViewHolder(
    private val binding: ColumnJobHorizontalTeaserBinding,
    observer: ViewHolderObserver,
    assets: Assets,
    private val requestCreatorFactory: PicassoRequestCreatorFactory
) : RenderingViewHolder<JobHorizontalTeaser>(binding.root, observer, assets) {

    init {
        binding.root.setOnViewClickListener {
            // The observer type is checked on each tap, so any other observer gets no click at
            // all.
            if (observer !is FeedViewHolderObserver) return@setOnViewClickListener
            component?.let { observer.onItemClicked(it, -1, adapterPosition, ClickAction.SELECTED) }
        }
    }

    private fun renderImage(jobTeaser: JobHorizontalTeaser) {
        // A URL that URLUtil rejects, such as an empty one, loads the placeholder resource
        // directly; a valid URL shows the same placeholder while the image loads.
        val requestCreator = if (URLUtil.isValidUrl(jobTeaser.imageUrl)) {
            requestCreatorFactory.urlRequestCreator(jobTeaser.imageUrl)
                .placeholder(R.drawable.ic_placeholder_image)
        } else {
            requestCreatorFactory.resourceRequestCreator(R.drawable.ic_placeholder_image)
        }
        requestCreator.into(binding.ivJobImage)
    }

    private fun renderPublisher(jobTeaser: JobHorizontalTeaser) {
        binding.tvJobRecruiter.apply {
            if (jobTeaser.recruiter.isNullOrEmpty()) {
                // GONE rather than INVISIBLE, so an empty recruiter takes no space; VISIBLE is set
                // again because an earlier render may have hidden the view.
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = jobTeaser.recruiter
            }
        }
    }

    private fun renderTitle(jobTeaser: JobHorizontalTeaser) {
        binding.tvJobTitle.apply {
            if (jobTeaser.title.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = jobTeaser.title
            }
        }
    }

    override fun renderInternal(component: JobHorizontalTeaser?) {
        // A null component skips all three steps and leaves the card as it was last drawn.
        component ?: return
        renderImage(component)
        renderTitle(component)
        renderPublisher(component)
    }
}
