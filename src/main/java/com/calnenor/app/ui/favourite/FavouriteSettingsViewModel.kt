/*
 * Holds the flat row list for the favourite settings screen and keeps it in step with add, remove,
 * reorder and search requests made through SubscriptionManager. loadItems fills the list once,
 * either from the manager's cached lists or after fetchFavorites, and renderComponents runs a
 * callable on the io scheduler before signalling a refresh on the main thread. The layout is
 * header, following label, subscriptions or an empty message, notification settings, then popular
 * topics, authors and companies. Each edit derives positions from itemOffset against that layout
 * and reports them as remove, insert or change ranges through SingleLiveEvents, while the view
 * reads components directly.
 */
package com.calnenor.app.ui.favourite

import android.os.Handler
import android.os.Looper
import android.view.View
import app.callable.CallableDispatcher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnenor.app.R
import com.calnenor.app.UpstreamApp
import com.calnenor.app.data.component.BaseComponent
import com.calnenor.app.data.component.FavouriteSettingsHeader
import com.calnenor.app.data.component.Label
import com.calnenor.app.data.component.MessageData
import com.calnenor.app.data.component.NotificationSettings
import com.calnenor.app.data.component.ReadMore
import com.calnenor.app.data.component.Spacing
import com.calnenor.app.data.component.SubscriptionComponent
import com.calnenor.app.domain.subscription.SubscriptionManager
import com.calnenor.app.usecase.favourite.FavoriteList
import com.calnenor.app.usecase.feed.ItemChangeRange
import com.calnenor.app.util.Assets
import com.calnenor.app.util.getIndexOf
import com.calnenor.app.util.getIndexOfSubscriptionComponent
import com.calnenor.app.util.rest.GlobalCompletableObserver
import com.calnenor.app.util.rest.GlobalDisposableSingleObserver
import com.calnenor.app.util.ui.viewmodel.SingleLiveEvent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.Callable
import javax.inject.Inject

class FavouriteSettingsViewModel @Inject constructor(private val assets: Assets,
                                                     val viewHolderFactory: FavoriteSettingsViewHolderFactory,
                                                     private val subscriptionManager: SubscriptionManager) : ViewModel() {

    /**
     * Emitted after each successful add, remove or swap, once subscriptions has been saved through
     * the manager.
     */
    var subscriptionChangedLiveData = SingleLiveEvent<Boolean>()
    val showLoaderLiveData = SingleLiveEvent<Boolean>()
    val itemInsertLiveData = SingleLiveEvent<ItemChangeRange>()
    val subscriptionComponentAddedLiveData = SingleLiveEvent<String>()
    val subscriptionComponentAddFailedLiveData = SingleLiveEvent<String>()
    val itemChangeLiveData = SingleLiveEvent<ItemChangeRange>()
    val navigateToNotificationSettingsLiveData = SingleLiveEvent<Boolean>()
    val showSearchPopupLiveData = SingleLiveEvent<Boolean>()
    /**
     * Carries a row index within searchedComponents rather than within components; as a
     * MutableLiveData it keeps its last value for new observers.
     */
    val searchedItemChangeLiveData = MutableLiveData<Int>()
    val itemRemoveLiveData = SingleLiveEvent<ItemChangeRange>()

    /**
     * Adapter list in display order: position 0 is the header, 1 the following label, and
     * subscription rows start at itemOffset, so indices here are used directly as adapter
     * positions.
     */
    val components = ArrayList<BaseComponent>()
    val searchedComponents = ArrayList<SubscriptionComponent>()
    /**
     * Mirrors the following section: subscriptions[i] is drawn at components[itemOffset + i],
     * which the add, remove and swap handlers rely on.
     */
    var subscriptions = ArrayList<SubscriptionComponent>()
    /**
     * Subscriptions added since this ViewModel was created; a successful remove drops the entry
     * again.
     */
    var addedSubscriptions = ArrayList<SubscriptionComponent>()
    private var popularTopics = ArrayList<SubscriptionComponent>()
    private var popularAuthors = ArrayList<SubscriptionComponent>()
    private var popularCompanies = ArrayList<SubscriptionComponent>()

    /**
     * Sits at itemOffset in place of subscription rows when none exist; whether it is in
     * components is how a successful add detects the empty state.
     */
    private val message = MessageData(UpstreamApp.instance.getString(R.string.favourite_settings_empty_message))
    /**
     * Row placed right after the last subscription, present only while subscriptions is non-empty.
     */
    private val notificationSettings =
        NotificationSettings(UpstreamApp.instance.getString(R.string.notification_settings_navigation_link_text))
    // Header and "following" label come before the first subscription item
    private val itemOffset = 2
    // Number of popular items shown before a "read more" entry
    private val subListIndex = 3
    /**
     * Held weakly so the ViewModel does not keep the View alive after its screen goes away.
     */
    var weakAnchorView: WeakReference<View>? = null


    private val compositeDisposable = CompositeDisposable()
    private var searchDisposable: Disposable? = null
    val refreshComponentsLiveData = SingleLiveEvent<Boolean>()


    /**
     * buildComponents only appends, so a second build would duplicate rows; once the list exists
     * later calls just ask the view to redraw. When all three popular lists are empty the cached
     * data is treated as not loaded and a fetch starts behind the loader.
     */
    fun loadItems() {
        if (components.isNotEmpty()){
            refreshComponentsLiveData.value = true
            return
        }

        subscriptions = subscriptionManager.subscriptions
        popularTopics = ArrayList(subscriptionManager.topTopics)
        popularAuthors = ArrayList(subscriptionManager.topAuthors)
        popularCompanies = ArrayList(subscriptionManager.topCompanies)
        if (popularTopics.size > 0 || popularAuthors.size > 0 || popularCompanies.size > 0) {
            renderComponents()
            showLoaderLiveData.value = false
        } else {
            showLoaderLiveData.value = true
            fetchFavorites()
        }
    }

    /**
     * With 5 authors this adds the label, the first 3 authors and a ReadMore; with 2 it adds the
     * label, both and a dp36 spacing. ReadMore appears only above subListIndex items, so expanding
     * it always has rows to insert.
     */
    private fun addPopularAuthorsViewComponents() {
        components.add(Label(UpstreamApp.instance.
        getString(R.string.favourite_settings_label_popular_authors), 2))
        if (popularAuthors.size > subListIndex) {
            components.addAll(popularAuthors.subList(0, subListIndex))
            components.add(ReadMore(UpstreamApp.instance.getString(R.string.read_more_authors)))
        } else {
            components.addAll((popularAuthors))
            components.add(Spacing(assets.colors.white, assets.dimens.dp36))
        }
    }

    /**
     * Same split as the other popular sections, followed by a dp24 spacing that closes the list.
     */
    private fun addPopularCompaniesViewComponents() {
        components.add(Label(UpstreamApp.instance.
        getString(R.string.favourite_settings_label_popular_companies), 2))
        if (popularCompanies.size > subListIndex) {
            components.addAll(popularCompanies.subList(0, subListIndex))
            components.add(ReadMore(UpstreamApp.instance.getString(R.string.read_more_companies)))
        } else {
            components.addAll((popularCompanies))
            components.add(Spacing(assets.colors.white, assets.dimens.dp36))
        }
        components.add(Spacing(assets.colors.white, assets.dimens.dp24))
    }

    private fun addPopularTopicsViewComponents() {
        components.add(Label(UpstreamApp.instance.
        getString(R.string.favourite_settings_label_popular_topics), 2))
        if (popularTopics.size > subListIndex) {
            components.addAll(popularTopics.subList(0, subListIndex))
            components.add(ReadMore(UpstreamApp.instance.getString(R.string.read_more_topics)))
        } else {
            components.addAll((popularTopics))
            components.add(Spacing(assets.colors.white, assets.dimens.dp36))
        }

    }

    /**
     * Either the message or every subscription plus the notification row follows the label, never
     * both.
     */
    private fun addSubscriptionViewComponents() {
        components.add(Label(UpstreamApp.instance.
        getString(R.string.favourite_settings_label_following), 2))
        if (subscriptions.isEmpty()) {
            components.add(message)
        } else {
            components.addAll(subscriptions)
            components.add(notificationSettings)
        }
    }

    /**
     * clear() rather than dispose() leaves the container usable for later add calls; every
     * disposable already inside is disposed, including pending add and delete requests.
     */
    private fun disposeCompositeDisposable() {
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.clear()
        }
    }

    /**
     * The search is held outside compositeDisposable, so the clear() call in render never cancels
     * a running search.
     */
    private fun disposeSearchDisposable() {
        searchDisposable?.let {
            if (!it.isDisposed) {
                searchDisposable?.dispose()
            }
        }
    }

    /**
     * The manager's lists are re-read only on success; on failure the loader is hidden and
     * components stays empty, so the next loadItems call fetches again.
     */
    private fun fetchFavorites() {
        compositeDisposable.add(
            subscriptionManager.getFavorites(object : GlobalDisposableSingleObserver<FavoriteList>() {
                override fun onSuccess(t: FavoriteList) {
                    subscriptions = subscriptionManager.subscriptions
                    popularTopics = ArrayList(subscriptionManager.topTopics)
                    popularAuthors = ArrayList(subscriptionManager.topAuthors)
                    popularCompanies = ArrayList(subscriptionManager.topCompanies)
                    renderComponents()
                    showLoaderLiveData.value = false
                }
                override fun onError(e: Exception) {
                    showLoaderLiveData.value = false
                }
            }))
    }

    private fun onAddSubscriptionItem(c: SubscriptionComponent) {
        // Pending requests stay subscribed so their results still update the local lists.
        showLoaderLiveData.value = true
        compositeDisposable.add(subscriptionManager
            .addSubscription(c,
                observer = object : GlobalDisposableSingleObserver<SubscriptionComponent>() {
                    override fun onSuccess(respComponent: SubscriptionComponent) {
                        // remove returns true only when the message row was present, meaning this
                        // is the first subscription.
                        val subscriptionComponentExists = components.remove(message)
                        if (subscriptionComponentExists) {
                            itemRemoveLiveData.value =
                                ItemChangeRange(itemOffset, 1)
                        }
                        // End of the following section before insertion: with three subscriptions
                        // the new row goes to 5 and notification settings moves from 5 to 6; with
                        // none, the message was just removed and the row goes to 2.
                        val index = itemOffset + subscriptions.size
                        // When the add came from the search popup, the row for c elsewhere in the
                        // list is refreshed; its index is looked up before the insert below shifts
                        // later rows.
                        if (showSearchPopupLiveData.value == true) {
                            val itemIndex = getIndexOfSubscriptionComponent(components, c)
                            itemChangeLiveData.value = ItemChangeRange(itemIndex, 1)
                        }
                        components.add(index, respComponent)
                        // The notification row was absent while the list was empty, so it goes
                        // right after the first subscription and the insert range covers both
                        // rows.
                        if (subscriptionComponentExists) {
                            components.add(index + 1, notificationSettings)
                        }

                        subscriptions.add(respComponent)
                        subscriptionManager.saveSubscriptions(subscriptions)
                        addedSubscriptions.add(respComponent)
                        subscriptionChangedLiveData.value = true
                        showLoaderLiveData.value = false
                        itemInsertLiveData.value = ItemChangeRange(index, if(subscriptionComponentExists) 2 else 1)
                        subscriptionComponentAddedLiveData.value = respComponent.name
                    }

                    override fun onError(e: Exception) {
                        e.printStackTrace()
                        showLoaderLiveData.value = false
                        // Redraws the row of c so it reflects the unchanged state, and the
                        // matching search row when the popup is shown.
                        val itemIndex = getIndexOfSubscriptionComponent(components, c)
                        itemChangeLiveData.value = ItemChangeRange(itemIndex, 1)
                        if (showSearchPopupLiveData.value == true) {
                            val searchListItemIndex = getIndexOfSubscriptionComponent(searchedComponents, c)
                            searchedItemChangeLiveData.value = searchListItemIndex
                        }
                        subscriptionComponentAddFailedLiveData.value = c.name
                    }
                }))
    }

    private fun onRemoveSubscriptionItem(c: SubscriptionComponent, d: Int) {
        // Index within subscriptions, not an adapter position; d is used only to redraw the tapped
        // row when c is not followed or the request fails.
        val i = subscriptions.getIndexOf(c)
        if (i < 0) {
            itemChangeLiveData.value = ItemChangeRange(d, 1)
            return
        }
        showLoaderLiveData.value = true
        compositeDisposable.add(subscriptionManager
            .deleteSubscription(
                subscriptions[i],
                object : GlobalCompletableObserver() {
                    override fun onSuccess() {
                        // Removing components[itemOffset + i] together with subscriptions[i] keeps
                        // the two lists aligned.
                        val index = itemOffset + i
                        components.removeAt(index)
                        // Must run before removeAt, since it reads subscriptions[i].
                        addedSubscriptions.remove(subscriptions[i])
                        subscriptions.removeAt(i)
                        if (subscriptions.isEmpty()) {
                            components.remove(notificationSettings)
                        }

                        subscriptionManager.saveSubscriptions(subscriptions)

                        subscriptionChangedLiveData.value = true
                        showLoaderLiveData.value = false

                        // Removing the last subscription also removed notification settings at
                        // index + 1, hence two rows; with one subscription this gives a remove of
                        // (2, 2) followed by the message inserted at (2, 1).
                        val length = if (subscriptions.isEmpty()) 2 else 1
                        itemRemoveLiveData.value = ItemChangeRange(index, length)

                        if (subscriptions.isEmpty()) {
                            components.add(index, message)
                            itemInsertLiveData.value = ItemChangeRange(index, 1)
                        }

                        // The same item can also appear in a popular section; that row is redrawn
                        // so its state matches.
                        val localIndex = getIndexOfSubscriptionComponent(components, c)
                        if(localIndex >= 0) {
                            itemChangeLiveData.value = ItemChangeRange(localIndex, 1)
                        }
                    }

                    override fun onError(e: Exception) {
                        e.printStackTrace()
                        showLoaderLiveData.value = false
                        itemChangeLiveData.value = ItemChangeRange(d, 1)
                        if (showSearchPopupLiveData.value == true) {
                            val searchListItemIndex = getIndexOfSubscriptionComponent(searchedComponents, c)
                            searchedItemChangeLiveData.value = searchListItemIndex
                        }
                    }
                }))
    }

    /**
     * The list returned by the callable is ignored and only a refresh is signalled, so the view
     * reads components itself.
     */
    private fun renderComponents() {
        disposeCompositeDisposable()
        compositeDisposable.add(Single.fromCallable(CallableDispatcher(this, 3) as Callable<ArrayList<BaseComponent>>).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<ArrayList<BaseComponent>>() {
                override fun onSuccess(t: ArrayList<BaseComponent>) {
                    refreshComponentsLiveData.value = true
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            }))
    }

    companion object {
        @JvmStatic
        fun buildComponents(settingsVM: FavouriteSettingsViewModel) = with(settingsVM) {
            components.add(FavouriteSettingsHeader(UpstreamApp.instance.getString(R.string.search_hint)))
            addSubscriptionViewComponents()
            addPopularTopicsViewComponents()
            addPopularAuthorsViewComponents()
            addPopularCompaniesViewComponents()
            components
        }
    }

    /**
     * Any earlier search is disposed first, and the new one is kept outside compositeDisposable so
     * it can be cancelled on its own.
     */
    private fun searchFavorite(query: String) {
        disposeSearchDisposable()
        searchDisposable = subscriptionManager
            .searchFavorite(
                query,
                object: GlobalDisposableSingleObserver<List<SubscriptionComponent>>() {
                    override fun onSuccess(t: List<SubscriptionComponent>) {
                        // Results replace earlier ones; the popup is shown only when there are
                        // matches, and its value is read later by the add and remove handlers to
                        // decide whether search rows need redrawing.
                        searchedComponents.clear()
                        if (t.isNotEmpty()) {
                            searchedComponents.addAll(t)
                            showSearchPopupLiveData.value = true
                        } else {
                            showSearchPopupLiveData.value = false
                        }
                    }
                    override fun onError(e: Exception) {
                        searchedComponents.clear()
                        showSearchPopupLiveData.value = false
                    }
                })
    }

    /**
     * Disposes both pending request sets so no callback touches the lists after the ViewModel is
     * cleared.
     */
    public override fun onCleared() {
        super.onCleared()
        disposeCompositeDisposable()
        disposeSearchDisposable()
    }

    /**
     * Positions are adapter positions; subtracting itemOffset maps them into subscriptions, so
     * moving 3 to 4 swaps subscriptions[1] and [2]. Both positions must lie in the following
     * section or the two lists fall out of step.
     */
    fun onItemSwap(fromPosition: Int, toPosition: Int) {
        Collections.swap(subscriptions, fromPosition - itemOffset, toPosition - itemOffset)
        subscriptionManager.saveSubscriptions(subscriptions)
        subscriptionChangedLiveData.value = true
        Collections.swap(components, fromPosition, toPosition)
    }

    fun onNotificationSettingsClicked() {
        navigateToNotificationSettingsLiveData.value = true
    }

    fun onQueryTextSubmit(view: View, query: String) {
        weakAnchorView = WeakReference(view)
        // An empty query hides the popup without sending a request.
        if (query.isEmpty()) {
            searchedComponents.clear()
            showSearchPopupLiveData.value = false
        } else {
            searchFavorite(query)
        }
    }

    fun onReadMoreClick(readMore: String, position: Int) {
        // Replaces the "read more" entry with the remaining popular items followed by a spacing
        Handler(Looper.getMainLooper()).post {
            // The branch is chosen by comparing with the resource text each ReadMore was built
            // with.
            when (readMore) {
                UpstreamApp.instance.getString(R.string.read_more_topics) -> {
                    components.removeAt(position)
                    itemRemoveLiveData.value = ItemChangeRange(position, 1)
                    components.addAll(position, popularTopics.subList(subListIndex, popularTopics.size))
                    // With 5 topics, 2 hidden rows go to position and position + 1, the spacing to
                    // position + 2, and the insert range is (position, 3).
                    val offset = (popularTopics.size - subListIndex) + 1
                    components.add(position + (offset - 1),
                        Spacing(assets.colors.white, assets.dimens.dp36))
                    itemInsertLiveData.value = ItemChangeRange(position, offset)
                }
                UpstreamApp.instance.getString(R.string.read_more_authors) -> {
                    components.removeAt(position)
                    itemRemoveLiveData.value = ItemChangeRange(position, 1)
                    components.addAll(position, popularAuthors.subList(subListIndex, popularAuthors.size))
                    val offset = (popularAuthors.size - subListIndex) + 1
                    components.add(position + (offset - 1),
                        Spacing(assets.colors.white, assets.dimens.dp36))
                    itemInsertLiveData.value = ItemChangeRange(position, offset)
                }
                UpstreamApp.instance.getString(R.string.read_more_companies) -> {
                    components.removeAt(position)
                    itemRemoveLiveData.value = ItemChangeRange(position, 1)
                    components.addAll(position, popularCompanies.subList(subListIndex, popularCompanies.size))
                    val offset = (popularCompanies.size - subListIndex) + 1
                    components.add(position + (offset - 1),
                        Spacing(assets.colors.white, assets.dimens.dp36))
                    itemInsertLiveData.value = ItemChangeRange(position, offset)
                }
            }
        }
    }

    /**
     * adapterPosition is only needed on the remove path, to redraw the tapped row when nothing is
     * deleted.
     */
    fun onSubscriptionAddOrRemove(subscriptionComponent: SubscriptionComponent, isChecked: Boolean, adapterPosition: Int) {
        if (isChecked) {
            onAddSubscriptionItem(subscriptionComponent)
        } else {
            onRemoveSubscriptionItem(subscriptionComponent, adapterPosition)
        }
    }
}
