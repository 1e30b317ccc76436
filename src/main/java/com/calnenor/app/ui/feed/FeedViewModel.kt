/*
 * Holds the state of one feed screen, whose uri selects which renderer loads it. refreshFeed
 * either leaves the current content, re-posts the already loaded list, or starts a new load. A new
 * load clears state and goes to the placeholder, edition, search or favourites renderer; these
 * renderers hold this view model and deliver results through newsFeedObserver into
 * refreshComponents. refreshComponents replaces or appends the shared components list and posts
 * LiveData events for full refreshes, range inserts and removals, and ads to load. Paging appends
 * a LoadMore footer, and a failed page is rolled back. viewAppeared must run before renderAppBar
 * does anything.
 */
package com.calnenor.app.ui.feed

import android.net.Uri
import android.util.DisplayMetrics
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.calnenor.app.AppLifecycleTracker
import com.calnenor.app.R
import com.calnenor.app.data.component.BaseComponent
import com.calnenor.app.data.component.DfpAd
import com.calnenor.app.data.component.LoadMore
import com.calnenor.app.data.component.NewsFeed
import com.calnenor.app.data.component.SearchResultCount
import com.calnenor.app.data.component.SubscriptionComponent
import com.calnenor.app.data.rest.GlobalRepository
import com.calnenor.app.domain.subscription.SubscriptionManager
import com.calnenor.app.ui.MainViewModel
import com.calnenor.app.ui.feed.search.SearchFilterListView
import com.calnenor.app.usecase.ErrorType
import com.calnenor.app.usecase.dfpad.DfpAdLoader
import com.calnenor.app.usecase.favourite.FavouritesSubscriptionRenderer
import com.calnenor.app.usecase.feed.FeedViewHolderFactory
import com.calnenor.app.usecase.feed.ItemChangeRange
import com.calnenor.app.usecase.feed.SearchFilterViewHolderFactory
import com.calnenor.app.usecase.feed.SwipeSectionLoader
import com.calnenor.app.usecase.feed.renderer.EditionContentRenderer
import com.calnenor.app.usecase.feed.renderer.PlaceholderRenderer
import com.calnenor.app.usecase.feed.renderer.SearchContentRenderer
import com.calnenor.app.util.Assets
import com.calnenor.app.util.isFavourites
import com.calnenor.app.util.isLatestNews
import com.calnenor.app.util.isOnline
import com.calnenor.app.util.isSearch
import com.calnenor.app.util.lastItem
import com.calnenor.app.util.rest.CachePolicy
import com.calnenor.app.util.rest.GlobalDisposableSingleObserver
import com.calnenor.app.util.ui.navigation.AppBarRenderer
import com.calnenor.app.util.ui.navigation.ContentViewState
import com.calnenor.app.util.ui.navigation.getActionFromUri
import com.calnenor.app.util.ui.navigation.getMenuItemForAction
import com.calnenor.app.util.ui.recycler.PaginationListener
import com.calnenor.app.util.ui.viewmodel.SingleLiveEvent
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.text.NumberFormat
import javax.inject.Inject

/**
 * Top-level values, so a single instance is shared by every FeedViewModel and by any other code
 * that imports them, outside any view model's lifecycle.
 */
val showFavoriteSettingsLiveData = SingleLiveEvent<Boolean>()
val refreshFeedLiveData = SingleLiveEvent<Boolean>()

/**
 * Uri determines the service call and what items are displayed
 */
class FeedViewModel @Inject constructor(
    val assets: Assets,
    val displayMetrics: DisplayMetrics,
    private val appBarRenderer: AppBarRenderer,
    internal val dfpAdLoader: DfpAdLoader,
    internal val feedViewHolderFactory: FeedViewHolderFactory,
    internal val searchFilterViewHolderFactory: SearchFilterViewHolderFactory,
    internal val subscriptionManager: SubscriptionManager,
    internal val repository: GlobalRepository
) : ViewModel() {

    // Assigned only in viewAppeared. The app bar renderers read it, which is why renderAppBar
    // checks isInitialised first.
    private lateinit var mainVM: MainViewModel

    var pageTitle: String? = null
    private var parentFragment: Fragment? = null
    var uri: Uri? = null
    // Holds the app bar returned by the last renderAppBar weakly, so readers get null once the
    // view has been collected.
    private var weakAppBarLayout: WeakReference<AppBarLayout>? = null
    // True from the start of a new load until the observer reports success or error. The
    // pagination listener reads it to hold back further page requests.
    var isContentLoading = false
    // When true, the next observer result clears it and posts false to showLoaderLiveData.
    var isContentRefreshing = false
    val showLoaderLiveData = SingleLiveEvent<Boolean>()
    /**
     * True when all items were replaced, false when the already loaded items are shown again
     */
    val refreshComponentsLiveData = SingleLiveEvent<Boolean>()
    // The posted range is a start position and a count, as in ItemChangeRange(20, 10) for ten
    // items appended after twenty.
    val itemInsertLiveData = SingleLiveEvent<ItemChangeRange>()
    val itemChangeLiveData = SingleLiveEvent<Int>()
    val itemRemoveLiveData = SingleLiveEvent<ItemChangeRange>()
    val loadAdsLiveData = SingleLiveEvent<List<DfpAd>>()
    val showErrorViewLiveData = MutableLiveData<ErrorType>()
    val compositeDisposable = CompositeDisposable()
    /** Used if non-null to indicate the last date of the latest news cluster head. */
    var lastClusterHeadDate: String? = null
    // Replaced with the manager's current list on every non-paging reload in
    // checkAndClearAllPrimaryData.
    var subscriptions: ArrayList<SubscriptionComponent> = subscriptionManager.subscriptions
    val components = ArrayList<BaseComponent>()
    val swipeSectionLoaders = ArrayList<SwipeSectionLoader>()
    var isLoadMore = false
    // Stores the policy chosen for the first page so later pages reuse it; resetPageOffset clears
    // it.
    private var loadMoreCachePolicy: CachePolicy? = null
    var contentViewState: ContentViewState = ContentViewState.GONE
    var searchFilterListView: SearchFilterListView? = null

    // Each renderer is given this view model and works by calling back into it.
    private val placeholderRenderer = PlaceholderRenderer(this)
    private val pageContentRenderer = EditionContentRenderer(this)
    val searchRenderer = SearchContentRenderer(this)
    val favouritesRenderer = FavouritesSubscriptionRenderer(this)

    // The page index is kept here, together with the size, offset and total values that the
    // observer copies in from each response.
    val paginationListener = object : PaginationListener() {
        override val isLoading get() = isContentLoading
        override fun loadMoreItems() = onLoadMoreItem()
    }

    // Adds the result-count header on the first page of a search only. An existing header at index
    // 0 is replaced so it never appears twice. A null total is shown as 0, and the total is
    // grouped by the default locale. The change is made to newsFeed.components before
    // refreshComponents copies that list.
    private fun addSearchResultCount(newsFeed: NewsFeed) {
        if (newsFeed.components.isNotEmpty() && !isLoadMore) {
            val searchResultCount =
                SearchResultCount(
                    appBarRenderer.context.getString(
                        R.string.format_search_result_count,
                        NumberFormat.getIntegerInstance().format(newsFeed.total ?: 0)
                    )
                )
            if (newsFeed.components[0] !is SearchResultCount) {
                newsFeed.components.add(0, searchResultCount)
            } else {
                newsFeed.components[0] = searchResultCount
            }
        }
    }

    // Skipped while paging, so a page request keeps the list and ads already shown.
    private fun checkAndClearAllPrimaryData() {
        if (!isLoadMore) {
            resetPageOffset()
            components.clear()
            lastClusterHeadDate = null
            dfpAdLoader.resetAdComponents()
            subscriptions = subscriptionManager.subscriptions
            clearAllSectionLoaders()
        }
    }

    // Each loader gets onCleared before the list drops it.
    private fun clearAllSectionLoaders() {
        if (swipeSectionLoaders.isNullOrEmpty()) return
        swipeSectionLoaders.forEach { it.onCleared() }
        swipeSectionLoaders.clear()
    }

    // The getter builds a new observer on each access, so each request gets its own instance.
    val newsFeedObserver: GlobalDisposableSingleObserver<NewsFeed>
        get() {
            return object : GlobalDisposableSingleObserver<NewsFeed>() {
                override fun onSuccess(newsFeed: NewsFeed) {
                    // Null paging fields from the response become 0.
                    paginationListener.pageSize = newsFeed.size ?: 0
                    paginationListener.pageOffset = newsFeed.offset ?: 0
                    paginationListener.totalItems = newsFeed.total ?: 0

                    if (uri.isLatestNews()) {
                        this@FeedViewModel.lastClusterHeadDate = newsFeed.lastClusterHeadDate
                    } else if (uri.isSearch()) {
                        this@FeedViewModel.searchFilterListView?.hideSearchFilterLoader()
                        this@FeedViewModel.searchFilterListView
                            ?.setFilters(newsFeed.filters, weakAppBarLayout?.get())
                        addSearchResultCount(newsFeed)
                    }

                    // Called before the loading flag is cleared, so the pagination listener keeps
                    // reporting loading until the new items are in.
                    refreshComponents(
                        newsFeed.components,
                        newsFeed.swipeSectionLoaders,
                        newsFeed.dfpAdComponents
                    )
                    isContentLoading = false
                    // The loader is hidden only when this load showed it. Errors go through the
                    // same path.
                    if(isContentRefreshing){
                        isContentRefreshing = false
                        showLoaderLiveData.postValue(false)
                    }
                }

                /**
                 * Rolls back a failed page or shows an error view through sendErrorLiveData, then
                 * clears the loading state the same way as a success.
                 */
                override fun onError(exception: Exception) {
                    exception.printStackTrace()
                    if (uri.isSearch()) {
                        searchFilterListView?.hideSearchFilterLoader()
                    }
                    this@FeedViewModel.sendErrorLiveData()
                    isContentLoading = false
                    if(isContentRefreshing){
                        isContentRefreshing = false
                        showLoaderLiveData.postValue(false)
                    }
                }
            }
        }

    val queryPublisherLiveData: SingleLiveEvent<String>
        get() = appBarRenderer.queryPublisherLiveData
    val searchActionClickLiveData: SingleLiveEvent<String>
        get() = appBarRenderer.searchActionClickedLiveDada
    val showOrHideSearchFilterLiveData: SingleLiveEvent<AppBarLayout>
        get() = appBarRenderer.showOrHideSearchFilterLiveData

    // True once viewAppeared has assigned mainVM.
    val isInitialised: Boolean
        get() = ::mainVM.isInitialized

    // Destroys loaded ads, clears section loaders and disposes pending requests.
    override fun onCleared() {
        super.onCleared()
        dfpAdLoader.destroyAll()
        clearAllSectionLoaders()
        disposeCompositeDisposable()
    }

    fun onDestroyView() {
        releaseSearchFilterViewBinding()
    }

    fun onAddFavouriteTooltipShown() {
        subscriptionManager.saveShowAddFavouriteTooltip(false)
    }

    // Uses clear rather than dispose, which in RxJava keeps the container usable for later
    // subscriptions.
    fun disposeCompositeDisposable() {
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.clear()
        }
    }

    // A second call while a page is pending returns at once. For example, with 20 items the
    // LoadMore footer goes to index 20 and the insert (20, 1) is posted. paramsChanged = true
    // sends refreshFeed to its load path, and isLoadMore stops the primary data from being
    // cleared.
    fun onLoadMoreItem() {
        if (isLoadMore) return
        paginationListener.pageIndex += 1
        isLoadMore = true
        if (components.lastItem() !is LoadMore) {
            components.add(LoadMore(1))
            itemInsertLiveData.postValue(ItemChangeRange(components.size - 1, 1))
        }
        refreshFeed(forceRefresh = false, paramsChanged = true)
    }

    private fun renderSimpleAppBar(): AppBarLayout? {
        // A null title is shown as empty. Navigation is shown only when no bottom navigation item
        // matches the uri's action.
        return appBarRenderer.renderSimpleAppBar(
            weakAppBarLayout?.get(),
            mainVM,
            title = pageTitle ?: "",
            contentViewState = contentViewState,
            showNavigation = !hasMenu()
        )
    }

    private fun renderAppBarForSearch(): AppBarLayout? {
        return appBarRenderer.renderSimpleAppBar(
            weakAppBarLayout?.get(),
            mainVM,
            contentViewState = ContentViewState.SEARCH_BAR_WITH_FILTER,
            searchQuery = uri?.query,
            showNavigation = true
        )
    }

    private fun hasMenu(): Boolean {
        // A missing bottom navigation or menu counts as having no menu.
        return mainVM.bottomNavigation?.menu?.let {
            getMenuItemForAction(
                getActionFromUri(appBarRenderer.context, uri),
                it
            )
        } != null
    }

    // Returns false whenever a forced refresh or a parameter change is requested, so those always
    // load again.
    private fun isAlreadyLoaded(isOverride: Boolean, isPostPagination: Boolean): Boolean {
        return !overrideRefreshing(isOverride, isPostPagination)
                && components.isNotEmpty()
    }

    private fun isShowingErrorView(isOverride: Boolean, isPostPagination: Boolean): Boolean {
        return !overrideRefreshing(isOverride, isPostPagination)
                && showErrorViewLiveData.value != null
                && showErrorViewLiveData.value != ErrorType.NONE
    }

    // With no override, an error view already showing leaves things as they are. Loaded content is
    // re-posted with refreshComponentsLiveData false, and on favourites the swipe section loaders
    // are also notified. Otherwise a new load starts. The error check reads LiveData.value, which
    // a postValue call does not update until the main thread runs it.
    fun refreshFeed(forceRefresh: Boolean, paramsChanged: Boolean = false) {
        if (isShowingErrorView(forceRefresh, paramsChanged)) {
            //leave stale content
        } else if (isAlreadyLoaded(forceRefresh, paramsChanged)) {
            showErrorViewLiveData.postValue(ErrorType.NONE)
            refreshComponentsLiveData.postValue(false)
            if (refreshFavorite()) {
                notifyAllSectionLoadersChanged()
            }
        } else {
            isContentLoading = true

            disposeCompositeDisposable()

            if (forceRefresh) {
                // A forced refresh cancels any pending page, so the clear below runs and the list
                // restarts at the first page.
                isLoadMore = false
            }

            //No need to clear all primary/secondary data on showMore
            checkAndClearAllPrimaryData()

            //Clear previous error messages
            showErrorViewLiveData.postValue(ErrorType.NONE)

            // Only the first page of latest news goes through the placeholder renderer; every
            // other load starts rendering directly.
            if (isLoadMore || !uri.isLatestNews()) {
                startContentRendering(forceRefresh)
            } else {
                placeholderRenderer.render(forceRefresh)
            }
        }
    }

    private fun refreshFavorite(): Boolean = uri.isFavourites()

    private fun overrideRefreshing(isOverride: Boolean, isPostPagination: Boolean) =
        isOverride || isPostPagination

    private fun notifyAllSectionLoadersChanged() {
        if (swipeSectionLoaders.isNullOrEmpty()) return
        swipeSectionLoaders.forEach { it.notifyDataSetChanged() }
    }

    // An empty result is handled as an error. When paging, removeLast drops the LoadMore footer,
    // which requires a non-empty list. For example, 20 items plus the footer is 21 entries; after
    // removal the update posts remove (20, 1) and, for ten new items, insert (20, 10). Ads are
    // posted after every non-empty result, even when the list of ads is null.
    fun refreshComponents(
        refreshedComponents: List<BaseComponent>,
        refreshSwipeSectionLoaders: List<SwipeSectionLoader>?,
        refreshedAdComponents: List<DfpAd>?
    ) {
        if (refreshedComponents.isNotEmpty()) {
            if (!isLoadMore) {
                components.clear()
                dfpAdLoader.resetAdComponents()
                clearAllSectionLoaders()
            } else {
                components.removeLast()
                itemRemoveLiveData.postValue(ItemChangeRange(components.size, 1))
            }

            val position = components.size
            components.addAll(refreshedComponents)

            if (!refreshSwipeSectionLoaders.isNullOrEmpty()) {
                swipeSectionLoaders.addAll(refreshSwipeSectionLoaders)
            }

            if (isLoadMore) {
                itemInsertLiveData.postValue(ItemChangeRange(position, refreshedComponents.size))
            } else {
                refreshComponentsLiveData.postValue(true)
            }
            //Ensure always reset as this need to be false at all time unless update isLoadMore once need to update
            isLoadMore = false
            loadAdsLiveData.postValue(refreshedAdComponents)
        } else {
            sendErrorLiveData()
        }
    }

    fun startContentRendering(forceRefresh: Boolean) {
        // Offline gives FORCE_CACHE, a forced refresh gives NO_CACHE, and otherwise NORMAL is
        // used. A page loaded on scroll keeps the first page's policy, so a first page loaded
        // offline makes later pages also use FORCE_CACHE.
        val newCachePolicy = when {
            // Pages loaded on scroll reuse the cache policy of the first page
            isLoadMore && loadMoreCachePolicy != null -> loadMoreCachePolicy
            else -> if (!isOnline()) {
                CachePolicy.FORCE_CACHE
            } else if (forceRefresh) {
                CachePolicy.NO_CACHE
            } else {
                CachePolicy.NORMAL
            }
        }
        if (loadMoreCachePolicy == null) {
            loadMoreCachePolicy = newCachePolicy
        }
        when {
            // Page-content uris are checked before search and favourites, so the first matching
            // renderer wins.
            pageContentRenderer.isPageContentUri() -> pageContentRenderer.render(newCachePolicy!!)
            uri.isSearch() -> searchRenderer.renderSearchedData()
            uri.isFavourites() -> favouritesRenderer.render(forceRefresh)
        }
    }

    // A failed page only rolls back the footer and page index. A failed first load clears the list
    // and picks one error by priority: offline, then favourites, then search, then general. Search
    // shows a zero-count header with empty filters instead of an error view, posted as an insert
    // at 0 after the full refresh.
    fun sendErrorLiveData() {
        if (isLoadMore) {
            if (uri.isSearch()) {
                searchFilterListView?.notifyDataSetChanged()
            }
            handleErrorCaseForShowMore()
        } else {
            components.clear()
            dfpAdLoader.resetAdComponents()
            refreshComponentsLiveData.postValue(true)
            if (!isOnline()) {
                showErrorViewLiveData.postValue(ErrorType.NETWORK)
            } else if (uri.isFavourites()) {
                showErrorViewLiveData.postValue(ErrorType.FAVORITE)
            } else if (uri.isSearch()) {
                searchFilterListView?.setFilters(ArrayList(), weakAppBarLayout?.get())
                components.add(
                    SearchResultCount(
                        appBarRenderer.context
                            .getString(
                                R.string.format_search_result_count,
                                NumberFormat.getIntegerInstance().format(0L)
                            )
                    )
                )
                itemInsertLiveData.postValue(ItemChangeRange(0, 1))
            } else {
                showErrorViewLiveData.postValue(ErrorType.GENERAL)
            }
        }
    }

    private fun handleErrorCaseForShowMore(){
        // The page index never goes below 0.
        if(isLoadMore && paginationListener.pageIndex > 0){
            paginationListener.pageIndex -= 1
        }
        isLoadMore = false
        val mLastComponent = components.lastItem()
        if (mLastComponent is LoadMore) {
            // The footer is removed only if it is still the last item, and the remove event is
            // posted at its former index.
            components.remove(mLastComponent)
            itemRemoveLiveData.postValue(
                ItemChangeRange(
                    components.size,
                    1
                )
            )
        }
    }

    // Also cancels paging and forgets the stored cache policy, so the next load chooses a new one.
    fun resetPageOffset() {
        paginationListener.pageIndex = 0
        paginationListener.pageSize = 0
        paginationListener.pageOffset = 0
        paginationListener.totalItems = 0
        isLoadMore = false
        loadMoreCachePolicy = null
    }

    fun onRestoreAllSectionLoadersInstanceState() {
        if (swipeSectionLoaders.isNullOrEmpty()) return
        swipeSectionLoaders.forEach { swipeSectionLoader ->
            swipeSectionLoader.onRestoreInstanceState()
        }
    }

    fun onSaveAllSectionLoadersInstanceState() {
        if (swipeSectionLoaders.isNullOrEmpty()) return
        swipeSectionLoaders.forEach { swipeSectionLoader ->
            swipeSectionLoader.onSaveInstanceState()
        }
    }

    fun setUpSearchFilterListView(
        parent: ViewGroup,
        swipeRefreshLayout: SwipeRefreshLayout? = null
    ) {
        // Created once per view model; each call rebinds the same instance to the new parent and
        // refresh layout.
        if (searchFilterListView == null) {
            searchFilterListView = SearchFilterListView(this)
        }
        searchFilterListView?.swipeRefreshLayout = swipeRefreshLayout
        searchFilterListView?.setUpSearchFilterView(parent)
        searchFilterListView?.showOrHideFilterListView(weakAppBarLayout?.get())
    }

    fun shouldShowAddFavouriteTooltip(): Boolean =
        subscriptionManager.shouldShowAddFavouriteTooltip()

    fun renderAppBar() {
        // Does nothing until viewAppeared has run, then stores the rendered app bar weakly.
        if(!isInitialised) return
        weakAppBarLayout = WeakReference(
            if (uri.isSearch()) renderAppBarForSearch() else renderSimpleAppBar()
        )
    }

    private fun releaseSearchFilterViewBinding() {
        // Sets the shared AppLifecycleTracker flag before the filter view releases its binding.
        AppLifecycleTracker.shouldHideSearchBar = true
        searchFilterListView?.releaseViewBinding()
    }

    // Resets the content view state to GONE on each appearance before rendering the app bar.
    fun viewAppeared(mainVM: MainViewModel, parentFragment: Fragment?) {
        this.mainVM = mainVM
        this.parentFragment = parentFragment
        contentViewState = ContentViewState.GONE
        renderAppBar()
    }
}
