/*
 * Shows one SwipeSection as a horizontal, pull-to-refresh list, serving both as the FeedView its
 * FeedAdapter reads items from and as the observer of the section's loader. Each render rebinds
 * the part to a section, registers it with the loader, styles the row for favourites or normal
 * URIs, reuses or creates the adapter and requests placeholders or the real feed. Loader callbacks
 * post their work to the recycler and first check through isValidSection that the reused row still
 * shows that section. Scroll position lives in the section's recyclerState, saved on detach and
 * item clicks and restored on render.
 */
package com.calnenor.app.ui.part

import android.net.Uri
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnenor.app.data.component.BaseComponent
import com.calnenor.app.data.component.DfpAd
import com.calnenor.app.data.component.LoadMore
import com.calnenor.app.data.component.SubscriptionComponent
import com.calnenor.app.data.component.SwipeSection
import com.calnenor.app.databinding.RowDefaultSwipeSectionBinding
import com.calnenor.app.ui.feed.FeedAdapter
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.usecase.feed.ClickAction
import com.calnenor.app.usecase.feed.FeedView
import com.calnenor.app.usecase.feed.FeedViewHolderFactory
import com.calnenor.app.usecase.feed.FeedViewHolderObserver
import com.calnenor.app.usecase.feed.SectionFeedLoaderObserver
import com.calnenor.app.util.Assets
import com.calnenor.app.util.isFavourites
import com.calnenor.app.util.ui.recycler.SpaceItemDecoration
import com.calnenor.app.util.ui.recycler.WrapContentLinearLayoutManager
import com.calnenor.app.util.ui.swiperefreshlayout.OnRefreshListener

/**
 * Built once per view holder; init wires only the recycler and listeners, while everything that
 * depends on a section waits for render.
 */
class DefaultSwipeSectionPart(private val binding: RowDefaultSwipeSectionBinding,
                              viewHolderObserver: ViewHolderObserver,
                              assets: Assets,
                              private val viewHolderFactory: FeedViewHolderFactory) :
        Part<SwipeSection>(binding.root, viewHolderObserver, assets), FeedView,
        SectionFeedLoaderObserver<SwipeSection> {

    /**
     * Created on the first render and then kept for the life of this part, so later renders reuse
     * the same adapter.
     */
    private var feedAdapter: FeedAdapter? = null

    init {
        setUpRecyclerAndListeners()
    }

    private fun initAdapterAndLoadFeed(section: SwipeSection) {
        //first time load
        if (feedAdapter == null) {
            feedAdapter = FeedAdapter(this)
            binding.recyclerFeedHorizontal.adapter = feedAdapter
        } else {
            // Points the adapter back at this part in case it was handed to another view, then
            // reattaches it if the recycler holds a different one; otherwise a posted refresh
            // redraws the new section's items.
            if (feedAdapter?.feedView != this) {
                feedAdapter?.feedView = this
            }
            if (binding.recyclerFeedHorizontal.adapter != feedAdapter) {
                binding.recyclerFeedHorizontal.adapter = feedAdapter
            } else {
                notifyDataSetChanged()
            }
        }

        // An empty section asks only for placeholders, a section holding nothing but placeholders
        // asks for the real feed, and a section that already has real items loads nothing and
        // shows what it holds.
        if (section.components.isEmpty()) {
            section.swipeSectionLoader?.loadPlaceholders(swipeSection = section)
        } else if (section.hasOnlyPlaceHolders()) {
            section.swipeSectionLoader?.loadFeed(swipeSection = section)
        }
    }

    private fun initObserverAndScrollListener() {
        // Routes the loader's callbacks to this part; the pagination listener is removed before
        // being added, so rendering the same section again does not register it twice.
        component?.swipeSectionLoader?.apply {
            observer = this@DefaultSwipeSectionPart
        }?.paginationListener?.let {
            binding.recyclerFeedHorizontal.removeOnScrollListener(it)
            binding.recyclerFeedHorizontal.addOnScrollListener(component?.swipeSectionLoader?.paginationListener!!)
        }
    }

    /**
     * Matches identifier ignoring case plus requestType; with no component bound it matches only a
     * section whose identifier and requestType are both null.
     */
    private fun isValidSection(section: SwipeSection): Boolean {
        return component?.identifier.equals(section.identifier, true)
                && component?.requestType == section.requestType
    }

    private fun setUpRecyclerAndListeners() {
        binding.recyclerFeedHorizontal.apply {
            setHasFixedSize(false)

            addItemDecoration(SpaceItemDecoration(assets.dimens.dp18, 0))
            // Zero change duration and no change animations let notifyDataSetChanged redraw items
            // without the default animator's cross-fade.
            itemAnimator?.changeDuration = 0L
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL)
        }

        // Pull-to-refresh forces the loader to refresh and starts again from placeholders; the
        // spinner is later cleared in refreshSection or handleLoadFailed.
        binding.srlFeedHorizontal.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                component?.apply {
                    swipeSectionLoader?.forceRefresh = true
                    swipeSectionLoader?.loadPlaceholders(this)
                }
            }
        })

        binding.ivRemove.setOnClickListener(::onViewClicked)
    }

    /**
     * Favourites styling means no top padding instead of 12dp, a label at least 30dp high in mixed
     * case at 18sp instead of upper case at 14sp, a visible remove button, and the favourite
     * colour set.
     */
    private fun setUpViews() {
        val theme = binding.root.context.theme
        binding.root.apply {
            setBackgroundColor(if (uri.isFavourites())
                assets.colors.favoriteSwipeSectionBgColor(theme)
            else
                assets.colors.swipeSectionBgColor(theme))
            setPadding(0, if (uri.isFavourites()) 0 else assets.dimens.dp12, 0, 0)
        }

        binding.tvLabel.apply {
            minHeight = if (uri.isFavourites()) assets.dimens.dp30 else 0
            isAllCaps = !uri.isFavourites()
            setTextColor(
                    if (uri.isFavourites())
                        assets.colors.favoriteSwipeSectionLabelColor(theme)
                    else
                        assets.colors.swipeSectionLabelColor(theme))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (uri.isFavourites()) 18f else 14f)
            text = component?.label
        }

        binding.ivRemove.visibility = if (uri.isFavourites()) View.VISIBLE else View.GONE
        binding.viewSeparator.setBackgroundColor(if (uri.isFavourites())
            assets.colors.favoriteSwipeSectionSeparatorColor(theme)
        else
            assets.colors.swipeSectionSeparatorColor(theme))
    }

    // PART
    override fun render(component: SwipeSection, adapterPosition: Int) {
        // The previous section's scroll listener is detached first. super.render then runs before
        // the steps below because they read component and uri. Scroll state is restored last,
        // after the adapter holds the items.
        this.component?.swipeSectionLoader?.paginationListener?.let {
            binding.recyclerFeedHorizontal.removeOnScrollListener(it)
        }
        super.render(component, adapterPosition)
        initObserverAndScrollListener()
        setUpViews()
        initAdapterAndLoadFeed(component)
        onRestoreInstanceState()
    }

    fun onAttach() {
    }

    /**
     * Saving here lets the next render of the same section restore its horizontal scroll position.
     */
    fun onDetach() {
        onSavedInstanceState()
    }

    override fun onRestoreInstanceState() {
        component?.recyclerState?.let {
            binding.recyclerFeedHorizontal.layoutManager?.onRestoreInstanceState(it)
        }
    }

    /**
     * Stored on the section rather than the part, so the position follows the section across
     * reused holders.
     */
    override fun onSavedInstanceState() {
        component?.recyclerState = binding.recyclerFeedHorizontal.layoutManager?.onSaveInstanceState()
    }

    // FEED_VIEW
    override fun notifyDataSetChanged() = notifyDataSetChanged(false, null)

    private fun notifyDataSetChanged(forceLoadFeed: Boolean, section: SwipeSection?) {
        // Posting defers the refresh until work already queued on the recycler has run; the
        // runnable receives the section, this part, the force flag and 0.
        binding.recyclerFeedHorizontal.post(SwipeSectionActionRunnable(section, this, forceLoadFeed, 0))
    }

    companion object {
        @JvmStatic
        fun refreshSection(section: SwipeSection?, part: DefaultSwipeSectionPart, forceLoadFeed: Boolean): Unit = with(part) {
            // A null section skips the check; a non-null one that no longer matches the bound
            // component is ignored, so a late callback cannot refresh another section's row.
            if (section != null && !isValidSection(section)) {
                return@with
            }
            // The spinner stays on only for a forced load while already refreshing, as when
            // placeholders arrive during a pull and loadFeed follows; any unforced refresh turns
            // it off.
            binding.srlFeedHorizontal.isRefreshing = forceLoadFeed && binding.srlFeedHorizontal.isRefreshing
            feedAdapter?.notifyDataSetChanged()
            if (forceLoadFeed && component != null) {
                component!!.swipeSectionLoader?.loadFeed(component!!)
            }
        }
    }

    override val uri: Uri? get() {
        return observer.uri
    }

    /**
     * Without a component the adapter sees a new empty list and shows zero items.
     */
    override val components: ArrayList<BaseComponent> get() {
        return component?.components ?: ArrayList()
    }

    override val subscriptions: ArrayList<SubscriptionComponent> get() {
        return ArrayList()
    }

    override val dfpAdComponents: ArrayList<DfpAd> get() {
        return ArrayList()
    }

    override val feedViewHolderFactory: FeedViewHolderFactory get() {
        return viewHolderFactory
    }

    // FEED_VIEW_HOLDER_OBSERVER
    override fun onItemClicked(selectedComponent: BaseComponent, sectionPosition: Int, position: Int, action: Int) {
        // Saving state first lets the scroll position come back on the next render; the incoming
        // section position is replaced by this part's adapterPosition.
        if (observer is FeedViewHolderObserver) {
            onSavedInstanceState()
            (observer as FeedViewHolderObserver).onItemClicked(selectedComponent, adapterPosition, position, action)
        }
    }

    // PLACE_HOLDER
    override fun onPlaceholderLoaded(section: SwipeSection) {
        // Placeholder arrival is the only callback here that posts with the force flag set to
        // true.
        notifyDataSetChanged(true, section)
    }

    // LOAD_FEED
    override fun onSectionLoadSuccess(section: SwipeSection) = notifyDataSetChanged(false, section)

    override fun onSectionLoadMoreStarted(section: SwipeSection) {
        binding.recyclerFeedHorizontal.post {
            // Expects a non-empty list, since last() throws on an empty one; with 10 items plus a
            // trailing LoadMore, position 10 is announced as inserted.
            if (isValidSection(section) && section.components.last() is LoadMore) {
                feedAdapter?.notifyItemInserted(section.components.lastIndex)
            }
        }
    }

    override fun onSectionLoadMoreSuccess(section: SwipeSection, startPosition: Int, itemCount: Int) {
        binding.recyclerFeedHorizontal.post {
            if (!isValidSection(section)) {
                return@post
            }
            // the load-more item at startPosition is replaced by the loaded items
            feedAdapter?.notifyItemRemoved(startPosition)
            // With startPosition 10 and itemCount 5, the load-more row at 10 is removed and rows
            // 10 to 14 inserted; with itemCount 0 only the removal is sent.
            if (itemCount > 0) {
                feedAdapter?.notifyItemRangeInserted(startPosition, itemCount)
            }
        }
    }

    override fun onLoadFailed(e: Exception, section: SwipeSection, type: Int) {
        binding.recyclerFeedHorizontal.post {
            handleLoadFailed(this@DefaultSwipeSectionPart, section, type)
        }
    }

    /**
     * Any failure for the still-bound section stops the spinner; type 2 also drops a trailing
     * LoadMore item.
     */
    private fun handleLoadFailed(part: DefaultSwipeSectionPart, section: SwipeSection, type: Int) {
        if (!part.isValidSection(section)) {
            return
        }
        binding.srlFeedHorizontal.isRefreshing = false

        if (type == 2) {
            // drop the trailing load-more item
            val loadMore = section.components.last()
            if (loadMore is LoadMore) {
                // Removal runs in a further post; removing the item at index 10 of 11 leaves size
                // 10, which is the position reported as removed.
                part.binding.recyclerFeedHorizontal.post {
                    section.components.remove(loadMore)
                    part.feedAdapter?.notifyItemRemoved(section.components.size)
                }
            }
        }
    }

    /**
     * Handles the remove button, shown only for favourites, by reporting the whole section with
     * REMOVE_FAVOURITES and adapterPosition for both positions.
     */
    private fun onViewClicked(view: View) {
        component?.let {
            if (observer is FeedViewHolderObserver) {
                (observer as FeedViewHolderObserver).onItemClicked(
                        it, adapterPosition, adapterPosition, ClickAction.REMOVE_FAVOURITES)
            }
        }
    }
}
