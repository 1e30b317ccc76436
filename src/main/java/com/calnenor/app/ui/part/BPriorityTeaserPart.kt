/*
 * Renders the B-priority teaser row, using the same image, kicker and title logic as the
 * A-priority parts but bound to its own layout. TeaserPart receives the root and footer views and
 * handles the rest. The part attaches pinch zoom to its image once, at construction. Each render
 * method reads only the ArticleTeaser it is given and the binding.
 */
package com.calnenor.app.ui.part

import android.view.View
import android.webkit.URLUtil
import com.calnenor.app.R
import com.calnenor.app.data.component.ArticleTeaser
import com.calnenor.app.databinding.RowBPriorityTeaserBinding
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.util.Assets
import com.calnenor.app.util.picasso.PicassoRequestCreatorFactory
import com.calnenor.app.util.ui.PinchZoomManager

class BPriorityTeaserPart(
  private val binding: RowBPriorityTeaserBinding, observer: ViewHolderObserver, assets: Assets,
  requestCreatorFactory: PicassoRequestCreatorFactory) :
    TeaserPart(binding.root, binding.layoutFooter, observer, assets, requestCreatorFactory) {

    init {
        PinchZoomManager.create(binding.ivTeaserImage, binding.root)
    }

    public override fun renderImage(articleTeaser: ArticleTeaser) {
        // When the factory is null the whole block is skipped, which leaves the image and play
        // icon as they were.
        requestCreatorFactory?.let {
            // An invalid or null URL loads the placeholder image, and the play icon is updated
            // either way.
            run {
                val creator = if (URLUtil.isValidUrl(articleTeaser.imageUrl)) {
                    // Whatever the URL-based request returns, the placeholder stays visible until
                    // its load completes.
                    it.urlRequestCreator(articleTeaser.imageUrl)
                        .placeholder(R.drawable.ic_placeholder_image)
                } else {
                    it.resourceRequestCreator(R.drawable.ic_placeholder_image)
                }
                creator.into(binding.ivTeaserImage)
                binding.ivPlayIcon.visibility =
                    if (articleTeaser.isVideo) View.VISIBLE else View.GONE
            }
        }
    }

  public override fun renderKicker(articleTeaser: ArticleTeaser) {
        binding.tvKicker.apply {
            // An empty or null kicker hides the view without clearing it. When the view is hidden,
            // its earlier text stays in the view.
            visibility = if (articleTeaser.kicker.isNullOrEmpty()) View.GONE else {
                text = articleTeaser.kicker
                View.VISIBLE
            }
        }
    }

  public override fun renderTitle(articleTeaser: ArticleTeaser) {
        binding.tvTitle.apply {
            // The title is shown only when it is not empty, and its text is written just before it
            // becomes visible.
            visibility = if (articleTeaser.title.isNullOrEmpty()) View.GONE else {
                text = articleTeaser.title
                View.VISIBLE
            }
        }
    }
}
