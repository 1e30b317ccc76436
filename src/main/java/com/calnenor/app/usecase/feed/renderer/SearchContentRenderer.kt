/*
 * Handles search submissions, filter changes and the search-results request. The first two reset
 * paging and ask the view model to refresh with paramsChanged set. renderSearchedData builds the
 * request parameters, lets the filter view add its entries, and subscribes the shared news-feed
 * observer.
 */
package com.calnenor.app.usecase.feed.renderer

import com.calnenor.app.ui.feed.FeedViewModel
import com.calnenor.app.util.getSearchQuery
import com.calnenor.app.util.search

/**
 * Takes FeedViewModel in its main constructor,
 * All search related functions are in this class.
 *
 * It handles query submission and search filter changes.
 */
class SearchContentRenderer(private val feedVM: FeedViewModel) {
    private val repository = feedVM.repository

    fun onQueryTextSubmit(query: String) {
        // A submission goes through if the uri has no search query or its query differs from the
        // new text. Resubmitting the same text does nothing.
        if (getSearchQuery(feedVM.uri) == null || (getSearchQuery(feedVM.uri).orEmpty() != query)) {
            feedVM.uri = search(query)
            feedVM.resetPageOffset()
            feedVM.searchFilterListView?.resetFilters(false)
            feedVM.refreshFeed(
                forceRefresh = false,
                paramsChanged = true
            )
        }
    }

    fun onSearchFilterChanged() {
        feedVM.resetPageOffset()
        feedVM.refreshFeed(
            forceRefresh = false,
            paramsChanged = true
        )
    }

    /**
     * Nothing is requested when there is no filter view, since the request needs its selected
     * filter items.
     */
    fun renderSearchedData() {
        if (feedVM.searchFilterListView == null) {
            return
        }
        var offSet = feedVM.paginationListener.pageIndex.times(feedVM.paginationListener.pageSize)
        val limit = feedVM.dfpAdLoader.size
        feedVM.disposeCompositeDisposable()
        feedVM.searchFilterListView?.showSearchFilterLoader()
        // The map carries the uri's query component, when it is non-empty, and the page index. The
        // filter view then adds its own entries before the map is sent.
        HashMap<String, Any>().let {
            if (!feedVM.uri?.query.isNullOrEmpty()) {
                it["query"] = feedVM.uri?.query.orEmpty()
            }
            it["page"] = feedVM.paginationListener.pageIndex
            feedVM.searchFilterListView?.setUpFilterMap(it)
            // The loader appears only for fresh loads, not when more results are being appended.
            if (!feedVM.isLoadMore) {
                feedVM.isContentRefreshing = true
                feedVM.showLoaderLiveData.postValue(true)
            }
            feedVM.compositeDisposable.add(
                repository.getSearchedData(
                    offSet,
                    limit,
                    it,
                    feedVM.searchFilterListView!!.selectedFilterItemList,
                    feedVM.newsFeedObserver
                )
            )
        }
    }
}
