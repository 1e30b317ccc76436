/*
 * Shows notification settings and favourite subscriptions to a screen and sends changes through
 * SubscriptionManager. Each write method first clears any pending request in compositeDisposable,
 * then sets loaderLiveData to true, then adds one RxJava request. That request's observer sets the
 * loader back to false and fires a one-shot refresh event, on both success and error. Clearing the
 * container cancels the earlier request, so at most one write is in flight. Call loadSubscriptions
 * before editSubscription, because an edit reports its result as an index into the list that
 * loadSubscriptions fills. The setting getters read SubscriptionManager live instead of caching
 * values.
 */
package com.calnenor.app.ui.notification

import androidx.lifecycle.ViewModel
import com.calnenor.app.R
import com.calnenor.app.UpstreamApp
import com.calnenor.app.data.component.SubscriptionComponent
import com.calnenor.app.data.rest.dao.GeneralNotificationSettingsReqDao
import com.calnenor.app.data.rest.dao.SpecialNotificationSettingsReqDao
import com.calnenor.app.domain.subscription.SubscriptionManager
import com.calnenor.app.util.rest.GlobalDisposableSingleObserver
import com.calnenor.app.util.ui.viewmodel.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class NotificationSettingsViewModel @Inject constructor(
    private val subscriptionManager: SubscriptionManager
) :
    ViewModel() {
    /**
     * Shared by every write method. Clearing it instead of disposing it keeps the container usable
     * for the next request.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Set to true when a request starts and to false when it succeeds or fails.
     */
    val loaderLiveData = SingleLiveEvent<Boolean>()
    val generalNotificationSettingsLiveData = SingleLiveEvent<Boolean>()
    val specialNotificationSettingsLiveData = SingleLiveEvent<Boolean>()
    val generalErrorLiveData = SingleLiveEvent<Boolean>()
    val subscriptionListLiveData = SingleLiveEvent<Boolean>()
    val pushStatusUpdateLiveData = SingleLiveEvent<Boolean>()
    /**
     * Carries the position of the edited item in subscriptions, or -1 from indexOf when the item
     * is not in that list.
     */
    val editedFavoriteItemLiveData = SingleLiveEvent<Int>()

    /**
     * Replaced wholesale by loadSubscriptions. editSubscription changes its items in place and
     * then saves the whole list.
     */
    var subscriptions = ArrayList<SubscriptionComponent>()
    var favoriteItemViews = ArrayList<NotificationSettingsFavoriteItemView>()
    /**
     * Written only by a successful editSubscription. It is true only when that edit moved an item
     * from off to on, as judged by isNotificationEnabled.
     */
    var isNotificationTurnedOn : Boolean = false

    /**
     * Dropping the views and cancelling the pending request stops observers from posting to a
     * screen that has gone.
     */
    override fun onCleared() {
        super.onCleared()
        favoriteItemViews.clear()
        disposeCompositeDisposable()
    }

    private fun disposeCompositeDisposable() {
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.clear()
        }
    }

    /**
     * Takes the manager's current list. It fires the push-status event before the list event on
     * every call.
     */
    fun loadSubscriptions() {
        subscriptions = subscriptionManager.subscriptions
        pushStatusUpdateLiveData.value = true
        subscriptionListLiveData.value = true
    }

    val isBreakingAlertPushEnabled: Boolean get() = subscriptionManager.isBreakingAlertPushEnabled

    val isRecommendedPushEnabled: Boolean get() = subscriptionManager.isRecommendedPushEnabled

    fun getDefaultNotificationType(): String = subscriptionManager.defaultNotificationType

    val isAllFavouritesNotificationEnabled: Boolean get() = subscriptionManager.isAllFavouritesNotificationEnabled

    /**
     * The request's second field and the tracking call both get the inverse of enabled; for
     * example, enabled = true sends false.
     */
    fun setAllFavouritesNotificationEnabled(enabled: Boolean) {
        disposeCompositeDisposable()
        loaderLiveData.postValue(true)
        compositeDisposable.add(
            subscriptionManager.updateGeneralNotificationSettings(
                GeneralNotificationSettingsReqDao(
                    getDefaultNotificationType(),
                    !enabled
                ),
                object : GlobalDisposableSingleObserver<Boolean>() {
                    // A false success flag still hides the loader and refreshes the screen before
                    // the error event fires. The action is tracked whether or not the update
                    // succeeded.
                    override fun onSuccess(success: Boolean) {
                        loaderLiveData.postValue(false)
                        generalNotificationSettingsLiveData.postValue(true)
                        subscriptionManager.trackDoNotDisturbOnOffAction(!enabled)
                        if (!success)
                            generalErrorLiveData.postValue(true)
                    }

                    // A failed request only refreshes the screen and does not fire
                    // generalErrorLiveData.
                    override fun onError(exception: Exception) {
                        loaderLiveData.postValue(false)
                        generalNotificationSettingsLiveData.postValue(true)
                    }
                })
        )
    }

    /**
     * Re-reads the favourites flag and inverts it the same way setAllFavouritesNotificationEnabled
     * does, so this request changes only the type.
     */
    fun setDefaultNotificationType(type: String) {
        disposeCompositeDisposable()
        loaderLiveData.postValue(true)
        compositeDisposable.add(
            subscriptionManager.updateGeneralNotificationSettings(
                GeneralNotificationSettingsReqDao(
                    type,
                    !isAllFavouritesNotificationEnabled
                ),
                object : GlobalDisposableSingleObserver<Boolean>() {
                    override fun onSuccess(success: Boolean) {
                        loaderLiveData.postValue(false)
                        generalNotificationSettingsLiveData.postValue(true)
                        if (!success)
                            generalErrorLiveData.postValue(true)
                    }

                    override fun onError(exception: Exception) {
                        loaderLiveData.postValue(false)
                        generalNotificationSettingsLiveData.postValue(true)
                    }
                })
        )
    }

    /**
     * Both push flags are sent together. isBreakingPush only picks which one of them is tracked
     * afterwards.
     */
    fun setSpecialPush(
        breakingNewsPush: Boolean,
        recommendedPush: Boolean,
        isBreakingPush: Boolean
    ) {
        disposeCompositeDisposable()
        // Sets the loader directly instead of posting it, unlike the other write methods.
        loaderLiveData.value = true
        compositeDisposable.add(
            subscriptionManager.updateSpecialNotificationSettings(
                SpecialNotificationSettingsReqDao(
                    breakingNewsPush,
                    recommendedPush
                ),
                object : GlobalDisposableSingleObserver<Boolean>() {
                    override fun onSuccess(success: Boolean) {
                        loaderLiveData.postValue(false)
                        specialNotificationSettingsLiveData.postValue(true)
                        if (!success)
                            generalErrorLiveData.postValue(true)
                        // Example: isBreakingPush = true tracks breakingNewsPush under the
                        // breaking-news identifier, and recommendedPush is sent but not tracked.
                        if (isBreakingPush) {
                            subscriptionManager.trackGlobalNotification(
                                breakingNewsPush,
                                UpstreamApp.instance.getString(R.string.identifier_breaking_news_push)
                            )
                        } else {
                            subscriptionManager.trackGlobalNotification(
                                recommendedPush,
                                UpstreamApp.instance.getString(R.string.identifier_recommended_article_push)
                            )
                        }
                    }

                    override fun onError(exception: Exception) {
                        loaderLiveData.value = false
                        specialNotificationSettingsLiveData.postValue(true)
                    }
                })
        )
    }

    /**
     * Notifications count as on only if the type is non-empty and not "NO_ALERT" and the interval
     * is non-empty. For example, type "NO_ALERT" with any interval counts as off.
     */
    private fun isNotificationEnabled(subscriptionComponent: SubscriptionComponent) : Boolean{
        return !subscriptionComponent.notificationType.isNullOrEmpty()
                && subscriptionComponent.notificationType != "NO_ALERT"
                && !subscriptionComponent.notificationInterval.isNullOrEmpty()
    }

    /**
     * Leaving out type sends "NO_ALERT", which isNotificationEnabled treats as off.
     */
    fun editSubscription(
        reqComponent: SubscriptionComponent, type: String = "NO_ALERT",
        interval: String?, day: String?, time: String?
    ) {
        disposeCompositeDisposable()
        loaderLiveData.postValue(true)
        compositeDisposable.add(
            subscriptionManager.editSubscription(
                reqComponent,
                type,
                interval,
                day,
                time,
                object : GlobalDisposableSingleObserver<SubscriptionComponent>() {
                    override fun onSuccess(editedComponent: SubscriptionComponent) {
                        // Read before the fields are overwritten; otherwise the comparisons below
                        // would see only the new values.
                        val wasAlready = isNotificationEnabled(reqComponent)
                        // Copying the server result into reqComponent keeps the same object in
                        // subscriptions. That is the object saved next and found again by indexOf.
                        reqComponent.subscriptionId = editedComponent.subscriptionId
                        reqComponent.notificationType = editedComponent.notificationType
                        reqComponent.notificationInterval = editedComponent.notificationInterval
                        reqComponent.notificationDay = editedComponent.notificationDay
                        reqComponent.notificationTime = editedComponent.notificationTime
                        // Example: an item that was off and now has a non-"NO_ALERT" type and an
                        // interval gives true, while an item that was already on gives false.
                        isNotificationTurnedOn = !wasAlready && isNotificationEnabled(reqComponent)
                        subscriptionManager.saveSubscriptions(subscriptions)
                        loaderLiveData.postValue(false)
                        editedFavoriteItemLiveData.postValue(subscriptions.indexOf(reqComponent))
                        // The on/off action is tracked only when the state flipped; edits that
                        // change just the time or day are not tracked.
                        if (wasAlready != isNotificationEnabled(reqComponent)) {
                            subscriptionManager.trackNotificationOnOffAction(
                                isNotificationEnabled(reqComponent),
                                reqComponent
                            )
                        }
                    }

                    // The item's index is still posted so the screen can redraw it with its
                    // unchanged values.
                    override fun onError(exception: Exception) {
                        loaderLiveData.postValue(false)
                        editedFavoriteItemLiveData.postValue(subscriptions.indexOf(reqComponent))
                    }
                })
        )
    }

    /**
     * Stores false for the tooltip flag and returns the Boolean that the manager returns.
     */
    fun disableNotificationsTooltip(): Boolean =
        subscriptionManager.saveShowNotificationsTooltip(false)
}
