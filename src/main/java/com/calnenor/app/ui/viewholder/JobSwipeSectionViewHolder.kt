/*
 * Renders a swipe section as a horizontal, auto-scrolling job carousel inside a feed row, and
 * serves as the FeedView for its own nested FeedAdapter. On render it registers as the section
 * loader's observer, shows the header, reuses or creates the adapter, then asks for placeholders
 * when the section is empty or for the real feed when it holds only placeholders. Loader callbacks
 * do not touch the adapter directly but post a SwipeSectionActionRunnable to the main looper, and
 * refreshSection applies a refresh only when the section still matches the bound component. The
 * carousel's scroll state is saved into the component on detach and before clicks, and restored on
 * every render.
 */
package com.calnenor.app.ui.viewholder

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.calnenor.app.data.component.BaseComponent
import com.calnenor.app.data.component.DfpAd
import com.calnenor.app.data.component.JobHorizontalTeaserPlaceholder
import com.calnenor.app.data.component.SubscriptionComponent
import com.calnenor.app.data.component.SwipeSection
import com.calnenor.app.databinding.RowJobSwipeSectionBinding
import com.calnenor.app.ui.feed.FeedAdapter
import com.calnenor.app.ui.part.SwipeSectionActionRunnable
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.usecase.feed.ClickAction
import com.calnenor.app.usecase.feed.FeedView
import com.calnenor.app.usecase.feed.FeedViewHolderFactory
import com.calnenor.app.usecase.feed.FeedViewHolderObserver
import com.calnenor.app.usecase.feed.SectionFeedLoaderObserver
import com.calnenor.app.util.Assets
import com.calnenor.app.util.ui.recycler.JobCarouselLayoutManager
import com.calnenor.app.util.ui.recycler.SpaceItemDecoration

class JobSwipeSectionViewHolder(
    private val binding: RowJobSwipeSectionBinding,
    observer: ViewHolderObserver,
    assets: Assets,
    private val viewHolderFactory: FeedViewHolderFactory
) : RenderingViewHolder<SwipeSection>(binding.root, observer, assets), FeedView, SectionFeedLoaderObserver<SwipeSection> {

  /**
   * Bound to the main looper so posted refreshes run on the UI thread.
   */
  private val handler = Handler(Looper.getMainLooper())
  private var feedAdapter: FeedAdapter? = null
  private var jobLayoutManager: JobCarouselLayoutManager? = null
  /**
   * Cleared on every load or placeholder callback so the next refresh with items scrolls to index
   * 1 exactly once.
   */
  private var initialScrollPositionSet: Boolean = false

  init {
    binding.recyclerJobHorizontal.setHasFixedSize(false)
    val itemDecoration = SpaceItemDecoration(assets.dimens.dp18, 0)
    binding.recyclerJobHorizontal.addItemDecoration(itemDecoration)
    // Zero change duration and no change animations keep full data-set refreshes from cross-fading
    // the cards; the cast assumes the RecyclerView still has its default DefaultItemAnimator.
    binding.recyclerJobHorizontal.itemAnimator?.changeDuration = 0
    (binding.recyclerJobHorizontal.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
    jobLayoutManager = JobCarouselLayoutManager(binding.recyclerJobHorizontal, 0)
    binding.recyclerJobHorizontal.layoutManager = jobLayoutManager
    // The click reads the holder's bound component at click time, so nothing is sent before a
    // component has been rendered.
    binding.tvSeeAllJobs.setOnClickListener { onSeeAllClicked(this, observer, it) }
  }

  override fun onViewAttached() {
    jobLayoutManager?.startAutoScroll()
  }

  override fun onViewDetached() {
    // Detaching the observer stops loader callbacks from reaching a holder that is off screen;
    // renderInternal registers it again on the next bind.
    component?.swipeSectionLoader?.observer = null
    onSavedInstanceState()
  }

  override val components: ArrayList<BaseComponent>
    get() = component?.components ?: arrayListOf()

  override val dfpAdComponents: ArrayList<DfpAd>
    get() = arrayListOf()

  override val subscriptions: ArrayList<SubscriptionComponent>
    get() = arrayListOf()

  override val feedViewHolderFactory: FeedViewHolderFactory
    get() = viewHolderFactory

  override val uri: Uri?
    get() = observer.uri

  override fun renderInternal(component: SwipeSection?) {
    component ?: return
    component.swipeSectionLoader?.observer = this
    binding.contentView.visibility = View.VISIBLE
    renderLabel(component)
    initAdapterAndLoadFeed(component)
    onRestoreInstanceState()
  }

  /**
   * An existing adapter is re-pointed at this holder and re-attached only when needed, otherwise
   * just refreshed; a section that already holds real jobs starts no load.
   */
  private fun initAdapterAndLoadFeed(component: SwipeSection) {
    if (feedAdapter == null) {
      feedAdapter = FeedAdapter(this)
      binding.recyclerJobHorizontal.adapter = feedAdapter
    } else {
      feedAdapter?.run {
        if (feedView != this@JobSwipeSectionViewHolder) {
          feedView = this@JobSwipeSectionViewHolder
        }
      }
      if (binding.recyclerJobHorizontal.adapter != feedAdapter) {
        binding.recyclerJobHorizontal.adapter = feedAdapter
      } else {
        notifyDataSetChanged()
      }
    }

    if (component.components.isEmpty()) {
      component.swipeSectionLoader?.loadPlaceholders(component)
    } else if(component.hasOnlyPlaceHolders()) {
      component.swipeSectionLoader?.loadFeed(component)
    }
  }

  private fun isValidSection(section: SwipeSection): Boolean {
    // True only when identifiers match ignoring case (e.g. "Jobs" and "jobs") and request types
    // are equal, so late results for a section this recycled holder no longer shows are dropped.
    return !(component?.identifier.equals(section.identifier, true) == false || component?.requestType != section.requestType)
  }

  /**
   * Passes a null section, which refreshSection treats as always valid.
   */
  override fun notifyDataSetChanged() = notifyDataSetChanged(false, null)

  override fun onSavedInstanceState() {
    // Kept on the component, not the holder, so the position survives recycling and is restored
    // when the same component is rendered again.
    component?.recyclerState = binding.recyclerJobHorizontal.layoutManager?.onSaveInstanceState()
    jobLayoutManager?.dispose()
  }

  override fun onRestoreInstanceState() {
    if (null != component?.recyclerState) {
      binding.recyclerJobHorizontal.layoutManager?.onRestoreInstanceState(component?.recyclerState)
    }
    jobLayoutManager?.startAutoScroll()
  }

  override fun onSectionLoadSuccess(section: SwipeSection) {
    // A result that starts with a placeholder hides the whole row instead of showing empty cards.
    if (section.components.isNotEmpty() && section.components.first() is JobHorizontalTeaserPlaceholder) {
      binding.contentView.visibility = View.GONE
    } else {
      if (!isValidSection(section)) return
      binding.contentView.visibility = View.VISIBLE
      initialScrollPositionSet = false
      notifyDataSetChanged(false, section)
    }
  }

  /**
   * Paging and failures are ignored; on failure the row keeps whatever it last showed.
   */
  override fun onSectionLoadMoreSuccess(section: SwipeSection, startPosition: Int, itemCount: Int) = Unit

  override fun onSectionLoadMoreStarted(section: SwipeSection) = Unit

  override fun onPlaceholderLoaded(section: SwipeSection) {
    initialScrollPositionSet = false
    notifyDataSetChanged(true, section)
  }

  override fun onLoadFailed(e: Exception, section: SwipeSection, type: Int) = Unit

  override fun onItemClicked(selectedComponent: BaseComponent, sectionPosition: Int, position: Int, action: Int) {
    if (observer is FeedViewHolderObserver) {
      // Saves the carousel position before navigation; the forwarded section position is this
      // holder's adapterPosition, not the sectionPosition argument.
      onSavedInstanceState()
      (observer as FeedViewHolderObserver).onItemClicked(selectedComponent, adapterPosition, position, action)
    }
  }

  private fun renderLabel(component: SwipeSection?) {
    binding.tvLabel.text = component?.header?.title
    binding.tvLabel.visibility = View.VISIBLE
    binding.tvSeeAllJobs.text = component?.header?.linkTitle
  }

  private fun notifyDataSetChanged(shouldLoadMore: Boolean, section: SwipeSection?) {
    // Defers the adapter work to a later main-looper message instead of running it inside the
    // loader callback.
    handler.post(SwipeSectionActionRunnable(section, this, shouldLoadMore, 1))
  }

  private fun notifyAdapterAndScrollToFirst(shouldLoadMore: Boolean) {
    feedAdapter?.notifyDataSetChanged()
    if (!initialScrollPositionSet) {
      feedAdapter?.run {
        if (itemCount > 0) {
          initialScrollPositionSet = true
          // Starts the carousel at index 1 rather than 0 on the first refresh that has items.
          binding.recyclerJobHorizontal.scrollToPosition(1)
        }
      }
    }
    // Only onPlaceholderLoaded sets the flag, so placeholders shown first lead straight into
    // loading the real feed.
    if (shouldLoadMore) component?.swipeSectionLoader?.loadFeed(component!!)
  }

  companion object {
    @JvmStatic fun refreshSection(section: SwipeSection?, holder: JobSwipeSectionViewHolder, shouldLoadMore: Boolean) {
      // A null section skips the match check; a non-null one must still match the bound component.
      if (section == null || holder.isValidSection(section)) {
        holder.notifyAdapterAndScrollToFirst(shouldLoadMore = shouldLoadMore)
      }
    }

    private fun onSeeAllClicked(holder: JobSwipeSectionViewHolder, observer: ViewHolderObserver, view: View?) {
      val component = holder.component
      if (component != null && observer is FeedViewHolderObserver) {
        holder.onSavedInstanceState()
        // Sends the whole section with SHOW_ALL_JOBS, using the holder's adapterPosition for both
        // position arguments.
        observer.onItemClicked(component, holder.adapterPosition, holder.adapterPosition, ClickAction.SHOW_ALL_JOBS)
      }
    }
  }


}
