/*
 * Starts the repository request that matches the feed's current uri and hands the results to the
 * view model's shared news-feed observer. The public render() method tests uri predicates in a
 * fixed order and calls exactly one private method, or none. Each private method calls
 * feedVM.disposeCompositeDisposable() and then adds its new subscription to the view model's
 * composite disposable, so a new render replaces the previous request. Results are not returned.
 * They arrive through feedVM.newsFeedObserver.
 */
package com.calnenor.app.usecase.feed.renderer

import com.calnenor.app.ui.feed.FeedViewModel
import com.calnenor.app.util.getEncodedAuthorId
import com.calnenor.app.util.getTagSearchId
import com.calnenor.app.util.isAuthor
import com.calnenor.app.util.isFront
import com.calnenor.app.util.isLatestNews
import com.calnenor.app.util.isSection
import com.calnenor.app.util.isTag
import com.calnenor.app.util.isTagSearch
import com.calnenor.app.util.isTopic
import com.calnenor.app.util.rest.CachePolicy

/**
 * Takes FeedViewModel in its main constructor,
 * All data fetching related functions are in this class.
 *
 * It has content uri related functions.
 */
class EditionContentRenderer(private val feedVM: FeedViewModel) {

    /**
     * Read once at construction, so this is whichever composite disposable the view model held
     * when this renderer was built.
     */
    private val compositeDisposable = feedVM.compositeDisposable
    private val repository = feedVM.repository

    /**
     * Requests one page of an author's content. The loader and refreshing flag are set only for
     * the first page, so later pages load without showing the full loader.
     */
    private fun renderAuthor(cachePolicy: CachePolicy) {
        if (feedVM.paginationListener.pageIndex == 0) {
            feedVM.isContentRefreshing = true
            feedVM.showLoaderLiveData.postValue(true)
        }
        // The offset is the number of items to skip: page index 2 with page size 20 gives 40. The
        // limit argument passed below is dfpAdLoader.size, not the page size.
        var offSet = feedVM.paginationListener.pageIndex.times(feedVM.paginationListener.pageSize)
        feedVM.disposeCompositeDisposable()
        compositeDisposable.add(
            repository.getAuthor(
                getEncodedAuthorId(feedVM.uri),
                offSet,
                feedVM.dfpAdLoader.size,
                feedVM.paginationListener.pageIndex,
                cachePolicy,
                feedVM.newsFeedObserver
            )
        )
    }

    /**
     * The front page is not paged: it always raises the refreshing flag and loader and sends no
     * offset or page index.
     */
    private fun renderFront(cachePolicy: CachePolicy) {
        feedVM.isContentRefreshing = true
        feedVM.showLoaderLiveData.postValue(true)
        feedVM.disposeCompositeDisposable()
        compositeDisposable.add(
            repository.getFront(
                cachePolicy,
                feedVM.newsFeedObserver
            )
        )
    }

    /**
     * Unlike the other paged requests, this never raises the loader or refreshing flag. It also
     * passes lastClusterHeadDate along with the offset and page.
     */
    private fun renderLatestNews(cachePolicy: CachePolicy) {
        var offSet = feedVM.paginationListener.pageIndex.times(feedVM.paginationListener.pageSize)
        feedVM.disposeCompositeDisposable()
        compositeDisposable.add(
            repository.getLatestNews(
                offSet,
                feedVM.dfpAdLoader.size,
                feedVM.lastClusterHeadDate,
                feedVM.paginationListener.pageIndex,
                cachePolicy,
                feedVM.newsFeedObserver
            )
        )
    }

    /**
     * The section, tag and topic requests all take their id from getTagSearchId on the same uri.
     * They differ only in which repository call receives it.
     */
    private fun renderSearchedSection(cachePolicy: CachePolicy) {
        if (feedVM.paginationListener.pageIndex == 0) {
            feedVM.isContentRefreshing = true
            feedVM.showLoaderLiveData.postValue(true)
        }
        val offSet = feedVM.paginationListener.pageIndex.times(feedVM.paginationListener.pageSize)
        feedVM.disposeCompositeDisposable()
        compositeDisposable.add(
            repository.getSearchedSection(
                getTagSearchId(feedVM.uri),
                offSet,
                feedVM.dfpAdLoader.size,
                feedVM.paginationListener.pageIndex,
                cachePolicy,
                feedVM.newsFeedObserver
            )
        )
    }

    private fun renderSearchedTag(cachePolicy: CachePolicy) {
        if (feedVM.paginationListener.pageIndex == 0) {
            feedVM.isContentRefreshing = true
            feedVM.showLoaderLiveData.postValue(true)
        }
        val offSet = feedVM.paginationListener.pageIndex.times(feedVM.paginationListener.pageSize)
        feedVM.disposeCompositeDisposable()
        compositeDisposable.add(
            repository.getSearchedTag(
                getTagSearchId(feedVM.uri),
                offSet,
                feedVM.dfpAdLoader.size,
                feedVM.paginationListener.pageIndex,
                cachePolicy,
                feedVM.newsFeedObserver
            )
        )
    }

    private fun renderSearchedTopic(cachePolicy: CachePolicy) {
        if (feedVM.paginationListener.pageIndex == 0) {
            feedVM.isContentRefreshing = true
            feedVM.showLoaderLiveData.postValue(true)
        }
        val offSet = feedVM.paginationListener.pageIndex.times(feedVM.paginationListener.pageSize)
        feedVM.disposeCompositeDisposable()
        compositeDisposable.add(
            repository.getSearchedTopic(
                getTagSearchId(feedVM.uri),
                offSet,
                feedVM.dfpAdLoader.size,
                feedVM.paginationListener.pageIndex,
                cachePolicy,
                feedVM.newsFeedObserver
            )
        )
    }

    /**
     * Returns true for front, latest-news, tag-search or author uris. It uses isTagSearch, whereas
     * render() branches on isTag, isTopic and isSection.
     */
    fun isPageContentUri() =
        isFront(feedVM.uri) || isLatestNews(feedVM.uri) || isTagSearch(feedVM.uri) || isAuthor(
            feedVM.uri
        )

    fun render(cachePolicy: CachePolicy) {
        // The first matching predicate wins, so this order decides which request a uri that
        // satisfies several checks gets. If no predicate matches, nothing is requested and no
        // loader is shown.
        when {
            isFront(feedVM.uri) -> renderFront(cachePolicy)
            isLatestNews(feedVM.uri) -> renderLatestNews(cachePolicy)
            isTag(feedVM.uri) -> renderSearchedTag(cachePolicy)
            isTopic(feedVM.uri) -> renderSearchedTopic(cachePolicy)
            isSection(feedVM.uri) -> renderSearchedSection(cachePolicy)
            isAuthor(feedVM.uri) -> renderAuthor(cachePolicy)
        }
    }
}
