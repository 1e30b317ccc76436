/*
 * Activity-scoped view model that sends app bar, navigation, FAB, scroll and snackbar events to
 * the main screen through LiveData, and watches connectivity. onResume registers a network
 * callback and shows an indefinite offline snackbar when the device is offline; onPause
 * unregisters the callback. When a network comes back after that error, the callback posts an info
 * snackbar. For a logged-in user it also refetches any user info and subscription data not yet
 * fetched, keeping the requests in disposables that onCleared releases. The callback, onResume,
 * onCleared and showOfflineError share isOfflineErrorShown under the view model's monitor.
 */
package com.calnenor.app.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.text.SpannableString
import android.view.Gravity
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.calnenor.app.AppLifecycleTracker
import com.calnenor.app.R
import com.calnenor.app.UpstreamApp
import com.calnenor.app.data.preference.BottomNavigationPreferences
import com.calnenor.app.di.util.ActivityScope
import com.calnenor.app.domain.GlobalStartUpManager
import com.calnenor.app.domain.auth.AuthManager
import com.calnenor.app.domain.auth.isUserInfoFetched
import com.calnenor.app.domain.subscription.SubscriptionManager
import com.calnenor.app.domain.subscription.isSubscriptionFetched
import com.calnenor.app.util.encodedBase64
import com.calnenor.app.util.isOnline
import com.calnenor.app.util.ui.SnackbarEvent
import com.calnenor.app.util.ui.SnackbarType
import com.calnenor.app.util.ui.navigation.SystemBarTheme
import com.calnenor.app.util.ui.viewmodel.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@ActivityScope
class MainViewModel @Inject constructor(
  val startUpManager: GlobalStartUpManager,
  val bottomNavigationPreferences: BottomNavigationPreferences,
  val authManager: AuthManager,
  val subscriptionManager: SubscriptionManager
) : ViewModel() {

  /**
   * Set by init; the getters below and the network callback read it, giving null or skipping
   * dialog checks while it is null.
   */
  internal var mainView: MainView? = null

  private var userInfoDisposable: Disposable? = null
  /**
   * Holds both subscription requests so they can be cleared together before a refetch or when the
   * view model is cleared.
   */
  private var subscriptionDisposable: CompositeDisposable = CompositeDisposable()

  private val connectivityManager =
    UpstreamApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  private val networkRequest = NetworkRequest.Builder().build()

  /**
   * True from posting the offline snackbar until the next onAvailable; it stops onResume from
   * posting a second offline error and lets onAvailable act only after an outage that was
   * reported.
   */
  private var isOfflineErrorShown = false

  /**
   * Connectivity callbacks can arrive off the main thread, so the snackbar events here are sent
   * with postValue rather than setValue.
   */
  private val networkCallback = object : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
      // Locks the same monitor as the @Synchronized methods, so flag updates and refetches cannot
      // interleave with onResume, onCleared or showOfflineError.
      synchronized(this@MainViewModel) {
        if (isOfflineErrorShown) {
          isOfflineErrorShown = false
          // A null view counts as no dialog showing, so the info snackbar is still posted.
          if (mainView?.isAnyDialogShowing() != true) {
            val message =
              SpannableString(UpstreamApp.instance.getString(R.string.message_has_internet_connection))
            val event = SnackbarEvent(message = message, snackbarType = SnackbarType.INFO)
            showSnackbarLiveData.postValue(event)
          }
          if (authManager.isLoggedIn()) {
            if (!isUserInfoFetched()) {
              // Disposes any earlier user-info request that is still running before starting a new
              // one, so only one is kept.
              disposeUserInfoDisposable()
              userInfoDisposable = authManager.getUserInfo(null)
            }
            if (!isSubscriptionFetched()) {
              // Clears rather than disposes so the composite still accepts the two new requests.
              disposeSubscriptionDisposable()
              subscriptionDisposable.add(subscriptionManager.getGeneralNotificationSettings(null))
              subscriptionDisposable.add(
                subscriptionManager.getFavouriteSubscriptions(
                  authManager,
                  null
                )
              )
            }
          }
        }
      }
    }

    override fun onLost(network: Network) {
      // Losing one network does not mean the device is offline while another remains, so the error
      // waits until isOnline reports no connection.
      if (!isOnline()) showOfflineError()
    }
  }

  internal val appBarLiveData = SingleLiveEvent<AppBarLayout?>()
  internal val showActionBarLiveData = MutableLiveData<Boolean>()
  internal val expandAppBarLiveData = SingleLiveEvent<Boolean>()
  internal val actionBarTitleLiveData = SingleLiveEvent<String>()
  internal val showActionBarNavigationLiveData = SingleLiveEvent<Boolean>()
  internal val bottomNavVisibilityLiveData = SingleLiveEvent<Boolean>()
  internal val extendedFABVisibilityLiveData = SingleLiveEvent<Boolean>()
  internal val extendedFABContentLiveData = SingleLiveEvent<String>()

  /** Live data for when user selects new actions for the bottom navigation. */
  internal val bottomNavActionChangedLiveData = SingleLiveEvent<List<String>>()

  internal val systemBarThemeChangedLiveData = SingleLiveEvent<SystemBarTheme>()
  internal val scrollToTopLiveData = MutableLiveData<Boolean>()

  /** Live data for showing a snackbar message in an activity. */
  internal val showSnackbarLiveData = SingleLiveEvent<SnackbarEvent>()

  /** Returns the bottom navigation from the [mainView] */
  internal val bottomNavigation: BottomNavigationView?
    get() = mainView?.bottomNavigation

  internal val rootView: ViewGroup?
    get() = mainView?.rootView

  internal val canShowMoreInformation: Boolean
    get() = authManager.canShowMoreInformation()

  /** Returns the user's email address that have been encoded to base64. */
  internal val epaperPassword: String
    get() = encodedBase64(authManager.email)

  internal fun init(mainView: MainView?) {
    this.mainView = mainView

    bottomNavigationPreferences.checkAndSetBottomNavigationPrimaryData()
  }

  /** Hides the snackbar shown by the [mainView] */
  internal fun hideSnackbar() {
    mainView?.hideSnackbar()
  }

  /** Checks whether the user is logged in */
  internal fun isLoggedIn() = authManager.isLoggedIn()

  /** Checks whether the app is in panic mode */
  internal fun isPanicMode() = authManager.isPanicMode()

  /** Loads bottom navigation action from preferences */
  internal fun loadBottomNavigationActions() = bottomNavigationPreferences.loadBottomNavigationActions()

  /**
   * Shares the monitor with the network callback, so a refetch cannot start halfway through
   * disposal.
   */
  @Synchronized
  override fun onCleared() {
    super.onCleared()
    disposeUserInfoDisposable()
    disposeSubscriptionDisposable()
  }

  fun onPause() {
    // Must be paired with onResume, which registers this same callback object each time.
    connectivityManager.unregisterNetworkCallback(networkCallback)
  }

  @Synchronized
  fun onResume() {
    connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    // Example: resuming while offline with no snackbar yet posts one; resuming again before
    // reconnecting posts nothing because the flag is already true.
    if (!isOnline() && !isOfflineErrorShown) {
      showOfflineError()
    }
  }

  internal fun shouldScrollToTop() {
    // Uses setValue, so this must run on the main thread.
    scrollToTopLiveData.value = true
  }

  /** Disposes the [subscriptionDisposable]*/
  private fun disposeSubscriptionDisposable() {
    // clear disposes the held requests but keeps the composite open for later adds, unlike
    // dispose.
    if (!subscriptionDisposable.isDisposed) subscriptionDisposable.clear()
  }

  /** Disposes the [userInfoDisposable]*/
  private fun disposeUserInfoDisposable() {
    if (userInfoDisposable?.isDisposed == false) {
      userInfoDisposable?.dispose()
    }
  }

  /** Shows offline error in snackbar message */
  @Synchronized
  private fun showOfflineError() {
    // Returning here leaves the flag false, so no "connection back" snackbar follows for this
    // outage.
    if (mainView?.isAnyDialogShowing() == true) return
    isOfflineErrorShown = true
    val message: SpannableString =
      SpannableString(
        UpstreamApp.instance.getString(R.string.error_message_no_internet_connection)
      )
    // Indefinite length with a hide action, so the snackbar stays until it is dismissed or
    // replaced by the reconnect message.
    val event = SnackbarEvent(
      message = message,
      snackbarType = SnackbarType.ERROR,
      duration = Snackbar.LENGTH_INDEFINITE,
      showAction = true,
      actionText = UpstreamApp.instance.getString(R.string.hide),
      gravity = Gravity.START
    )
    showSnackbarLiveData.postValue(event)
  }

  internal fun startInitialTasks() {
    // Runs start-up tasks only when exactly one activity has been started, for example the first
    // one at launch.
    if (AppLifecycleTracker.numberOfActivityStarted == 1) {
      startUpManager.startInitialTasks()
    }
  }

  internal fun stopInitialTasks() {
    // Stops start-up work only once no started activity remains.
    if (AppLifecycleTracker.numberOfActivityStarted == 0) {
      startUpManager.dispose(-1)
    }
  }
}
