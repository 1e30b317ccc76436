/*
 * Loads one horizontally swiped feed section in three stages: placeholder fill, first page fetch
 * and paged load-more. loadPlaceholders empties the section and fills it with enough placeholders
 * to cover the screen width. loadFeed then asks GlobalRepository for the first page, and the
 * pagination listener calls loadMoreFeed as the user scrolls. The flags placeholderLoading,
 * contentLoading and isLoadMore together form isContentLoading, which gates pagination, and every
 * outcome is reported to the registered SectionFeedLoaderObserver. Each new request first clears
 * the shared CompositeDisposable, so an older pending request is cancelled before the next one
 * starts.
 */
package com.calnenor.app.usecase.feed

import android.util.DisplayMetrics

import com.calnenor.app.data.component.BaseComponent
import com.calnenor.app.data.component.DefaultHorizontalTeaserPlaceholder
import com.calnenor.app.data.component.JobHorizontalTeaserPlaceholder
import com.calnenor.app.data.component.LoadMore
import com.calnenor.app.data.component.SwipeSection
import com.calnenor.app.data.rest.GlobalRepository
import com.calnenor.app.util.Assets
import com.calnenor.app.util.isOnline
import com.calnenor.app.util.lastItem
import com.calnenor.app.util.rest.CachePolicy
import com.calnenor.app.util.rest.GlobalDisposableSingleObserver
import com.calnenor.app.util.ui.recycler.PaginationListener

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlin.math.ceil

/**
 * forceRefresh is used by a single loadFeed call, which makes that fetch use NO_CACHE when online
 * and then sets the flag back to false.
 */
class SwipeSectionLoader(
    private val assets: Assets,
    private val displayMetrics: DisplayMetrics,
    private val repository: GlobalRepository,
    var forceRefresh: Boolean = false
) {

    /**
     * Because of the dispose() calls in this class, this holds at most one subscription at a time.
     * It is cleared rather than disposed, so it accepts new subscriptions afterwards.
     */
    private var compositeDisposable = CompositeDisposable()
    private var swipeSection: SwipeSection? = null
    /**
     * The first loadFeed after a reset sets this, and loadMoreFeed reuses it, so later pages are
     * read with the same cache policy as the first page. resetPageOffset clears it.
     */
    private var loadMoreCachePolicy: CachePolicy? = null

    private var isLoadMore = false
    private var placeholderLoading = false
    private var contentLoading = false
    /**
     * isLoading mirrors isContentLoading, so the listener does not ask for more items while
     * placeholders, the first page or another page are loading. loadMoreItems does nothing until a
     * load method has stored a section.
     */
    val paginationListener: PaginationListener = object : PaginationListener() {

        override val isLoading: Boolean get() {
            return isContentLoading
        }

        override fun loadMoreItems() {
            swipeSection?.let {
                loadMoreFeed(it)
            }
        }
    }
    /**
     * clear() cancels pending work but keeps the container usable. dispose() would make later add
     * calls dispose their subscriptions at once.
     */
    private fun dispose() {
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.clear()
        }
    }

    /**
     * A fresh instance is returned on each call. An unknown sectionType gives null, so
     * loadPlaceholders then adds nothing.
     */
    private fun getPlaceholder(sectionType: String): BaseComponent? =
        when (sectionType) {
            "job" -> JobHorizontalTeaserPlaceholder()
            "default" -> DefaultHorizontalTeaserPlaceholder()
            else -> null
        }

    // Number of placeholders needed to fill the screen width (job teasers are stacked four high)
    private fun getPlaceholderNumber(sectionType: String): Int =
        when (sectionType) {
            "job" -> (ceil(displayMetrics.widthPixels.toFloat() / assets.dimens.dp211) * 4.0f).toInt()
            "default" -> ceil(displayMetrics.widthPixels.toFloat() / assets.dimens.dp280).toInt()
            else -> 0
        }

    /**
     * Picks the repository call from requestType. A requestType outside these five makes no
     * request and triggers no observer callback.
     */
    private fun requestApi(
        swipeSection: SwipeSection,
        cachePolicy: CachePolicy,
        loadMore: Boolean
    ) {

        // For load-more, the trailing LoadMore marker sits at lastIndex, which equals the count of
        // real items before it. For example, 10 items plus the marker give lastIndex 10. When
        // loadMore is false, && short-circuits, so last() is never called on a possibly empty
        // list.
        val itemCount: Int = if (loadMore && swipeSection.components.last() is LoadMore)
            swipeSection.components.lastIndex
        else
            0

        when (swipeSection.requestType) {

            "section", "category" -> {
                dispose()
                compositeDisposable.add(
                    repository.getSearchedSectionCarousel(
                        swipeSection,
                        swipeSection.identifier,
                        paginationListener.pageIndex,
                        loadMore,
                        cachePolicy,
                        getObserver(loadMore, itemCount, swipeSection)
                    )
                )
            }
            "topic" -> {
                dispose()
                compositeDisposable.add(
                    repository.getSearchedTopicCarousel(
                        swipeSection,
                        swipeSection.identifier,
                        paginationListener.pageIndex,
                        loadMore,
                        cachePolicy,
                        getObserver(loadMore, itemCount, swipeSection)
                    )
                )
            }
            "author" -> {
                dispose()
                compositeDisposable.add(
                    repository.getAuthorCarousel(
                        swipeSection,
                        swipeSection.identifier,
                        paginationListener.pageIndex,
                        loadMore,
                        cachePolicy,
                        getObserver(loadMore, itemCount, swipeSection)
                    )
                )
            }
            "tag" -> {
                dispose()
                compositeDisposable.add(
                    repository.getSearchedTagCarousel(
                        swipeSection,
                        swipeSection.identifier,
                        paginationListener.pageIndex,
                        loadMore,
                        cachePolicy,
                        getObserver(loadMore, itemCount, swipeSection)
                    )
                )
            }
            "job" -> {
                // The job request passes a placeholder-sized count instead of pageIndex, so it
                // does not page the way the other types do.
                dispose()
                compositeDisposable.add(
                    repository.getJobSection(
                        swipeSection,
                        getPlaceholderNumber("job"),
                        cachePolicy,
                        getObserver(loadMore, itemCount, swipeSection)
                    )
                )
            }
        }
    }

    /**
     * Returns pagination to page 0 with no known totals. Only loadPlaceholders calls this.
     */
    private fun resetPageOffset() {
        isLoadMore = false
        loadMoreCachePolicy = null
        paginationListener.apply {
            pageIndex = 0
            pageSize = 0
            pageOffset = 0
            totalItems = 0
        }
    }

    val isContentLoading: Boolean
        get() = placeholderLoading || contentLoading || isLoadMore

    var observer: SectionFeedLoaderObserver<SwipeSection>? = null

    /**
     * Returns early while placeholders are being built, or when the section already holds real
     * content. So only an empty section or one with only placeholders is fetched.
     */
    fun loadFeed(swipeSection: SwipeSection) {
        this.swipeSection = swipeSection
        if (placeholderLoading || (swipeSection.components.isNotEmpty() && !swipeSection.hasOnlyPlaceHolders())) {
            return
        }
        placeholderLoading = false
        contentLoading = true
        // Offline takes precedence over forceRefresh, so a forced refresh without a network still
        // reads the cache.
        val cachePolicy: CachePolicy = when {
            !isOnline() -> CachePolicy.FORCE_CACHE
            forceRefresh -> CachePolicy.NO_CACHE
            else -> CachePolicy.NORMAL
        }
        if (loadMoreCachePolicy == null) {
            loadMoreCachePolicy = cachePolicy
        }
        forceRefresh = false
        requestApi(swipeSection, cachePolicy, false)

    }

    /**
     * The guards skip the call during the placeholder build, on an empty section, and when a
     * LoadMore marker is already last, which means a page request is still pending.
     */
    fun loadMoreFeed(swipeSection: SwipeSection) {
        this.swipeSection = swipeSection
        if (placeholderLoading || swipeSection.components.isEmpty() || swipeSection.components.lastItem() is LoadMore) {
            return
        }
        isLoadMore = true
        // The marker is appended before the request and announced to the observer. It also makes
        // itemCount in requestApi point at the marker's index.
        swipeSection.components.add(LoadMore(0))
        paginationListener.apply {
            // The page index is advanced before the request. The observer rolls it back on error
            // or on an empty page.
            pageIndex += 1
        }
        observer?.onSectionLoadMoreStarted(swipeSection)
        // This reuses the first page's policy. It falls back to checking connectivity only when no
        // first load has set one since the last reset.
        val cachePolicy = if (loadMoreCachePolicy != null) {
            loadMoreCachePolicy!!
        } else if (!isOnline()) {
            CachePolicy.FORCE_CACHE
        } else {
            CachePolicy.NORMAL
        }
        requestApi(swipeSection, cachePolicy, true)
    }

    /**
     * Cancels any pending request, resets pagination and empties the section. placeholderLoading
     * then blocks loadFeed and loadMoreFeed until the placeholder list arrives or fails.
     */
    fun loadPlaceholders(swipeSection: SwipeSection) {
        this.swipeSection = swipeSection

        dispose()
        contentLoading = false
        resetPageOffset()
        placeholderLoading = true

        swipeSection.components.clear()

        // The list is built on the IO scheduler and delivered on the main thread, so components is
        // changed only on the main thread.
        compositeDisposable.add(Single.fromCallable {
            val sections = ArrayList<BaseComponent>()
            // Example: if the width is 3.2 times dp211, ceil gives 4, and times 4 that makes 16
            // job placeholders. A width of 3.2 times dp280 gives 4 default placeholders.
            for (i in 0 until getPlaceholderNumber(swipeSection.sectionType)) {
                getPlaceholder(swipeSection.sectionType)?.let {
                    sections.add(it)
                }
            }
            return@fromCallable sections
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : GlobalDisposableSingleObserver<ArrayList<BaseComponent>>() {
                override fun onSuccess(response: ArrayList<BaseComponent>) {
                    swipeSection.components.addAll(response)
                    placeholderLoading = false
                    observer?.run {
                        onPlaceholderLoaded(swipeSection)
                    }
                }

                override fun onError(exception: Exception) {
                    placeholderLoading = false
                    observer?.run {
                        onLoadFailed(exception, swipeSection, 0)
                    }
                }
            }))
    }

    fun notifyDataSetChanged() {
        observer?.notifyDataSetChanged()
    }

    /**
     * Clears the observer so no callbacks arrive afterwards. Pagination counters and
     * loadMoreCachePolicy are left as they are.
     */
    fun onCleared() {
        dispose()
        placeholderLoading = false
        contentLoading = false
        swipeSection = null
        forceRefresh = false
        observer = null
    }

    fun onSaveInstanceState() {
        observer?.onSavedInstanceState()
    }

    fun onRestoreInstanceState() {
        observer?.onRestoreInstanceState()
    }

    /**
     * Each request gets its own observer, which keeps that request's loadMore flag, itemCount and
     * section.
     */
    private fun getObserver(
        loadMore: Boolean,
        itemCount: Int,
        swipeSection: SwipeSection
    ): GlobalDisposableSingleObserver<SwipeSection> {

        return object : GlobalDisposableSingleObserver<SwipeSection>() {

            override fun onSuccess(response: SwipeSection) {
                paginationListener.apply {
                    // Missing size, offset or total values from the response become 0.
                    pageSize = response.size ?: 0
                    pageOffset = response.offset ?: 0
                    totalItems = response.total ?: 0
                }
                isLoadMore = false
                contentLoading = false
                if (loadMore) {
                    // Items added by this page. For example, 10 existing items and a response
                    // holding 25 components give 15.
                    val newItemCount = response.components.size - itemCount
                    observer?.run {
                        onSectionLoadMoreSuccess(response, itemCount, newItemCount)
                    }
                    // An empty page undoes the increment from loadMoreFeed, so the next scroll
                    // requests the same page again.
                    if (newItemCount == 0 && paginationListener.pageIndex > 0) {
                        paginationListener.pageIndex -= 1
                    }

                } else {
                    observer?.run {
                        onSectionLoadSuccess(response)
                    }
                }
            }

            override fun onError(exception: Exception) {
                // A failed load-more undoes its page increment. A failed first load leaves
                // pageIndex as it is.
                if (loadMore && paginationListener.pageIndex > 0) {
                    paginationListener.pageIndex -= 1
                }
                isLoadMore = false
                contentLoading = false
                observer?.run {
                    // The third argument tells which stage failed: 0 comes from the placeholder
                    // build, 1 from the first page and 2 from load-more.
                    onLoadFailed(exception, swipeSection, if (loadMore) 2 else 1)
                }
            }
        }
    }
}
