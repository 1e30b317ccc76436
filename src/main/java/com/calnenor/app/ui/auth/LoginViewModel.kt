/*
 * Drives the login screen: it checks that both fields are non-empty and sends the credentials
 * through AuthManager. Once they are accepted, it fetches user info, general notification settings
 * and favourite subscriptions before reporting the result. The loader and the login result are
 * posted only when taskCount, shared by all the follow-up callbacks, drops to zero. Every
 * request's disposable goes into one CompositeDisposable, which a new login attempt and onCleared
 * both empty.
 */
package com.calnenor.app.ui.auth

import com.calnenor.app.R
import com.calnenor.app.domain.auth.AuthManager
import com.calnenor.app.domain.subscription.SubscriptionManager
import com.calnenor.app.util.Assets
import com.calnenor.app.util.rest.GlobalDisposableSingleObserver
import com.calnenor.app.util.rest.GlobalHttpException
import com.calnenor.app.util.ui.navigation.AppBarRenderer
import com.calnenor.app.util.ui.viewmodel.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class LoginViewModel @Inject constructor(
    assets: Assets,
    appBarRenderer: AppBarRenderer,
    private val authManager: AuthManager,
    private val subscriptionManager: SubscriptionManager,
) : BaseAuthViewModel(assets, appBarRenderer, authManager) {
    /**
     * Counts the follow-up requests still outstanding after a successful login; only
     * decrementTaskCountAndSendEvent lowers it, and never below zero.
     */
    private var taskCount = 0
    val showLoaderLiveData = SingleLiveEvent<Boolean>()
    val loginLiveData = SingleLiveEvent<Boolean>()
    val loginErrorLiveData = SingleLiveEvent<GlobalHttpException>()
    val concurrentSessionLiveData = SingleLiveEvent<Boolean>()

    private var compositeDisposable = CompositeDisposable()

    fun isValidPassword(password: String): Boolean {
        return password.isNotEmpty()
    }

    fun isValidUserName(userName: String): Boolean {
        return userName.isNotEmpty()
    }

    /**
     * clear() disposes the held requests but leaves the container usable, so the next login can
     * add new ones; after dispose() RxJava would dispose every later add at once.
     */
    fun dispose() {
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.clear()
        }
    }

    fun login(email: String, password: String) {
        // Drops callbacks from an earlier attempt so they cannot lower the taskCount set for this
        // one.
        dispose()
        showLoaderLiveData.postValue(true)
        compositeDisposable.add(
            authManager.login(email, password, object : GlobalDisposableSingleObserver<Boolean>() {
                override fun onSuccess(success: Boolean) {
                    if (success) {
                        // Must equal the number of requests started below, the favourites once the
                        // user info has answered. It is set before they start, so a callback that
                        // returns at once never sees zero too early.
                        taskCount = 3
                        authManager.trackAuthAction(appBarRenderer.context.getString(R.string.event_login))
                        getUserInfo()
                        getGeneralNotificationSettings()
                        // refreshUser is not one of the counted requests, so the loader does not
                        // wait on it.
                        authManager.refreshUser()
                    } else {
                        concurrentSessionLiveData.postValue(true)
                    }
                }

                // HTTP failures go to loginErrorLiveData for the screen to show, and any other
                // exception goes to the generic snackbar.
                override fun onError(exception: Exception) {
                    showLoaderLiveData.postValue(false)

                    loginLiveData.postValue(false)

                    if (exception is GlobalHttpException) {
                        loginErrorLiveData.postValue(exception)
                    } else {
                        sendSnackbarLiveData(authManager.errorHandler, exception)
                    }
                }
            })
        )
    }

    private fun getUserInfo() {
        compositeDisposable.add(
            authManager.getUserInfo(object : GlobalDisposableSingleObserver<Boolean>() {
                override fun onSuccess(success: Boolean) {
                    // The favourites are kept under the user id that the user info brings.
                    getFavouriteSubscriptions()
                    decrementTaskCountAndSendEvent()
                }

                override fun onError(exception: Exception) {
                    // Favourites are still fetched and the count still lowered on failure, so the
                    // count can reach zero; a snackbar shows only if the user is not logged in.
                    getFavouriteSubscriptions()
                    decrementTaskCountAndSendEvent()
                    if (!authManager.isLoggedIn()) {
                        sendSnackbarLiveData(authManager.errorHandler, exception)
                    }
                }
            })
        )
    }

    private fun getGeneralNotificationSettings() {
        compositeDisposable.add(
            subscriptionManager.getGeneralNotificationSettings(object :
                GlobalDisposableSingleObserver<Boolean>() {
                override fun onSuccess(success: Boolean) {
                    decrementTaskCountAndSendEvent()
                }

                override fun onError(exception: Exception) {
                    decrementTaskCountAndSendEvent()
                    if (!authManager.isLoggedIn()) {
                        sendSnackbarLiveData(authManager.errorHandler, exception)
                    }
                }
            })
        )
    }

    private fun getFavouriteSubscriptions() {
        compositeDisposable.add(
            subscriptionManager.getFavouriteSubscriptions(
                authManager,
                object : GlobalDisposableSingleObserver<Boolean>() {
                    override fun onSuccess(success: Boolean) {
                        decrementTaskCountAndSendEvent()
                    }

                    override fun onError(exception: Exception) {
                        decrementTaskCountAndSendEvent()
                        if (!authManager.isLoggedIn()) {
                            sendSnackbarLiveData(authManager.errorHandler, exception)
                        }
                    }
                }
            )
        )
    }

    /**
     * Example: after a good login taskCount is 3; user info answers (2), settings answer (1),
     * favourites answer (0). Only then is the loader hidden and loginLiveData given isLoggedIn(),
     * not any single request's outcome. Calls at zero do nothing.
     */
    private fun decrementTaskCountAndSendEvent() {
        if (taskCount > 0) {
            taskCount--
            if (taskCount == 0) {
                showLoaderLiveData.postValue(false)
                loginLiveData.postValue(authManager.isLoggedIn())
            }
        }
    }

    /**
     * Clears pending requests when the ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        dispose()
    }

    /**
     * Lets the screen route its own errors through the same error handler as the login flow.
     */
    fun showSnackBarError(exception: Exception) {
        sendSnackbarLiveData(authManager.errorHandler, exception)
    }
}
