/*
 * Runs the registration screen: it checks form input, sends the registration, and on success
 * starts three follow-up requests (user info, general notification settings, favourite
 * subscriptions). A shared counter tracks these, and the loader is hidden and the result posted
 * only when the last one finishes. Every request is held in one CompositeDisposable, which
 * register clears before each attempt and onCleared clears at the end. registerLiveData carries
 * whether the user is logged in once the follow-ups end, not whether each follow-up succeeded.
 */
package com.calnenor.app.ui.auth

import com.calnenor.app.R
import com.calnenor.app.domain.auth.AuthManager
import com.calnenor.app.domain.subscription.SubscriptionManager
import com.calnenor.app.util.Assets
import com.calnenor.app.util.rest.GlobalDisposableSingleObserver
import com.calnenor.app.util.ui.ViewConstants
import com.calnenor.app.util.ui.navigation.AppBarRenderer
import com.calnenor.app.util.ui.viewmodel.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable
import java.util.regex.Pattern
import javax.inject.Inject

class RegistrationViewModel @Inject constructor(
    assets: Assets,
    appBarRenderer: AppBarRenderer,
    private val authManager: AuthManager,
    private val subscriptionManager: SubscriptionManager
) : BaseAuthViewModel(assets, appBarRenderer, authManager) {
    // Number of post-registration requests still running
    private var taskCount: Int = 0
    private var disposable: CompositeDisposable = CompositeDisposable()
    val showLoaderLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val registerLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Each follow-up observer calls this once, on success or error. With taskCount at 3, the third
     * call brings it to 0 and posts the loader off and the login state. The guard stops extra
     * calls from going below zero or posting twice.
     */
    private fun decrementTaskCountAndSendEvent() {
        if (taskCount <= 0) {
            return
        }

        taskCount -= 1
        if (taskCount == 0) {
            showLoaderLiveData.postValue(false)
            registerLiveData.postValue(authManager.isLoggedIn())
        }
    }

    /**
     * clear() leaves the container usable, so register can add new requests after calling this.
     */
    private fun dispose() {
        if (!disposable.isDisposed) {
            disposable.clear()
        }
    }

    private fun getFavouriteSubscriptions() {
        disposable.add(
            subscriptionManager.getFavouriteSubscriptions(
                authManager,
                object : GlobalDisposableSingleObserver<Boolean>() {
                    override fun onSuccess(isSuccess: Boolean) {
                        decrementTaskCountAndSendEvent()
                    }

                    // The counter moves even on failure so the loader still closes. A snackbar
                    // appears only if the user is no longer logged in, so a failed follow-up with
                    // a live session stays silent.
                    override fun onError(e: Exception) {
                        decrementTaskCountAndSendEvent()
                        if (authManager.isLoggedIn().not()) {
                            sendSnackbarLiveData(authManager.errorHandler, e)
                        }
                    }
                })
        )
    }

    private fun getGeneralNotificationSettings() {
        disposable.add(
            subscriptionManager.getGeneralNotificationSettings(object :
                GlobalDisposableSingleObserver<Boolean>() {
                override fun onSuccess(result: Boolean) {
                    decrementTaskCountAndSendEvent()
                }

                // Same countdown-then-snackbar rule as the favourites request.
                override fun onError(e: Exception) {
                    decrementTaskCountAndSendEvent()
                    if (authManager.isLoggedIn().not()) {
                        sendSnackbarLiveData(authManager.errorHandler, e)
                    }
                }
            })
        )
    }

    private fun getUserInfo() {
        disposable.add(authManager.getUserInfo(object :
            GlobalDisposableSingleObserver<Boolean>() {
            override fun onSuccess(result: Boolean) {
                decrementTaskCountAndSendEvent()
            }

            override fun onError(e: Exception) {
                decrementTaskCountAndSendEvent()
                if (authManager.isLoggedIn().not()) {
                    sendSnackbarLiveData(authManager.errorHandler, e)
                }
            }
        }))
    }

    /**
     * An empty confirmation fails even when the password is also empty.
     */
    fun isValidConfirmPassword(password: String, confirmPassword: String): Boolean {
        return confirmPassword.isNotEmpty() && password == confirmPassword
    }

    fun isValidName(name: String): Boolean {
        // This matches when the name holds any digit, so "Ann2" is rejected and "Ann" passes if it
        // is within MAX_NAME_LENGTH and has no ';'.
        val pattern = Pattern.compile(".*\\d.*")
        val matcher = pattern.matcher(name)
        return name.isNotEmpty() && name.length <= ViewConstants.MAX_NAME_LENGTH && !name.contains(";") && !matcher.matches()
    }

    fun isValidPassword(password: String): Boolean {
        // The lookaheads require a digit, a lowercase and an uppercase letter, and at least 8
        // characters. The MIN_PASSWORD_LENGTH check also applies, so the stricter limit wins:
        // "Abcdefg1" passes and "abcdefg1" fails.
        val pattern = Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z]).{8,}\$")
        val matcher = pattern.matcher(password)
        return password.isNotEmpty() && password.length >= ViewConstants.MIN_PASSWORD_LENGTH && matcher.matches()
    }

    override fun onCleared() {
        super.onCleared()
        dispose()
    }

    fun register(email: String, password: String, firstName: String, lastName: String) {
        // This drops the observers of any earlier attempt so their callbacks can't change
        // taskCount or post results.
        dispose()

        showLoaderLiveData.postValue(true)
        disposable.add(
            authManager.register(
                email,
                password,
                firstName,
                lastName,
                object : GlobalDisposableSingleObserver<Boolean>() {
                    override fun onSuccess(isSuccess: Boolean) {
                        // This is set before the three requests start, and it must equal the
                        // number of calls below, or the final event fires early or never.
                        taskCount = 3
                        authManager.trackAuthAction(appBarRenderer.context.getString(R.string.event_register))
                        getUserInfo()
                        getGeneralNotificationSettings()
                        getFavouriteSubscriptions()
                    }

                    // A failed registration skips the follow-ups and posts false directly.
                    override fun onError(e: Exception) {
                        showLoaderLiveData.postValue(false)
                        registerLiveData.postValue(false)
                        sendSnackbarLiveData(authManager.errorHandler, e)
                    }
                })
        )
    }

    /**
     * This returns the Boolean from storing 0 through the auth manager.
     */
    fun resetLastTimeMoreInformationShown(): Boolean {
        return authManager.setLastTimeMoreInformationShown(0)
    }
}
