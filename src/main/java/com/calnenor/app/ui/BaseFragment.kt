/*
 * Hosts the shared base for the app's screens: each fragment pulls its factory, assets and
 * injected dependencies from MainActivity, then binds to the activity-scoped MainViewModel. Once
 * the view exists, it observes four pieces of global LiveData tied to the view lifecycle and
 * routes them to the static companion handlers. Those handlers redirect to the welcome screen on
 * auth changes, run searches into the feed and redraw the app bar. On resume, non-splash screens
 * check in order for a promotional page, the more-information flow and an app update, and fall
 * back to a delayed chain of first-launch tooltips and dialogs. Process-wide flags in
 * AppLifecycleTracker and in the top-level variables below ensure each of these prompts appears
 * only once.
 */
package com.calnenor.app.ui

import app.dispatch.RunnableDispatcher
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.calnenor.app.AppLifecycleTracker
import com.calnenor.app.R
import com.calnenor.app.data.preference.BottomNavigationPreferences
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.domain.AppUpdateManager
import com.calnenor.app.domain.GlobalIntentManager
import com.calnenor.app.domain.GlobalStartUpManager
import com.calnenor.app.domain.auth.AuthManager
import com.calnenor.app.domain.auth.authNavigationLiveData
import com.calnenor.app.domain.subscription.SubscriptionManager
import com.calnenor.app.ui.auth.AboutYouFragment
import com.calnenor.app.ui.auth.LoginFragment
import com.calnenor.app.ui.auth.MoreInformationFragment
import com.calnenor.app.ui.auth.RegistrationFragment
import com.calnenor.app.ui.auth.ResetPasswordFragment
import com.calnenor.app.ui.auth.SsoAuthFragment
import com.calnenor.app.ui.auth.WelcomeFragment
import com.calnenor.app.ui.feed.FeedFragment
import com.calnenor.app.ui.feed.FeedFragmentArgs
import com.calnenor.app.ui.notification.PromotionalNotificationFragment
import com.calnenor.app.ui.web.GlobalWebViewFragment
import com.calnenor.app.usecase.analytics.AnalyticsManager
import com.calnenor.app.usecase.analytics.AnalyticsModel
import com.calnenor.app.util.Assets
import com.calnenor.app.util.hideKeyboard
import com.calnenor.app.util.search
import com.calnenor.app.util.setStartUpFragmentSystemBar
import com.calnenor.app.util.ui.ViewConstants
import com.calnenor.app.util.ui.viewmodel.SingleLiveEvent
import com.calnenor.app.util.ui.viewmodel.ViewModelFactory

/**
 * Subclasses supply the app bar drawing, their own injection and the release of their view
 * binding, which onDestroyView calls.
 */
abstract class BaseFragment : Fragment() {

    lateinit var assets: Assets
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var mainVM: MainViewModel

    /**
     * Each getter below returns null instead of throwing when mainVM is not yet set or the host is
     * not MainActivity, so callers can use them at any lifecycle point.
     */
    private val bottomNavigationPreferences: BottomNavigationPreferences?
        get() = if (::mainVM.isInitialized) mainVM.bottomNavigationPreferences else null

    private val subscriptionManager: SubscriptionManager?
        get() = if (::mainVM.isInitialized) mainVM.subscriptionManager else null

    private val appUpdateManager: AppUpdateManager?
        get() = if (activity is MainActivity) (activity as MainActivity).appUpdateManager
        else null

    /**
     * False until mainVM is initialized, so the more-information check never touches an unset view
     * model.
     */
    private val canShowMoreInformation: Boolean
        get() = ::mainVM.isInitialized && mainVM.canShowMoreInformation

    val authManager: AuthManager?
        get() = if (::mainVM.isInitialized) mainVM.authManager else null

    val startupManager: GlobalStartUpManager?
        get() = if (::mainVM.isInitialized) mainVM.startUpManager else null

    val analyticsManager: AnalyticsManager?
        get() = if (activity is MainActivity) (activity as MainActivity).analyticsManager
        else null

    val navController: NavController?
        get() = if (activity is MainActivity) (activity as MainActivity).navController
        else null

    val intentManager: GlobalIntentManager?
        get() = if (activity is MainActivity) (activity as MainActivity).intentManager
        else null

    abstract fun renderAppBar()
    abstract fun injectDependencies(activityComponent: ActivityComponent)
    abstract fun releaseViewBinding()

    /**
     * Defaults to null, which means no search observer is registered; screens with a search bar
     * override it.
     */
    open val searchActionClickLiveData: SingleLiveEvent<String>?
        get() = null

    open fun collapseSearchBar() {
    }

    open fun expandSearchBar() {
    }

    /**
     * Dependencies are copied and injected before super.onCreate, so they are ready if the
     * superclass restores child fragments that use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (activity is MainActivity) {
            this.viewModelFactory = (activity as MainActivity).viewModelFactory
            this.assets = (activity as MainActivity).assets
            this.injectDependencies(
                (activity as MainActivity).activityComponent
            )
        }
        super.onCreate(savedInstanceState)
        activity?.let {
            // The view model is scoped to the activity, so every fragment in the same activity
            // shares one MainViewModel instance.
            mainVM = ViewModelProvider(it, viewModelFactory).get(MainViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
    }

    /**
     * Sets the system bar style depending on whether this screen is part of the startup and auth
     * flow, before observers are attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.let { activity ->
            activity.window?.run {
                if (decorView != null && activity is MainActivity) {
                    activity.setStartUpFragmentSystemBar(isNotStartUpFragment())
                }
            }
        }

        super.onViewCreated(view, savedInstanceState)
        // Runs after super so viewLifecycleOwner is available for the observers.
        observeMutableLiveData()
    }

    /**
     * Returns true for the home, search and close items it handles; any other id gives false so
     * the caller can handle it.
     */
    fun onOptionMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            R.id.actionSearch -> {
                analyticsManager?.trackAction(
                    AnalyticsModel(getString(R.string.event_search_selected))
                )
                expandSearchBar()
                true
            }

            R.id.actionClose -> {
                collapseSearchBar()
                true
            }

            else -> return false
        }
    }

    /**
     * Going through the dispatcher lets any registered back callbacks run first; the navigateUp
     * branch applies only when the fragment is detached.
     */
    open fun onBackPressed() {
        if (activity != null) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        } else {
            navController?.navigateUp()
        }

    }

    fun isLoggedIn(): Boolean {
        return ::mainVM.isInitialized && mainVM.isLoggedIn()
    }

    fun isPanicMode(): Boolean {
        return ::mainVM.isInitialized && mainVM.isPanicMode()
    }

    /**
     * The keyboard is hidden while the view still exists, and the binding is released before super
     * finishes tearing the view down.
     */
    override fun onDestroyView() {
        if (view != null) {
            hideKeyboard(requireView())
        }
        releaseViewBinding()
        super.onDestroyView()
    }

    /**
     * Each observer receives this fragment and a distinct integer tag; using viewLifecycleOwner
     * detaches them automatically in onDestroyView.
     */
    private fun observeMutableLiveData() {

        authNavigationLiveData.observe(viewLifecycleOwner, BaseFragmentObserver(this, 0))

        // Code for Search
        searchActionClickLiveData?.observe(viewLifecycleOwner, BaseFragmentObserver(this, 1))

        refreshAppBarLiveData.observe(viewLifecycleOwner, BaseFragmentObserver(this, 2))
        showFirstLaunchPopups.observe(viewLifecycleOwner, BaseFragmentObserver(this, 3))
    }

    private fun showFirstLaunchPopup() {
        // Posts to the main looper so the popup check runs after a short delay instead of during
        // the current resume or LiveData dispatch.
        Handler(Looper.getMainLooper()).postDelayed(RunnableDispatcher(this, 10), ViewConstants.MIN_HANDLER_DELAY_TIME)
    }

    companion object {
        @JvmStatic
        fun onAuthNavigation(fragment: BaseFragment, authNavigation: Boolean?): Unit = with(fragment) {
            // A null value or a fragment that is no longer attached is ignored, so late emissions
            // never navigate from a detached screen.
            if (authNavigation == null || !isAdded) {
                return@with
            }
            // The splash screen only proceeds once startup tasks have finished, whatever the auth
            // value is.
            if (this is SplashFragment) {
                if (startupManager?.isStartupTaskFinished() == true) {
                    navigate()
                }
            } else if (authNavigation == false && this is FeedFragment) {
                if (startupManager?.isStartupTaskFinished() == true) {
                    startupTaskFinished()
                }
            } else if (authNavigation == true && this !is WelcomeFragment
                && this !is LoginFragment
                && this !is RegistrationFragment
                && this !is ResetPasswordFragment
                && this !is SsoAuthFragment
                && !(
                        this is GlobalWebViewFragment
                                && isFromRegistration()
                        )
            ) {
                // On any screen outside the auth flow, a true value first pops an open dialog and
                // the more-information screens, then opens welcome.
                if (mainVM.mainView?.isAnyDialogShowing() == true) {
                    navController?.navigateUp()
                }
                if (this is MoreInformationFragment || this is AboutYouFragment) {
                    navController?.navigateUp()
                }
                // Pops up to the current destination but keeps it, and uses single-top so repeated
                // signals do not stack welcome screens.
                val navOptions = NavOptions.Builder()
                    .setPopUpTo(navController?.currentDestination?.id ?: R.id.frontFragment, false)
                    .setLaunchSingleTop(true)
                    .build()
                navController?.navigate(R.id.welcomeFragment, null, navOptions)
            }
        }

        @JvmStatic
        fun onSearchAction(fragment: BaseFragment, query: String): Unit = with(fragment) {
            // The query is tracked, then passed through search() and given to the feed as its
            // argument bundle.
            if (activity is MainActivity) {
                analyticsManager?.trackAction(
                    AnalyticsModel(
                        getString(R.string.event_search_performed)
                    ).apply {
                        contextData[getString(R.string.key_search_query)] = query
                    }
                )
                (activity as MainActivity).navigateTo(
                    R.id.feedFragment,
                    FeedFragmentArgs(search(query).toString()).toBundle()
                )
            }
        }

        /**
         * Only an explicit true redraws the app bar; false and null do nothing.
         */
        @JvmStatic
        fun onRefreshAppBar(fragment: BaseFragment, refresh: Boolean?) {
            if (refresh == true) {
                fragment.renderAppBar()
            }
        }

        @JvmStatic
        fun onShowFirstLaunchPopups(fragment: BaseFragment, show: Boolean?) {
            if (show == true) {
                fragment.showFirstLaunchPopup()
            }
        }

        /**
         * Shows at most one prompt per call, in a fixed order: the bottom-menu tooltip, the
         * notifications tooltip, the enable-notifications reminder, then notification settings.
         */
        @JvmStatic
        fun runFirstLaunchPopupCheck(fragment: BaseFragment): Unit = with(fragment) {
            if (canShowFirstLaunchPopup()) {
                when {
                    bottomNavigationPreferences?.shouldShowBottomMenuSettingsTooltip() == true ->
                        (activity as MainActivity).navigateToDialog(R.id.bottomMenuSettingsTooltip, null)
                    subscriptionManager?.canShowNotificationsTooltip() == true ->
                        (activity as MainActivity).navigateToDialog(R.id.notificationsTooltip, null)
                    subscriptionManager?.canShowEnableNotificationsReminderPopup() == true ->
                        (activity as MainActivity).navigateToDialog(R.id.enableNotificationsReminderDialog, null)
                    else -> {
                        // Reset before navigating so the settings dialog opens only once per
                        // process.
                        if (showNotificationSettings) {
                            showNotificationSettings = false
                            (activity as MainActivity).navigateToDialog(R.id.notificationSettingsDialog, null)
                        }
                        // The launch-dialog flag is cleared only when no tooltip or reminder
                        // applies, so later checks can still show the remaining earlier prompts
                        // one at a time.
                        AppLifecycleTracker.showLaunchDialogs = false
                    }
                }
            }
        }
    }

    /**
     * Blocked while the more-information or promotional page is still pending, so those screens
     * take precedence over the first-launch prompts.
     */
    private fun canShowFirstLaunchPopup(): Boolean {
        return (isResumed && activity is MainActivity
                && AppLifecycleTracker.showLaunchDialogs && isNotStartUpFragment() && isLoggedIn()
                && !canShowMoreInformationFragment() && !canShowPromotionalNotificationPage())
    }

    private fun canShowMoreInformationFragment(): Boolean {
        return isResumed && activity is MainActivity && AppLifecycleTracker.showMoreInformation
                && isNotStartUpFragment() && isLoggedIn()
                && canShowMoreInformation
    }

    /**
     * A null authManager counts as false, so the page is never shown without a view model.
     */
    private fun canShowPromotionalNotificationPage(): Boolean {
        return isResumed && activity is MainActivity && isNotStartUpFragment() && isLoggedIn()
                && authManager?.canShowPromotionalNotification() ?: false
    }

    /**
     * The flag is cleared before navigating, so the flow starts once even when several screens
     * resume.
     */
    private fun checkAndShowMoreInformation() {
        if (canShowMoreInformationFragment()) {
            AppLifecycleTracker.showMoreInformation = false
            // Already being on one of the more-information screens uses up the flag without
            // opening a second copy.
            if (this !is MoreInformationFragment && this !is AboutYouFragment) {
                (activity as MainActivity).navigateTo(R.id.moreInformationFragment, null)
            }
        }
    }

    private fun showPromotionalNotification() {
        // The top-level showPromotionalNotifications flag is set on the first navigation and never
        // cleared here, so the page opens at most once per process.
        if (canShowPromotionalNotificationPage() && !showPromotionalNotifications) {
            showPromotionalNotifications = true
            (activity as MainActivity).navigateTo(R.id.promotionalNotificationFragment, null)
        }
    }

    /**
     * Splash is skipped entirely; for other screens the promotional page is checked before more
     * information, and the update result decides between the update popup and the delayed
     * first-launch prompts.
     */
    override fun onResume() {
        super.onResume()
        if (this !is SplashFragment) {
            showPromotionalNotification()
            checkAndShowMoreInformation()
            appUpdateManager?.checkForUpdate {
                if (it) {
                    appUpdateManager?.showAppUpdatePopup()
                } else {
                    // The popup conditions are checked again inside the callback because the
                    // fragment may no longer be resumed when the update check answers.
                    if (canShowFirstLaunchPopup()) showFirstLaunchPopup()
                }
            }
        }
    }

    /**
     * Lists the splash, auth, onboarding and promotional screens, plus a web view opened from
     * registration, on which global prompts and auth redirects are suppressed.
     */
    private fun isNotStartUpFragment(): Boolean {
        return this !is SplashFragment
                && this !is WelcomeFragment
                && this !is LoginFragment
                && this !is RegistrationFragment
                && this !is MoreInformationFragment
                && this !is AboutYouFragment
                && this !is SsoAuthFragment
                && this !is PromotionalNotificationFragment
                && !(this is GlobalWebViewFragment && isFromRegistration())
    }
}

/**
 * Flag for showing the notification settings.
 */
var showNotificationSettings: Boolean = false

/**
 * Flag for showing the promotional notification settings.
 */
var showPromotionalNotifications: Boolean = false

/**
 * Emits a signal that instructs observers to refresh their app bar.
 */
val refreshAppBarLiveData = MutableLiveData<Boolean>()

/**
 * LiveData indicating whether the first launch popups should be shown.
 */
val showFirstLaunchPopups = MutableLiveData<Boolean>()
