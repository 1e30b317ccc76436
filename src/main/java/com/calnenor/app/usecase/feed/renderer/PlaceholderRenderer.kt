/*
 * Builds a list of placeholder teasers sized to the screen height, shows it, and then starts real
 * content loading. render() runs the build on an io thread and receives the result on the main
 * thread. On success the result replaces the cached placeholders list, is pushed to
 * feedVM.refreshComponents, and content rendering starts. On error, content rendering starts
 * anyway. Access to the cache is synchronized on the list itself because it is read during the
 * build and written in the observer.
 */
package com.calnenor.app.usecase.feed.renderer

import app.callable.CallableDispatcher
import com.calnenor.app.data.component.BaseComponent
import com.calnenor.app.data.component.Label
import com.calnenor.app.data.component.LatestNewsTeaserPlaceholder
import com.calnenor.app.ui.feed.FeedViewModel
import com.calnenor.app.util.rest.GlobalDisposableSingleObserver

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Callable

/**
 * Takes FeedViewModel in its main constructor,
 * All placeholders related functions are in this class.
 */
class PlaceholderRenderer(private val feedVM: FeedViewModel) {

    private val assets = feedVM.assets
    private val displayMetrics = feedVM.displayMetrics
    private val compositeDisposable = feedVM.compositeDisposable

    /**
     * This is the cache of the last successful build. Once it is filled, later builds copy it
     * instead of recomputing.
     */
    val placeholders = ArrayList<BaseComponent>()

    private fun getPlaceholder(): BaseComponent = LatestNewsTeaserPlaceholder()

    /**
     * The Callable comes from CallableDispatcher, given this renderer and 0, and is cast unchecked
     * to the list type.
     */
    private fun getPlaceholderCallable(): Callable<ArrayList<BaseComponent>> {
        return CallableDispatcher(this, 0) as Callable<ArrayList<BaseComponent>>
    }

    companion object {
        @JvmStatic
        fun buildPlaceholders(renderer: PlaceholderRenderer) = renderer.createPlaceholderList()
    }

    private fun createPlaceholderList(): ArrayList<BaseComponent> {
        var placeholderList = ArrayList<BaseComponent>()

        // Returns a copy rather than the cached list, so callers can change their result without
        // touching the cache.
        synchronized(placeholders) {
            if (placeholders.isNotEmpty()) {
                placeholderList.addAll(placeholders)
                return placeholderList
            }
        }

        placeholderList.add(Label(""))

        // Integer division drops any partial row, and the +1 adds one more teaser to cover it. A
        // height of 1920 px with dp90 of 270 gives 7 + 1 = 8 teasers after the empty label.
        val numberOfGridItems = numbersOfPlaceholders() + 1

        for (i in 0 until numberOfGridItems)
            placeholderList.add(getPlaceholder())
        return placeholderList
    }

    private fun getPlaceholderObserver(forceRefresh: Boolean) = object :
        GlobalDisposableSingleObserver<ArrayList<BaseComponent>>() {

        override fun onError(error: Exception) {
            feedVM.startContentRendering(forceRefresh)
        }

        // The cache is replaced in full, not merged. The cached list itself, not the delivered
        // copy, is what goes to refreshComponents.
        override fun onSuccess(components: ArrayList<BaseComponent>) {
            synchronized(placeholders) {
                placeholders.clear()
                placeholders.addAll(components)
            }
            feedVM.refreshComponents(placeholders, null, null)
            feedVM.startContentRendering(forceRefresh)
        }
    }

    private fun numbersOfPlaceholders(): Int {
        return displayMetrics.heightPixels / (assets.dimens.dp90)
    }

    fun render(forceRefresh: Boolean) {
        compositeDisposable.add(
            Single.fromCallable(getPlaceholderCallable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(getPlaceholderObserver(forceRefresh))
        )
    }
}
