/*
 * Keeps the user's favourite subscriptions and notification settings in sync between the server
 * and local preferences, and sends matching analytics events. Each network call passes the
 * repository a wrapping observer. The wrapper checks the server reply, caches the accepted values
 * in SubscriptionPreferences and then tells the caller's observer the outcome. Getters read
 * straight from preferences, so they reflect whatever the last successful call saved. Debug
 * preferences can force tooltips and the reminder popup on, ahead of the time-based rules.
 */
package com.calnenor.app.domain.subscription

import android.content.Context
import com.calnenor.app.AppLifecycleTracker
import com.calnenor.app.R
import com.calnenor.app.UpstreamApp
import com.calnenor.app.data.component.SubscriptionComponent
import com.calnenor.app.data.preference.DebugPreferences
import com.calnenor.app.data.preference.SubscriptionPreferences
import com.calnenor.app.data.rest.GlobalRepository
import com.calnenor.app.data.rest.dao.GeneralNotificationSettingsReqDao
import com.calnenor.app.data.rest.dao.GeneralNotificationSettingsRespDao
import com.calnenor.app.data.rest.dao.SpecialNotificationSettingsReqDao
import com.calnenor.app.data.rest.dao.SpecialNotificationSettingsRespDao
import com.calnenor.app.di.util.ApplicationContext
import com.calnenor.app.domain.auth.AuthManager
import com.calnenor.app.usecase.analytics.AnalyticsManager
import com.calnenor.app.usecase.analytics.AnalyticsModel
import com.calnenor.app.usecase.favourite.FavoriteList
import com.calnenor.app.util.getIndexOf
import com.calnenor.app.util.rest.GlobalCompletableObserver
import com.calnenor.app.util.rest.GlobalDisposableSingleObserver
import com.calnenor.app.util.ui.ViewConstants
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton with no fields of its own beyond injected collaborators, so every piece of state lives
 * in the preference stores and all instances see the same values.
 */
@Singleton
class SubscriptionManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: GlobalRepository,
    private val debugPreferences: DebugPreferences,
    private val subscriptionPreferences: SubscriptionPreferences,
    private val analyticsManager: AnalyticsManager,
) {
    /**
     * Read from preferences on each access, so it always reflects the value that the latest save
     * wrote.
     */
    private val lastTimeNotificationTooltipShown: Long
        get() = subscriptionPreferences.lastTimeNotificationTooltipShown

    val defaultNotificationType: String
        get() = subscriptionPreferences.defaultNotificationType

    /**
     * Each read calls loadSubscriptions again, so callers get a freshly loaded list rather than a
     * cached field.
     */
    val subscriptions: ArrayList<SubscriptionComponent>
        get() = subscriptionPreferences.loadSubscriptions()

    val topTopics: List<SubscriptionComponent>
        get() = subscriptionPreferences.loadTopTopics()

    val topAuthors: List<SubscriptionComponent>
        get() = subscriptionPreferences.loadTopAuthors()

    val topCompanies: List<SubscriptionComponent>
        get() = subscriptionPreferences.loadTopCompanies()

    val isAllFavouritesNotificationEnabled: Boolean
        get() = subscriptionPreferences.isFavouritesNotificationEnabled

    val isBreakingAlertPushEnabled: Boolean
        get() = subscriptionPreferences.isBreakingAlertPushEnabled

    val isRecommendedPushEnabled: Boolean
        get() = subscriptionPreferences.isRecommendedPushEnabled

    /**
     * Picks the event name by kind: authors first, then a non-author with subType "tag" in any
     * case (so "TAG" also counts), and every other non-author falls through to the topic event;
     * the identifier is attached as context data.
     */
    private fun sendAddFavouriteAnalyticsEvent(subscriptionComponent: SubscriptionComponent) {
        analyticsManager.trackAction(
            AnalyticsModel(
                context.getString(
                    if (subscriptionComponent.isAuthor) {
                        R.string.event_author_added
                    } else {
                        if (subscriptionComponent.subType.equals("tag", ignoreCase = true)) {
                            R.string.event_tag_added
                        } else {
                            R.string.event_topic_added
                        }
                    },
                )
            ).apply { contextData.put(context.getString(R.string.key_identifier), subscriptionComponent.identifier) },
        )
    }

    /**
     * Mirrors the add event with the same author, then tag, then topic precedence, but uses the
     * removal event names.
     */
    private fun sendRemoveFavouriteAnalyticsEvent(subscriptionComponent: SubscriptionComponent) {
        analyticsManager.trackAction(
            AnalyticsModel(
                context.getString(
                    if (subscriptionComponent.isAuthor) {
                        R.string.event_author_removed
                    } else {
                        if (subscriptionComponent.subType.equals("tag", ignoreCase = true)) {
                            R.string.event_tag_removed
                        } else {
                            R.string.event_topic_removed
                        }
                    },
                )
            ).apply { contextData.put(context.getString(R.string.key_identifier), subscriptionComponent.identifier) },
        )
    }

    /**
     * Used as the default interval for add and edit; the stored type "NO_ALERT" yields no
     * interval, and any other type yields "IMMEDIATE".
     */
    private val notificationInterval: String?
        get() = if (defaultNotificationType == "NO_ALERT") {
            null
        } else {
            "IMMEDIATE"
        }

    /**
     * The parameter is the enabled flag itself, despite its name; callers pass the inverse of
     * do-not-disturb.
     */
    fun saveAllFavouritesNotificationEnabled(identifier: Boolean): Boolean {
        return subscriptionPreferences.saveFavouritesNotificationEnabled(identifier)
    }

    fun saveBreakingAlertPushEnabled(breakingAlertPushEnabled: Boolean) {
        subscriptionPreferences.saveBreakingAlertPushEnabled(breakingAlertPushEnabled)
    }

    fun saveRecommendedPushEnabled(recommendedPushEnabled: Boolean) {
        subscriptionPreferences.saveRecommendedPushEnabled(recommendedPushEnabled)
    }

    fun saveDebugShowEnableNotificationsReminderPopup(show: Boolean): Boolean {
        return debugPreferences.saveShowEnableNotificationsReminderPopup(show)
    }

    fun saveShowAddFavouriteTooltip(showAddFavouriteTooltip: Boolean) {
        subscriptionPreferences.saveShowAddFavouriteTooltip(showAddFavouriteTooltip)
    }

    fun shouldShowAddFavouriteTooltip(): Boolean {
        return subscriptionPreferences.shouldShowAddFavouriteTooltip()
    }

    fun saveDebugShowNotificationsTooltip(show: Boolean): Boolean {
        return debugPreferences.saveShowNotificationsTooltip(show)
    }

    private fun shouldShowNotificationsTooltip(): Boolean {
        return subscriptionPreferences.shouldShowNotificationTooltip()
    }

    fun saveShowNotificationsTooltip(show: Boolean): Boolean {
        return subscriptionPreferences.saveShowNotificationTooltip(show)
    }

    /**
     * A true debug flag wins outright; otherwise the popup is allowed only when favourites
     * notifications are off and enough whole hours have passed since it was last shown.
     */
    fun canShowEnableNotificationsReminderPopup(): Boolean {
        val canShow = debugPreferences.shouldShowEnableNotificationsReminderPopup()
        return if (canShow) {
            true
        } else {
            val milliseconds = subscriptionPreferences.lasTimeEnableNotificationsReminderPopupShown
            val endTime = Calendar.getInstance().timeInMillis
            val difference = endTime - milliseconds
            // toHours truncates, so 3 hours 50 minutes counts as 3; a stored time of 0 makes the
            // difference span the whole epoch offset, which passes the hour check.
            val elapsedHours = TimeUnit.MILLISECONDS.toHours(difference)
            // Either condition alone blocks the popup: enabled favourites notifications block it
            // even after a long gap, and a recent showing blocks it even when notifications are
            // off.
            if (isAllFavouritesNotificationEnabled || elapsedHours < ViewConstants.MAX_TIME_DIFF_ENABLE_NOTIFICATIONS_POPUP) {
                false
            } else {
                true
            }
        }
    }

    fun saveLasTimeEnableNotificationsReminderPopupShown(shown: Long): Boolean {
        return subscriptionPreferences.saveLasTimeEnableNotificationsReminderPopupShown(shown)
    }

    /**
     * Returns the result of saving the new time; the show flag is cleared only as a side effect.
     */
    fun saveLastTimeNotificationTooltipShown(time: Long): Boolean {
        // Once the tooltip has been shown before, it is not shown again
        if (lastTimeNotificationTooltipShown > 0) {
            saveShowNotificationsTooltip(false)
        }
        return subscriptionPreferences.saveLastTimeNotificationTooltipShown(time)
    }

    /**
     * Mirrors the popup rule but counts whole days and also needs the stored show flag; for
     * example, 47 hours since the last showing truncates to 1 day.
     */
    fun canShowNotificationsTooltip(): Boolean {
        val canShow = debugPreferences.shouldShowNotificationsTooltip()
        return if (canShow) {
            true
        } else {
            val milliseconds = lastTimeNotificationTooltipShown
            val endTime = Calendar.getInstance().timeInMillis
            val difference = endTime - milliseconds
            val elapsedDays = TimeUnit.MILLISECONDS.toDays(difference)
            if (shouldShowNotificationsTooltip() && elapsedDays >= ViewConstants.MAX_TIME_DIFF_NOTIFICATIONS_TOOLTIP) true else false
        }
    }

    /**
     * Returns the wrapping observer that the repository gets back, so the caller can dispose the
     * request; the caller's own observer may be null and is then skipped.
     */
    fun getGeneralNotificationSettings(
        checkDoNotDisturbObserver: GlobalDisposableSingleObserver<Boolean>?,
    ): GlobalDisposableSingleObserver<GeneralNotificationSettingsRespDao> {
        return repository.getGeneralNotificationSettings(object :
            GlobalDisposableSingleObserver<GeneralNotificationSettingsRespDao>() {
            override fun onError(e: Exception) {
                checkDoNotDisturbObserver?.onError(e)
            }

            override fun onSuccess(pushEnabled: GeneralNotificationSettingsRespDao) {
                // A false status reports false and saves nothing, so the cached settings stay as
                // they were.
                if (!pushEnabled.status) {
                    checkDoNotDisturbObserver?.onSuccess(false)
                    return
                }
                // A missing doNotDisturb counts as off, which saves favourites notifications as
                // enabled.
                val doNotDisturb = pushEnabled.doNotDisturb ?: false
                saveAllFavouritesNotificationEnabled(!doNotDisturb)
                // A missing type is stored as "NO_ALERT", which makes later subscriptions default
                // to no interval.
                val s = pushEnabled.notificationType ?: "NO_ALERT"

                saveDefaultNotificationType(s)
                checkDoNotDisturbObserver?.onSuccess(true)
            }
        })
    }

    /**
     * The caller's observer receives true on every successful reply; the reply's status only
     * decides whether the two flags are saved.
     */
    fun getSpecialNotificationSettings(observer: GlobalDisposableSingleObserver<Boolean>?): GlobalDisposableSingleObserver<SpecialNotificationSettingsRespDao> {
        return repository.getSpecialNotificationSettings(object : GlobalDisposableSingleObserver<SpecialNotificationSettingsRespDao>() {
            override fun onSuccess(specialNotificationSettingsRespDao: SpecialNotificationSettingsRespDao) {
                specialNotificationSettingsRespDao.status.let {
                    if (it) {
                        saveBreakingAlertPushEnabled(specialNotificationSettingsRespDao.breakingAlertEnabled)
                        saveRecommendedPushEnabled(specialNotificationSettingsRespDao.recommendedAlertEnabled)
                    }
                }

                observer?.onSuccess(true)
            }

            override fun onError(e: Exception) {
                observer?.onError(e)
            }
        })
    }

    /**
     * Unlike the plain fetch, this reports the server status to the observer: true after saving
     * both flags, false with nothing saved.
     */
    fun updateSpecialNotificationSettings(
        reqDao: SpecialNotificationSettingsReqDao,
        observer: GlobalDisposableSingleObserver<Boolean>,
    ): GlobalDisposableSingleObserver<SpecialNotificationSettingsRespDao> {
        return repository.updateSpecialNotificationSettings(
            reqDao,
            object : GlobalDisposableSingleObserver<SpecialNotificationSettingsRespDao>() {
                override fun onSuccess(specialNotificationSettingsRespDao: SpecialNotificationSettingsRespDao) {
                    specialNotificationSettingsRespDao.status.let {
                        if (it) {
                            saveBreakingAlertPushEnabled(specialNotificationSettingsRespDao.breakingAlertEnabled)
                            saveRecommendedPushEnabled(specialNotificationSettingsRespDao.recommendedAlertEnabled)
                            observer.onSuccess(true)
                        } else {
                            observer.onSuccess(false)
                        }
                    }
                }

                override fun onError(e: Exception) {
                    observer.onError(e)
                }
            })
    }

    /**
     * Applies the same defaults as getGeneralNotificationSettings (missing doNotDisturb as off,
     * missing type as "NO_ALERT"), but a true or false status is passed on to the non-null
     * observer.
     */
    fun updateGeneralNotificationSettings(
        reqDao: GeneralNotificationSettingsReqDao,
        observer: GlobalDisposableSingleObserver<Boolean>,
    ): GlobalDisposableSingleObserver<GeneralNotificationSettingsRespDao> {
        return repository.updateGeneralNotificationSettings(
            reqDao,
            object : GlobalDisposableSingleObserver<GeneralNotificationSettingsRespDao>() {
                override fun onError(e: Exception) {
                    observer.onError(e)
                }

                override fun onSuccess(res: GeneralNotificationSettingsRespDao) {
                    val status = res.status
                    if (status) {
                        val doNotDisturb = res.doNotDisturb ?: false
                        saveAllFavouritesNotificationEnabled(!doNotDisturb)
                        val s = res.notificationType ?: "NO_ALERT"

                        saveDefaultNotificationType(s)
                        observer.onSuccess(true)
                    } else {
                        observer.onSuccess(false)
                    }
                }
            })
    }

    /**
     * The three top lists are saved before the observer is called, so code reacting to onSuccess
     * can already read them through topTopics, topAuthors and topCompanies.
     */
    fun getFavorites(observer: GlobalDisposableSingleObserver<FavoriteList>): GlobalDisposableSingleObserver<FavoriteList> {
        return repository.getFavorites(object : GlobalDisposableSingleObserver<FavoriteList>() {
            override fun onError(e: Exception) {
                e.printStackTrace()
                observer.onError(e)
            }

            override fun onSuccess(favoriteList: FavoriteList) {
                subscriptionPreferences.saveTopTopics(favoriteList.topTopics)
                subscriptionPreferences.saveTopAuthors(favoriteList.topAuthors)
                subscriptionPreferences.saveTopCompanies(favoriteList.topCompanies)
                observer.onSuccess(favoriteList)
            }
        })
    }

    /**
     * The current cached subscriptions go to the repository with the request, and a successful
     * reply replaces that cache.
     */
    fun getFavouriteSubscriptions(
        authManager: AuthManager?,
        observer: GlobalDisposableSingleObserver<Boolean>?,
    ): GlobalDisposableSingleObserver<List<SubscriptionComponent>> {
        return repository.getFavouriteSubscriptions(subscriptions, object : GlobalDisposableSingleObserver<List<SubscriptionComponent>>() {
            override fun onError(e: Exception) {
                // The auth manager, when given, inspects the exception and may log the user out
                // before the error reaches the observer.
                authManager?.checkExceptionAndLogout(e)
                e.printStackTrace()
                observer?.onError(e)
            }

            override fun onSuccess(subscriptionComponents: List<SubscriptionComponent>) {
                setSubscriptionFetched(true)
                // Raises the shared refresh flag before the list is saved, so screens watching it
                // know to reload favourites.
                AppLifecycleTracker.shouldRefreshFavourites = true
                saveSubscriptions(subscriptionComponents)
                observer?.onSuccess(true)
            }
        })
    }

    fun saveSubscriptions(subscriptions: List<SubscriptionComponent>): Boolean {
        return subscriptionPreferences.saveSubscriptions(subscriptions)
    }

    fun saveDefaultNotificationType(type: String): Boolean {
        return subscriptionPreferences.saveDefaultNotificationType(type)
    }

    fun searchFavorite(
        query: String,
        observer: GlobalDisposableSingleObserver<List<SubscriptionComponent>>,
    ): GlobalDisposableSingleObserver<List<SubscriptionComponent>> {
        // Passes straight through to the repository; nothing from the search is cached.
        return repository.searchFavorite(query, observer)
    }

    /**
     * Default arguments are evaluated per call, so type and interval follow the currently stored
     * notification type unless the caller overrides them; day and time default to null.
     */
    fun addSubscription(
        component: SubscriptionComponent,
        type: String = defaultNotificationType,
        interval: String? = notificationInterval,
        day: String? = null,
        time: String? = null,
        observer: GlobalDisposableSingleObserver<SubscriptionComponent>,
    ): GlobalDisposableSingleObserver<ArrayList<SubscriptionComponent>> {
        val validator: GlobalDisposableSingleObserver<ArrayList<SubscriptionComponent>> =
            object : GlobalDisposableSingleObserver<ArrayList<SubscriptionComponent>>() {
                override fun onError(e: Exception) {
                    observer.onError(e)
                }

                override fun onSuccess(subscriptionComponents: ArrayList<SubscriptionComponent>) {
                    // The server returns the full subscription list after the change; a found
                    // index lies in 0 until size, and any other value counts as not found.
                    val index: Int = subscriptionComponents.getIndexOf(component)
                    if (index in 0 until subscriptionComponents.size) {
                        sendAddFavouriteAnalyticsEvent(component)
                        // Hands back the server's copy of the component rather than the one passed
                        // in, so fields filled in by the server reach the caller.
                        observer.onSuccess(subscriptionComponents[index])
                    } else {
                        // A reply that lacks the component is treated as a failure, and no
                        // analytics event is sent.
                        observer.onError(NullPointerException())
                    }
                }
            }
        val dao = getFavouriteSubscriptionReqDao(
            component,
            type,
            interval,
            day,
            time,
        )
        // Authors and topics use separate endpoints; the same request object serves both.
        return if (component.isAuthor) {
            repository.subscribeAuthor(dao, validator)
        } else {
            repository.subscribeTopic(dao, validator)
        }
    }

    /**
     * Unlike addSubscription, day and time have no defaults and must be passed, even if null; no
     * analytics event is sent on success.
     */
    fun editSubscription(
        component: SubscriptionComponent,
        type: String = defaultNotificationType,
        interval: String? = notificationInterval,
        day: String?,
        time: String?,
        observer: GlobalDisposableSingleObserver<SubscriptionComponent>,
    ): GlobalDisposableSingleObserver<ArrayList<SubscriptionComponent>> {
        val validator: GlobalDisposableSingleObserver<ArrayList<SubscriptionComponent>> =
            object : GlobalDisposableSingleObserver<ArrayList<SubscriptionComponent>>() {
                override fun onError(e: Exception) {
                    observer.onError(e)
                }

                // Same check as in addSubscription: the edit counts as done only if the returned
                // list still holds the component.
                override fun onSuccess(subscriptionComponents: ArrayList<SubscriptionComponent>) {
                    val index: Int = subscriptionComponents.getIndexOf(component)
                    if (index in 0 until subscriptionComponents.size) {
                        observer.onSuccess(subscriptionComponents[index])
                    } else {
                        observer.onError(NullPointerException())
                    }
                }
            }
        val dao = getFavouriteSubscriptionReqDao(
            component,
            type,
            interval,
            day,
            time,
        )
        return if (component.isAuthor) {
            repository.editAuthor(dao, validator)
        } else {
            repository.editTopic(dao, validator)
        }
    }

    /**
     * The component must carry a subscriptionId; a null one throws at the non-null assertion
     * before any request is made.
     */
    fun deleteSubscription(
        component: SubscriptionComponent,
        observer: GlobalCompletableObserver,
    ): GlobalDisposableSingleObserver<ArrayList<SubscriptionComponent>> {
        val validator: GlobalDisposableSingleObserver<ArrayList<SubscriptionComponent>> =
            object : GlobalDisposableSingleObserver<ArrayList<SubscriptionComponent>>() {
                override fun onError(e: Exception) {
                    observer.onError(e)
                }

                // The deletion succeeded only if the component is no longer in the returned list
                override fun onSuccess(subscriptionComponents: ArrayList<SubscriptionComponent>) {
                    val index: Int = subscriptionComponents.getIndexOf(component)
                    // Finding the component still present means the server kept it, so the caller
                    // gets an error instead of completion.
                    if (index in 0 until subscriptionComponents.size) {
                        observer.onError(NullPointerException())
                    } else {
                        sendRemoveFavouriteAnalyticsEvent(component)
                        observer.onSuccess()
                    }
                }
            }
        return if (component.isAuthor) {
            repository.deleteAuthorSubscription(component.subscriptionId!!, validator)
        } else {
            repository.deleteTopicSubscription(component.subscriptionId!!, validator)
        }
    }

    /**
     * The event name comes from the application instance and the key from the injected context;
     * the identifier is logged under the topic identifier key for any kind of subscription.
     */
    fun trackGlobalNotification(turnedOn: Boolean, identifier: String) {
        analyticsManager.trackAction(
            AnalyticsModel(
                UpstreamApp.instance.getString(if (turnedOn) R.string.event_notifications_on else R.string.event_notifications_off),
            ).apply {
                contextData.put(context.getString(R.string.key_topic_identifier), identifier)
            },
        )
    }

    /**
     * Same event names as trackGlobalNotification, but the identifier is taken from the component.
     */
    fun trackNotificationOnOffAction(turnedOn: Boolean, component: SubscriptionComponent) {
        analyticsManager.trackAction(
            AnalyticsModel(
                UpstreamApp.instance.getString(if (turnedOn) R.string.event_notifications_on else R.string.event_notifications_off),
            ).apply {
                contextData.put(
                    context.getString(R.string.key_topic_identifier),
                    component.identifier,
                )
            },
        )
    }

    /**
     * Sends only the event name, with no context data, since do-not-disturb is a global switch.
     */
    fun trackDoNotDisturbOnOffAction(turnedOn: Boolean) {
        analyticsManager.trackAction(
            AnalyticsModel(
                UpstreamApp.instance.getString(if (turnedOn) R.string.event_do_not_disturb_on else R.string.event_do_not_disturb_off),
            ),
        )
    }
}
