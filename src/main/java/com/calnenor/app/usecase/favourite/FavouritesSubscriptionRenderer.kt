/*
 * Builds the favourites feed of a FeedViewModel from its subscriptions and keeps it in step when
 * subscriptions are added or removed. render either reloads the subscription list through the
 * subscription manager first or goes straight to renderSubscription. renderSubscription creates
 * one SwipeSection per subscription on an IO thread and hands them to the view model on the main
 * thread. All shared state (subscriptions, components, loaders, LiveData and disposables) lives in
 * the view model, and each request calls disposeCompositeDisposable before it starts.
 */
package com.calnenor.app.usecase.favourite

import com.calnenor.app.AppLifecycleTracker
import com.calnenor.app.R
import com.calnenor.app.UpstreamApp
import com.calnenor.app.data.component.BaseComponent
import com.calnenor.app.data.component.SubscriptionComponent
import com.calnenor.app.data.component.SwipeSection
import com.calnenor.app.ui.feed.FeedViewModel
import com.calnenor.app.usecase.ErrorType
import com.calnenor.app.usecase.feed.ItemChangeRange
import com.calnenor.app.usecase.feed.SwipeSectionLoader
import com.calnenor.app.util.getIndexOf
import com.calnenor.app.util.rest.GlobalCompletableObserver
import com.calnenor.app.util.rest.GlobalDisposableSingleObserver

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FavouritesSubscriptionRenderer(
        private val feedVM: FeedViewModel
) {

    /**
     * These five fields are read once, at construction, so they keep whatever instances the view
     * model held at that moment.
     */
    private val assets = feedVM.assets
    private val displayMetrics = feedVM.displayMetrics
    private val compositeDisposable = feedVM.compositeDisposable
    private val restRepository = feedVM.repository
    private val subscriptionManager = feedVM.subscriptionManager

    /**
     * Uses postValue rather than setting value directly, so the resets at the start are safe to
     * call from any thread.
     */
    private fun renderSubscription(forceRefresh: Boolean) {
        feedVM.showErrorViewLiveData.postValue(ErrorType.NONE)
        feedVM.isContentRefreshing = true
        feedVM.showLoaderLiveData.postValue(true)
        feedVM.disposeCompositeDisposable()
        // The subscriptions are copied before the background callable runs, so changes made on the
        // main thread meanwhile don't alter this iteration.
        val subscriptions = feedVM.subscriptions.toList()
        compositeDisposable.add((Single.fromCallable<ArrayList<BaseComponent>> {
            val components: ArrayList<BaseComponent> = arrayListOf()
            // With no subscriptions the callable returns an empty list, and onSuccess still
            // refreshes the view model with it and hides the loader.
            if (subscriptions.isEmpty()) {
                return@fromCallable components
            }
            // One swipe section per subscription, each with its own loader
            subscriptions.forEach { subscription ->
                val swipeSectionLoader = SwipeSectionLoader(assets,
                        displayMetrics, restRepository, forceRefresh)
                // swipeSectionLoaders is filled on the main thread in onSuccess.
                // The checks run in this order, so a subscription matching several predicates
                // takes the first match; anything unmatched falls back to "section".
                val sectionType = if (subscription.isAuthor) "author" else if (subscription.isTag()) "tag" else if (subscription.isTopic()) "topic" else if (subscription.isCategory()) "category" else "section"
                // The label comes from the format_latest string resource with the subscription
                // name filled in.
                components.add(SwipeSection(identifier = subscription.identifier,
                        label = UpstreamApp.instance.getString(R.string.format_latest, subscription.name),
                        name = subscription.name,
                        requestType = sectionType,
                        swipeSectionLoader = swipeSectionLoader))
            }

            return@fromCallable components
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : GlobalDisposableSingleObserver<ArrayList<BaseComponent>>() {
                    override fun onSuccess(components: ArrayList<BaseComponent>) {
                        // The safe cast skips components that aren't SwipeSections and sections
                        // whose loader is null.
                        components.forEach { component ->
                            (component as? SwipeSection)?.swipeSectionLoader?.let { loader ->
                                feedVM.swipeSectionLoaders.add(loader)
                            }
                        }
                        feedVM.refreshComponents(components, null, null)
                        // The loader is hidden only while the refreshing flag is still set, and
                        // the flag is cleared at the same time.
                        if (feedVM.isContentRefreshing) {
                            feedVM.isContentRefreshing = false
                            feedVM.showLoaderLiveData.postValue(false)
                        }
                    }

                    // A failure sends the error LiveData and then hides the loader under the same
                    // guard as onSuccess.
                    override fun onError(exception: Exception) {
                        exception.printStackTrace()
                        feedVM.sendErrorLiveData()
                        if (feedVM.isContentRefreshing) {
                            feedVM.isContentRefreshing = false
                            feedVM.showLoaderLiveData.postValue(false)
                        }
                    }
                }))
    }

    /**
     * Sets LiveData values directly, so this must run on the main thread. Both outcomes call
     * renderSubscription(true), so a failed fetch still renders from the subscriptions already
     * held.
     */
    private fun renderSubscriptionFromServer() {
        feedVM.showErrorViewLiveData.value = ErrorType.NONE
        feedVM.isContentRefreshing = true
        feedVM.showLoaderLiveData.value = true
        feedVM.disposeCompositeDisposable()
        compositeDisposable.add(subscriptionManager.getFavouriteSubscriptions(null, object : GlobalDisposableSingleObserver<Boolean>() {
            override fun onSuccess(t: Boolean) {
                // On success the view model takes the manager's list before rendering.
                feedVM.subscriptions = subscriptionManager.subscriptions
                renderSubscription(true)
            }

            override fun onError(exception: Exception) {
                renderSubscription(true)
            }
        }))
    }

    /**
     * Returns without any request if the identifier, type or name is empty.
     */
    fun addSubscription(identifier: String, type: String, subType: String?, name
    : String) {
        if (identifier.isEmpty() || type.isEmpty() || name.isEmpty()) {
            return
        }

        val component = SubscriptionComponent(type = type, subType = subType, identifier = identifier, name = name)
        feedVM.disposeCompositeDisposable()
        feedVM.showLoaderLiveData.value = true
        compositeDisposable.add(subscriptionManager.addSubscription(component,
                observer = object : GlobalDisposableSingleObserver<SubscriptionComponent>() {
                    override fun onSuccess(respComponent: SubscriptionComponent) {
                        feedVM.showLoaderLiveData.value = false
                        // Appends the component returned by the server, not the locally built one,
                        // then saves the list. The feed components are not rebuilt here; a 0 is
                        // posted to itemChangeLiveData and the refresh flag is set instead.
                        feedVM.subscriptions.add(respComponent)
                        subscriptionManager.saveSubscriptions(feedVM.subscriptions)
                        AppLifecycleTracker.shouldRefreshFavourites = true
                        feedVM.itemChangeLiveData.postValue(0)
                    }

                    // On failure only the loader is hidden; nothing is added or saved.
                    override fun onError(exception: Exception) {
                        exception.printStackTrace()
                        feedVM.showLoaderLiveData.value = false
                    }
                }))
    }

    /**
     * Finds the subscription by identifier, type and subType, and returns without a request if it
     * is absent or an argument is empty.
     */
    fun removeSubscription(identifier: String, type: String, subType: String?, singular: Boolean = false) {
        if (identifier.isEmpty() || type.isEmpty()) {
            return
        }

        val itemIndex = feedVM.subscriptions.getIndexOf(identifier, type, subType)
        if (itemIndex < 0) {
            return
        }

        val component = feedVM.subscriptions[itemIndex]
        feedVM.showLoaderLiveData.postValue(true)
        subscriptionManager.deleteSubscription(component, object : GlobalCompletableObserver() {
            override fun onSuccess() {
                feedVM.showLoaderLiveData.postValue(false)
                // The index is looked up again because the list may have changed while the delete
                // ran. If the entry is gone, nothing more happens.
                val itemIndex = feedVM.subscriptions.getIndexOf(identifier, type, subType)
                if (itemIndex < 0) {
                    return
                }
                // Reuses the subscription index in components, which relies on one component per
                // subscription in the same order, as renderSubscription builds them. For example,
                // removing B from [A, B, C] uses index 1 in both lists, and B's loader is cleared
                // first.
                if (!singular) {
                    val baseComponent = feedVM.components[itemIndex]
                    if (baseComponent is SwipeSection) {
                        baseComponent.swipeSectionLoader?.let { swipeSectionLoader ->
                            swipeSectionLoader.onCleared()
                            feedVM.swipeSectionLoaders.remove(swipeSectionLoader)
                        }
                    }
                    feedVM.components.removeAt(itemIndex)
                }
                feedVM.subscriptions.removeAt(itemIndex)
                subscriptionManager.saveSubscriptions(feedVM.subscriptions)

                // A non-singular removal posts a one-item range at the removed index and shows the
                // FAVORITE error once both lists are empty. A singular removal leaves components
                // alone and only flags a refresh.
                if (!singular) {
                    feedVM.itemRemoveLiveData.postValue(ItemChangeRange(itemIndex, 1))
                    if (feedVM.components.isEmpty() && feedVM.subscriptions.isEmpty()) {
                        feedVM.showErrorViewLiveData.postValue(ErrorType.FAVORITE)
                    }
                } else {
                    AppLifecycleTracker.shouldRefreshFavourites = true
                    feedVM.itemChangeLiveData.postValue(0)
                }
            }

            override fun onError(exception: Exception) {
                feedVM.showLoaderLiveData.postValue(false)
            }
        })
    }

    /**
     * The empty check runs right after the asynchronous load starts, so it sees the subscriptions
     * held before that load finishes.
     */
    fun render(forceRefresh: Boolean) {
        if (forceRefresh) {
            renderSubscriptionFromServer()
        } else {
            renderSubscription(false)
        }
        if (feedVM.subscriptions.isEmpty()) {
            feedVM.showErrorViewLiveData.value = ErrorType.FAVORITE
        }
    }

}
