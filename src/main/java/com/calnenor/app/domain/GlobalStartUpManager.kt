/*
 * Runs the app's startup network calls as one batch and posts a navigation flag to
 * authNavigationLiveData once every call has answered. startInitialTasks resets state and runs the
 * cookie check, which may call subscubeLogout and log out locally before startExecutingOtherTasks
 * fires four calls, plus five more when logged in. taskCount is the shared counter: it is raised
 * before calls start, and each callback, success or error, lowers it by one through
 * decrementTaskCountAndStartNavigation. All subscriptions live in compositeDisposable, so dispose
 * can cancel pending callbacks and set the counter in one step.
 */
package com.calnenor.app.domain

import com.calnenor.app.data.component.Category
import com.calnenor.app.data.preference.CategoryPreferences
import com.calnenor.app.data.rest.GlobalRepository
import com.calnenor.app.di.util.ActivityScope
import com.calnenor.app.domain.auth.AuthManager
import com.calnenor.app.domain.auth.authNavigationLiveData
import com.calnenor.app.domain.subscription.SubscriptionManager
import com.calnenor.app.usecase.favourite.FavoriteList
import com.calnenor.app.util.rest.GlobalDisposableSingleObserver

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

@ActivityScope
class GlobalStartUpManager @Inject constructor(
    private val categoryPreferences: CategoryPreferences,
    private val repository: GlobalRepository,
    private val authManager: AuthManager,
    private val subscriptionManager: SubscriptionManager
) {
    /**
     * Holds every in-flight startup subscription; it is cleared on reset and on completion, and
     * replaced in startInitialTasks only if it has been disposed.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * -1 means idle or reset, a positive value is the number of callbacks still owed, and 0 means
     * the last batch finished and navigation was posted.
     */
    private var taskCount = -1

    /**
     * Owns the 1 that startInitialTasks puts in taskCount. On every path it calls
     * startExecutingOtherTasks before releasing that 1, so the counter stays at least 1 while the
     * other calls are added and cannot reach 0 early.
     */
    private fun checkCookieListAndLogout() {
        // check cookie list and take decision
        if (authManager.getCookieList().isEmpty() && authManager.isLoggedIn()) {
            // if cookie list is empty while logged in, call subscubeLogout API and
            // perform logout
            compositeDisposable.add(
                authManager.subscubeLogout(object : GlobalDisposableSingleObserver<Boolean>() {
                    override fun onError(exception: Exception) {
                        // if API fails, do nothing and continue other API calls
                        startExecutingOtherTasks()
                        decrementTaskCountAndStartNavigation()
                    }

                    override fun onSuccess(isLoggedIn: Boolean) {
                        // if API is successful, log out locally and continue other API calls
                        authManager.logout()
                        // logout has already run, so the isLoggedIn check in
                        // startExecutingOtherTasks sees the state after the local logout.
                        startExecutingOtherTasks()
                        decrementTaskCountAndStartNavigation()
                    }
                })
            )
        } else {
            startExecutingOtherTasks()
            decrementTaskCountAndStartNavigation()
        }
    }

    private fun decrementTaskCountAndStartNavigation() {
        // Stops counting when idle (-1) or already finished (0), so a callback that arrives after
        // a reset or after completion neither goes negative nor posts navigation twice.
        if (taskCount <= 0) return
        taskCount--
        if (taskCount == 0) {
            // Clears the remaining subscriptions and keeps the counter at 0, which makes
            // isStartupTaskFinished return true.
            dispose(0)
            // Posts true only when logged out and not in panic mode; a logged-in user, or panic
            // mode being on, gives false.
            authNavigationLiveData.postValue(authManager.isLoggedIn().not() && !authManager.isPanicMode())
        }
    }

    /**
     * The error path decrements just like success, as in each fetch method here, so one failing
     * call never stops navigation from being posted.
     */
    private fun fetchFavorites() {
        compositeDisposable.add(
            subscriptionManager.getFavorites(object : GlobalDisposableSingleObserver<FavoriteList>() {
                override fun onError(exception: Exception) {
                    decrementTaskCountAndStartNavigation()
                }

                override fun onSuccess(favoriteList: FavoriteList) {
                    decrementTaskCountAndStartNavigation()
                }
            })
        )
    }

    private fun fetchFavouriteSubscriptions() {
        compositeDisposable.add(
            subscriptionManager.getFavouriteSubscriptions(
                authManager,
                object : GlobalDisposableSingleObserver<Boolean>() {
                    override fun onError(exception: Exception) {
                        decrementTaskCountAndStartNavigation()
                    }

                    override fun onSuccess(loggedInStatus: Boolean) {
                        // do nothing
                        decrementTaskCountAndStartNavigation()
                    }
                }
            )
        )
    }

    private fun fetchGeneralNotificationSettings() {
        compositeDisposable.add(
            subscriptionManager.getGeneralNotificationSettings(object : GlobalDisposableSingleObserver<Boolean>() {
                override fun onError(exception: Exception) {
                    decrementTaskCountAndStartNavigation()
                }

                override fun onSuccess(b: Boolean) {
                    decrementTaskCountAndStartNavigation()
                }
            })
        )
    }

    private fun fetchLoginState() {
        compositeDisposable.add(
            authManager.getLoginState(object : GlobalDisposableSingleObserver<Boolean>() {
                override fun onError(exception: Exception) {
                    decrementTaskCountAndStartNavigation()
                }

                override fun onSuccess(loggedInStatus: Boolean) {
                    decrementTaskCountAndStartNavigation()
                }
            })
        )
    }

    private fun fetchSpecialNotificationSettings() {
        compositeDisposable.add(
            subscriptionManager.getSpecialNotificationSettings(object : GlobalDisposableSingleObserver<Boolean>() {
                override fun onError(exception: Exception) {
                    decrementTaskCountAndStartNavigation()
                }

                override fun onSuccess(b: Boolean) {
                    decrementTaskCountAndStartNavigation()
                }
            })
        )
    }

    private fun fetchUserInfo() {
        compositeDisposable.add(
            authManager.getUserInfo(object : GlobalDisposableSingleObserver<Boolean>() {
                override fun onError(exception: Exception) {
                    decrementTaskCountAndStartNavigation()
                }

                override fun onSuccess(loggedInStatus: Boolean) {
                    decrementTaskCountAndStartNavigation()
                }
            })
        )
    }

    private fun getCategories() {
        compositeDisposable.add(
            repository.getCategories(object : GlobalDisposableSingleObserver<List<Category>>() {
                override fun onError(exception: Exception) {
                    decrementTaskCountAndStartNavigation()
                }

                override fun onSuccess(categoryList: List<Category>) {
                    // Saved before the decrement, so if this is the last callback the categories
                    // are stored before navigation is posted.
                    categoryPreferences.saveCategories(categoryList)
                    decrementTaskCountAndStartNavigation()
                }
            })
        )
    }

    private fun getPanicMode() {
        compositeDisposable.add(
            authManager.getPanicMode(object : GlobalDisposableSingleObserver<Boolean>() {
                override fun onError(exception: Exception) {
                    // if API fails, do nothing
                    decrementTaskCountAndStartNavigation()
                }

                override fun onSuccess(isPanicMode: Boolean) {
                    // if API is successful, do nothing
                    decrementTaskCountAndStartNavigation()
                }
            })
        )
    }

    private fun getSsoConfig() {
        compositeDisposable.add(
            authManager.getSsoConfig(object : GlobalDisposableSingleObserver<Boolean>() {
                override fun onError(exception: Exception) {
                    // if API fails, do nothing
                    decrementTaskCountAndStartNavigation()
                }

                override fun onSuccess(isSsoEnabled: Boolean) {
                    // if API is successful, do nothing
                    decrementTaskCountAndStartNavigation()
                }
            })
        )
    }

    private fun startExecutingOtherTasks() {
        // Raised before any call starts, so an early callback cannot drive the count to 0. Logged
        // in: 1 from startInitialTasks, +4 = 5, +5 = 10, the cookie step's own decrement leaves 9,
        // and the ninth callback brings it to 0. Logged out: 1 + 4 - 1 leaves 4 callbacks.
        taskCount += 4 // sso call, panic call, category call, favorites call
        getSsoConfig()
        getPanicMode()
        // category call in startup
        getCategories()
        // fetch favorites in startup
        fetchFavorites()
        if (authManager.isLoggedIn()) {
            // When logged in, five more calls are added to the counter.
            taskCount += 5 // login state call, user info call, general notification, special notification, fetch favourite subscriptions
            // login state call in startup
            fetchLoginState()
            // user info call
            fetchUserInfo()
            // general notification in startup
            fetchGeneralNotificationSettings()
            // special notification in startup
            fetchSpecialNotificationSettings()
            // fetch favourite subscriptions in startup
            fetchFavouriteSubscriptions()
        }
    }

    /**
     * Sets the counter to the given value and disposes every pending startup call. Passing -1 lets
     * startInitialTasks begin a new batch, and 0 marks the batch as finished.
     */
    fun dispose(taskCount: Int) {
        this.taskCount = taskCount
        if (!compositeDisposable.isDisposed) compositeDisposable.clear()
    }

    fun isStartupTaskFinished(): Boolean {
        // True only after a batch has counted down to 0 or dispose(0) was called; false before any
        // run and while calls are pending.
        return taskCount == 0
    }

    fun startInitialTasks() {
        // A finished batch (0) or an idle state (-1) lets a new batch start.
        if (taskCount > 0) return // tasks already in progress
        dispose(-1)
        // Adding to a disposed CompositeDisposable would dispose each new subscription at once, so
        // a fresh one is needed in that case.
        if (compositeDisposable.isDisposed) compositeDisposable = CompositeDisposable()
        taskCount = 1
        checkCookieListAndLogout()
    }
}
