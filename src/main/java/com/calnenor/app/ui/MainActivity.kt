/*
 * Hosts a NavHostFragment and ties it to a bottom navigation bar, a swappable app bar, a snackbar
 * and an extended floating action button. Fragments and the view model drive this chrome through
 * the companion's static helpers and through LiveData observed in onCreate. Bottom-bar taps and
 * incoming links both end in navigateTo, which either pops back to an existing entry, hands the
 * link to another app, or navigates. Link intents from onNewIntent are stored and only processed
 * in onPostResume. Each destination change checks the matching bottom item and logs a page view
 * when the action changes. The activity also starts App Center and publishes or removes launcher
 * shortcuts.
 */
package com.calnenor.app.ui

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.snackbar.Snackbar
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.calnenor.app.AppLifecycleTracker
import com.calnenor.app.R
import com.calnenor.app.UpstreamApp
import com.calnenor.app.data.preference.CategoryPreferences
import com.calnenor.app.databinding.ActivityMainBinding
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.domain.AppUpdateManager
import com.calnenor.app.domain.GlobalIntentManager
import com.calnenor.app.ui.feed.FeedFragmentArgs
import com.calnenor.app.ui.front.WebFrontFragmentArgs
import com.calnenor.app.ui.menu.BottomMenuSettingsDialogFragmentArgs
import com.calnenor.app.ui.web.GlobalWebViewFragmentArgs
import com.calnenor.app.ui.web.GlobalWebViewPagerFragmentArgs
import com.calnenor.app.usecase.DialogOnDismissListener
import com.calnenor.app.usecase.analytics.AnalyticsManager
import com.calnenor.app.usecase.analytics.AnalyticsModel
import com.calnenor.app.usecase.web.isEmailUrl
import com.calnenor.app.usecase.web.isGeoUrl
import com.calnenor.app.usecase.web.isImplicitIntentUrl
import com.calnenor.app.usecase.web.isNoActionUrl
import com.calnenor.app.usecase.web.isPhoneUrl
import com.calnenor.app.usecase.web.shouldOpenExternally
import com.calnenor.app.util.Assets
import com.calnenor.app.util.Config
import com.calnenor.app.util.disableNightMode
import com.calnenor.app.util.getActionBarSize
import com.calnenor.app.util.getBottomNavigationHeight
import com.calnenor.app.util.setSystemBarAppearance
import com.calnenor.app.util.getArticleId
import com.calnenor.app.util.getArticleTitle
import com.calnenor.app.util.getFeedPageUri
import com.calnenor.app.util.getProcessedAppUri
import com.calnenor.app.util.getSharedArticleId
import com.calnenor.app.util.favorites
import com.calnenor.app.util.latestNews
import com.calnenor.app.util.energyTransition
import com.calnenor.app.util.fieldDevelopment
import com.calnenor.app.util.exploration
import com.calnenor.app.util.finance
import com.calnenor.app.util.lng
import com.calnenor.app.util.opinion
import com.calnenor.app.util.isArticle
import com.calnenor.app.util.hideKeyboard
import com.calnenor.app.util.isAnyDialogShowing
import com.calnenor.app.util.isDestinationFeedFragment
import com.calnenor.app.util.isDestinationSearchFragment
import com.calnenor.app.util.isDestinationWebPage
import com.calnenor.app.util.isDestinationWebPager
import com.calnenor.app.util.ui.ExtendedFABViewBehavior
import com.calnenor.app.util.ui.SnackbarEvent
import com.calnenor.app.util.ui.SnackbarType
import com.calnenor.app.util.ui.showError
import com.calnenor.app.util.ui.showInfo
import com.calnenor.app.util.ui.navigation.AppBarRenderer
import com.calnenor.app.util.ui.navigation.clearMenuItem
import com.calnenor.app.util.ui.navigation.getActionFromCurrentDestination
import com.calnenor.app.util.ui.navigation.getActionFromUri
import com.calnenor.app.util.ui.navigation.getDestinationAccordingUri
import com.calnenor.app.util.ui.navigation.getMenuItemForAction
import com.calnenor.app.util.ui.navigation.setMenuItem
import com.calnenor.app.util.ui.navigation.uncheckMenuItems
import com.calnenor.app.util.ui.navigation.BottomNavigationViewBehavior
import com.calnenor.app.util.ui.navigation.SystemBarTheme
import com.calnenor.app.util.ui.viewmodel.ViewModelFactory

import javax.inject.Inject

/**
 * The activity implements MainView, so the view model reaches its root view, bottom bar, snackbar
 * and dialog state through this type. It also receives bottom-bar selections, navigation
 * destination changes and dialog dismissals through the listener interfaces it implements.
 */
@SuppressLint("ParcelCreator")
class MainActivity : AppCompatActivity(), MainView, NavigationBarView.OnItemSelectedListener,
    NavController.OnDestinationChangedListener,
    DialogOnDismissListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created in onCreate from the application object before injection runs, so it is available to
     * anything created after that point.
     */
    lateinit var activityComponent: ActivityComponent

    private lateinit var navHostFragment: NavHostFragment
    /**
     * onNewIntent stores intents that carry data here, and onPostResume reads them. Navigation is
     * deferred until the activity has fully resumed.
     */
    private var launchIntent: Intent? = null
    /**
     * Set only by onNewIntent and cleared in onPostResume before the link is acted on, so each
     * stored intent is handled at most once.
     */
    private var isNewIntent: Boolean = false

    internal lateinit var mainVM: MainViewModel

    /**
     * Nulled in onDestroy. Every companion helper reaches views through binding?., so calls that
     * arrive after destruction do nothing.
     */
    var binding: ActivityMainBinding? = null
    var toolbar: Toolbar? = null
    @Inject
    lateinit var categoryPreferences: CategoryPreferences
    @Inject
    lateinit var config: Config
    @Inject
    lateinit var appUpdateManager: AppUpdateManager
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    lateinit var appBarRenderer: AppBarRenderer
    @Inject
    lateinit var assets: Assets
    @Inject
    lateinit var intentManager: GlobalIntentManager
    /**
     * The app bar currently attached to the layout. attachAppBarLayout replaces it, and it may be
     * null when a screen supplies no app bar.
     */
    var appBarLayout: AppBarLayout? = null
    private var snackbar: Snackbar? = null
    /**
     * Title of the checked bottom item, or "" when none is checked. onNavigationItemSelected
     * compares against it to detect a tap on the tab that is already selected.
     */
    private var selectedMenuTitle: String? = null
    /**
     * Last action recorded by onDestinationChanged. It starts as "", so the first non-null action
     * always differs and is passed to tracking.
     */
    private var trackedAction: String? = ""

    /**
     * Both MainView properties read through binding, so they return null after onDestroy.
     */
    override val rootView: ViewGroup?
        get() = binding?.root

    override val bottomNavigation: BottomNavigationView?
        get() = binding?.bottomNavigation

    /**
     * Returns null until onCreate assigns navHostFragment, so early callers get null instead of a
     * lateinit exception.
     */
    val navController: NavController?
        get() = if (this::navHostFragment.isInitialized) navHostFragment.navController else null

    companion object {

        /**
         * Expanding also expands the bottom navigation through its coordinator behavior when the
         * bar is visible. The offset of -1000 matches the fallback in attachAppBarLayout. If there
         * is no app bar, the nav host's view is used as the reference view.
         */
        @JvmStatic fun setAppBarExpanded(activity: MainActivity, isExpanded: Boolean) {
            activity.appBarLayout?.setExpanded(isExpanded)
            if (isExpanded) {
                val view = activity.appBarLayout ?: activity.navHostFragment.view
                if (activity.binding?.bottomNavigation?.visibility == View.VISIBLE && view != null) {
                    // The layout must give the bottom navigation a BottomNavigationViewBehavior in
                    // CoordinatorLayout params, otherwise these casts throw.
                    val params = activity.binding?.bottomNavigation?.layoutParams as CoordinatorLayout.LayoutParams
                    val behavior = params.behavior as BottomNavigationViewBehavior<View>
                    behavior.expand(
                        activity.binding!!.container,
                        activity.binding!!.bottomNavigation,
                        view, -1000
                    )
                }
            }
        }

        @JvmStatic fun setActionBarTitle(activity: MainActivity, title: String) {
            activity.supportActionBar?.title = title
        }

        @JvmStatic fun applyExtendedFabVisibility(activity: MainActivity, visible: Boolean) {
            activity.showOrHideExtendedFAB(visible)
        }

        @JvmStatic fun setHomeAsUpDisplay(activity: MainActivity, visible: Boolean) {
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(visible)
            activity.supportActionBar?.setDisplayShowHomeEnabled(visible)
        }

        /**
         * The shadow view follows the bar's visibility. The options menu is rebuilt because
         * screens may change their menu depending on the bar.
         */
        @JvmStatic fun setBottomNavVisibility(activity: MainActivity, visible: Boolean) {
            activity.binding?.let {
                it.bottomNavigation.visibility = if (visible) View.VISIBLE else View.GONE
                it.viewBottomNavShadow.visibility = if (visible) View.VISIBLE else View.GONE
                activity.invalidateOptionsMenu()

                // A visible snackbar is dismissed when the bar disappears.
                if (it.bottomNavigation.visibility != View.VISIBLE && activity.snackbar != null) {
                    activity.hideSnackbar()
                }
            }
        }

        /**
         * true moves the app bar to the binding's root, and false takes it out of the root. null,
         * or a destroyed activity, leaves the layout as it is. Each branch first compares the
         * current parent, so repeating a call with the same value changes nothing.
         */
        @JvmStatic fun updateAppBarAttachment(activity: MainActivity, fullScreen: Boolean?) {
            if (fullScreen == null || activity.binding == null) {
                return
            } else if (fullScreen && activity.appBarLayout != null && activity.appBarLayout?.parent != activity.binding?.root) {
                // A view can have only one parent, so it is detached from wherever it sits before
                // addView. Otherwise addView would throw IllegalStateException.
                if (activity.appBarLayout?.parent is ViewGroup)
                    (activity.appBarLayout?.parent as ViewGroup).removeView(activity.appBarLayout)
                activity.binding?.root?.removeView(activity.appBarLayout)
                activity.binding?.root?.addView(activity.appBarLayout)
            } else if (!fullScreen && activity.appBarLayout != null && activity.appBarLayout?.parent == activity.binding?.root) {
                activity.binding?.root?.removeView(activity.appBarLayout)
            }
        }

        /**
         * Replaces the app bar inside the container with the one a screen supplies. The new bar's
         * toolbar becomes the support action bar with an empty title. Passing null removes the old
         * bar and leaves the activity with no app bar, but the previous toolbar reference is kept.
         */
        @JvmStatic fun attachAppBarLayout(activity: MainActivity, view: AppBarLayout?) {
            activity.binding?.let {
                val originalAppBarLayout = activity.appBarLayout
                if (originalAppBarLayout != null)
                    it.container.removeView(originalAppBarLayout)

                if (view != null) {
                    // The supplied view may still be attached to a fragment's layout, so it is
                    // removed from that parent before being added here.
                    if (view.parent is ViewGroup)
                        (view.parent as ViewGroup).removeView(view)

                    it.container.addView(view)

                    activity.toolbar = view.findViewById(R.id.toolbar)
                    activity.setSupportActionBar(activity.toolbar)
                    activity.supportActionBar?.title = ""
                }
                activity.appBarLayout = view

                // Derives how far to expand the bottom bar from the new app bar's position. For
                // example, a bar at y = -56 gives 56. A bar at y = 0, or no bar at all, falls back
                // to -1000.
                val offsetValue = activity.appBarLayout?.let {
                    if (activity.appBarLayout!!.y.toInt() != 0)
                        activity.appBarLayout!!.y.toInt() * -1
                    else
                        -1000
                } ?: -1000

                // With no app bar, the nav host's root view is the reference view for the bottom
                // bar's behavior.
                val behaviorView: View? = activity.appBarLayout ?: it.navHostFragment.rootView
                if (it.bottomNavigation.visibility == View.VISIBLE && behaviorView != null) {
                    val params = it.bottomNavigation.layoutParams as CoordinatorLayout.LayoutParams
                    val behavior = params.behavior as BottomNavigationViewBehavior<View>
                    behavior.expand(
                        it.container,
                        it.bottomNavigation,
                        behaviorView,
                        offsetValue
                    )
                }
            }
        }

        @JvmStatic fun setBottomNavigationItems(activity: MainActivity, items: List<String>) {
            activity.setBottomNavigationMenuItems(items)
        }

        @JvmStatic fun applySystemBarTheme(activity: MainActivity, theme: SystemBarTheme) {
            activity.setSystemBarAppearance(theme)
        }

        @JvmStatic fun showSnackbarEvent(activity: MainActivity, snackbarEvent: SnackbarEvent) {
            activity.showSnackbar(snackbarEvent)
        }

        @JvmStatic fun setExtendedFabText(activity: MainActivity, text: String) {
            activity.binding?.extendedFAB?.text = text
        }
    }

    /**
     * True only when both strings are non-empty and equal. Two nulls or two empty strings count as
     * different, so missing keys never make two destinations look alike.
     */
    private fun isEquals(arg1: String?, arg2: String?): Boolean =
        !arg1.isNullOrEmpty() && !arg2.isNullOrEmpty() && arg1 == arg2

    /**
     * Decides whether the back stack entry already holds the same content. Two null bundles match,
     * and exactly one null does not. With two bundles, a match means the same non-empty "uri". For
     * web pages it can also mean the same "articleId", and for web pagers the same "articleIds".
     */
    private fun isSameDestination(
        destinationId: Int,
        args1: Bundle?,
        args2: Bundle?
    ): Boolean {
        if (args1 == null && args2 == null) {
            return true
        } else if (args1 != null && args2 != null) {
            return isEquals(args1.getString("uri"), args2.getString("uri")) ||
                (isDestinationWebPage(destinationId) && isEquals(
                    args1.getString(
                        "articleId"
                    ),
                    args2.getString("articleId")
                )) ||
                (isDestinationWebPager(destinationId) && isEquals(
                    args1.getString(
                        "articleIds"
                    ),
                    args2.getString("articleIds")
                ))
        }
        return false
    }

    /**
     * Each view model stream gets its own MainActivityObserver, tagged with a distinct integer.
     * Observing with this activity as the LifecycleOwner ties every subscription to the activity's
     * lifecycle.
     */
    private fun observeLiveData() {
        mainVM.appBarLiveData.observe(this, MainActivityObserver(this, 0))
        mainVM.showActionBarLiveData.observe(this, MainActivityObserver(this, 2))
        mainVM.expandAppBarLiveData.observe(this, MainActivityObserver(this, 3))
        mainVM.actionBarTitleLiveData.observe(this, MainActivityObserver(this, 4))
        mainVM.showActionBarNavigationLiveData.observe(this, MainActivityObserver(this, 5))
        mainVM.bottomNavVisibilityLiveData.observe(this, MainActivityObserver(this, 6))
        mainVM.extendedFABVisibilityLiveData.observe(this, MainActivityObserver(this, 7))
        mainVM.extendedFABContentLiveData.observe(this, MainActivityObserver(this, 8))
        mainVM.bottomNavActionChangedLiveData.observe(this, MainActivityObserver(this, 9))
        mainVM.systemBarThemeChangedLiveData.observe(this, MainActivityObserver(this, 10))
        mainVM.showSnackbarLiveData.observe(this, MainActivityObserver(this, 1))
    }

    @RequiresApi(android.os.Build.VERSION_CODES.TIRAMISU)
    private fun performActionOnNewIntent(uri: Uri?) {
        // Both intents lose their data so that a later handleAppShortcut or onPostResume does not
        // replay the same link.
        launchIntent?.data = null // After use clear the data
        intent?.data = null // After use clear the data

        var newUri: Uri? = uri
        if (uri != null) {
            // Links on the site's host are mapped to an in-app feed page URI. Any other link goes
            // through getProcessedAppUri, and when that yields null the method ends without
            // navigating.
            if (isEquals(uri.host, "www.calnenor.com")) {
                newUri = getFeedPageUri(uri.toString(), categoryPreferences, config)
            } else {
                newUri = uri.getProcessedAppUri()
                if (newUri == null) {
                    return
                }
            }
        }
        // Without an in-app URI, the original link is offered to other apps through
        // forwardToBrowser.
        if (newUri == null) {
            val browserIntent = Intent(Intent.ACTION_VIEW, "$uri".toUri())
            forwardToBrowser(browserIntent)
        }
        val destinationId = newUri?.let { getDestinationAccordingUri(it) }
        // 0 means the URI resolved to no destination, so nothing is navigated.
        if (destinationId != 0) {
            var args: Bundle? = null
            // The flag is reset on every handled link and set only for the upstreamapp scheme, so
            // it reflects just the latest link.
            AppLifecycleTracker.pushClicked = false
            if (uri?.scheme == "upstreamapp") {
                AppLifecycleTracker.pushClicked = true
            }

            if (destinationId != null && isDestinationWebPage(destinationId)) {
                var articleId = newUri.getArticleId()
                var articleTitle = ""
                // Links shared from the site carry their article id and title differently, so the
                // shared-link helpers replace the plain article id and fill in the title.
                if (uri != null && uri.host == "www.calnenor.com") {
                    articleId = newUri.getSharedArticleId()
                    articleTitle = newUri.getArticleTitle()
                }
                args = GlobalWebViewFragmentArgs("$newUri", articleTitle, articleId).toBundle()
            } else if (destinationId != null && isDestinationWebPager(destinationId)) {
                val articleId = newUri.getArticleId()
                args = GlobalWebViewPagerFragmentArgs("$newUri", articleId).toBundle()
            } else if (destinationId != null && isDestinationFeedFragment(destinationId)) {
                val uriStr = "$newUri"
                args = FeedFragmentArgs(uriStr).toBundle()
            } else if (destinationId != null && isDestinationSearchFragment(destinationId)) {
                val uriStr = "$newUri"
                args = FeedFragmentArgs(uriStr).toBundle()
            }
            destinationId?.let { navigateTo(it, args) }
        }
    }

    /**
     * Central navigation entry used by bottom-bar taps and incoming links. It checks four things
     * in order: whether this is a repeat of the current screen, whether a matching back stack
     * entry exists, whether the link is a non-article URL with no action, and whether the link
     * should go to another app.
     */
    fun navigateTo(destinationId: Int, args: Bundle?) {
        val currentDestinationId = navController?.currentDestination?.id
        // Feed, web page and web pager destinations may stack on top of themselves with new
        // arguments, so only other destinations are ignored when they are already current.
        if (destinationId != R.id.feedFragment && destinationId != R.id.webPageFragment && destinationId != R.id.webPagerFragment
            && currentDestinationId != null && currentDestinationId == destinationId
        ) {
            return
        }

        try {
            // getBackStackEntry throws when the destination is not on the back stack. The empty
            // catch lets that case fall through to a normal navigation.
            val previousDestinationEntry = navController?.getBackStackEntry(destinationId)
            // Front and burger menu are always restored from the back stack. Other destinations
            // are restored only when isSameDestination finds the same content. popBackStack with
            // inclusive=false keeps that entry and drops everything above it.
            if (destinationId == R.id.frontFragment || destinationId == R.id.burgerMenuFragment || isSameDestination(
                    destinationId, previousDestinationEntry?.arguments, args
                )
            ) {
                navController?.popBackStack(destinationId, false)
                return
            }
        } catch (e: Exception) {
        }
        val articleUrl = args?.getString("uri")
        // Non-article web links that isNoActionUrl matches are dropped without opening anything.
        if (!articleUrl.isArticle() && isDestinationWebPage(destinationId) && isNoActionUrl(config,
                articleUrl
            )
        ) {
            return
        }

        // A non-article web link that should open externally or through an implicit intent is
        // routed by its kind: email, phone, map, or else the external browser. Only the remaining
        // links are navigated inside the app.
        if (!articleUrl.isArticle() && isDestinationWebPage(destinationId) && !articleUrl.isNullOrEmpty() &&
            (shouldOpenExternally(articleUrl) || isImplicitIntentUrl(articleUrl))
        ) {
            when {
                isEmailUrl(articleUrl) -> intentManager.sendEmail(articleUrl)
                isPhoneUrl(articleUrl) -> intentManager.dialPhoneNumber(articleUrl)
                isGeoUrl(articleUrl) -> intentManager.showMap(articleUrl)
                else -> intentManager.openUrlsInExternalBrowser(articleUrl)
            }
        } else {
            navController?.navigate(destinationId, args)
        }
    }

    /**
     * Used for dialog destinations. Nothing happens when the dialog is already the current
     * destination or when any other dialog is showing, so dialogs never stack.
     */
    fun navigateToDialog(destinationId: Int, args: Bundle?) {
        if (navController?.currentDestination?.id == destinationId) {
            return
        } else if (!isAnyDialogShowing()) {
            navController?.navigate(destinationId, args)
        }
    }

    /**
     * Night mode is disabled and injection runs before super.onCreate, so injected fields are
     * ready when saved fragments are recreated during that call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        disableNightMode(this)
        activityComponent = UpstreamApp.getInstance().initActivityComponent(this)
        activityComponent.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        mainVM = ViewModelProvider(this, viewModelFactory).get(MainViewModel::class.java)
        mainVM.init(this)

        // navHostFragment must be assigned before the LiveData observers and the bottom bar are
        // set up, because navController and the snackbar code read it.
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        navController?.addOnDestinationChangedListener(this)

        startAppCenter()
        observeLiveData()
        setUpBottomNavigationAndNavController()
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // On the welcome screen, Back closes the activity. Elsewhere the callback disables
                // itself and dispatches Back again so the default handling runs, then re-enables
                // itself. Without disabling, the dispatch would call this callback again in a
                // loop.
                override fun handleOnBackPressed() {
                    val currentDestinationId = navController?.currentDestination?.id
                    if (currentDestinationId == R.id.welcomeFragment) {
                        finish()
                    } else {
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            })
    }

    /**
     * Guards the lifecycle callbacks below, which would throw if they touched the lateinit mainVM
     * before onCreate assigned it.
     */
    internal val isInitialized: Boolean
        get() = this::mainVM.isInitialized

    override fun onResume() {
        super.onResume()
        if (isInitialized) {
            mainVM.onResume()
        }
    }

    override fun onStart() {
        super.onStart()
        if (isInitialized) {
            mainVM.startInitialTasks()
        }
    }

    override fun onStop() {
        super.onStop()
        if (isInitialized) {
            mainVM.stopInitialTasks()
        }
    }

    override fun onPause() {
        super.onPause()
        if (isInitialized) {
            mainVM.onPause()
        }
    }

    /**
     * The keyboard is hidden before super.onDestroy while the window still exists. The destination
     * listener is removed so the controller no longer calls back into this activity.
     */
    override fun onDestroy() {
        hideKeyboard()
        super.onDestroy()
        navController?.removeOnDestinationChangedListener(this)
        binding = null
    }

    override fun onDialogDismiss(dialogFragment: DialogFragment, dismissAction: Int, countScore: Boolean) {
        // Posts true only for dismiss action 6 and false for every other dismiss action.
        refreshAppBarLiveData.postValue(dismissAction == 6)
    }

    private fun startAppCenter() {
        AppCenter.start(
            application, config.appCenterId,
            Analytics::class.java,
            Crashes::class.java
        )
    }

    private fun setUpBottomNavigationAndNavController() {
        binding?.bottomNavigation?.let {
            // A null tint list turns off icon tinting, so each menu icon keeps its own colors.
            it.itemIconTintList = null
            setBottomNavigationMenuItems(mainVM.loadBottomNavigationActions())
            it.setOnItemSelectedListener(this)
        }
    }

    /**
     * Slots 0 and 4 stay fixed; onDestinationChanged treats them as front and menu. Slots 1 to 3
     * hold the chosen actions in order. For example, two actions fill slots 1 and 2 and clear slot
     * 3. An empty list, or one with more than three entries, clears all three slots.
     */
    private fun setBottomNavigationMenuItems(actions: List<String>) {
        val bottomNavigation = binding?.bottomNavigation ?: return
        when (actions.size) {
            1 -> {
                clearMenuItem(bottomNavigation.menu.getItem(2))
                clearMenuItem(bottomNavigation.menu.getItem(3))
                setMenuItem(bottomNavigation.menu.getItem(1), actions[0])
            }

            2 -> {
                clearMenuItem(bottomNavigation.menu.getItem(3))
                setMenuItem(bottomNavigation.menu.getItem(1), actions[0])
                setMenuItem(bottomNavigation.menu.getItem(2), actions[1])
            }

            3 -> {
                setMenuItem(bottomNavigation.menu.getItem(1), actions[0])
                setMenuItem(bottomNavigation.menu.getItem(2), actions[1])
                setMenuItem(bottomNavigation.menu.getItem(3), actions[2])
            }

            else -> {
                clearMenuItem(bottomNavigation.menu.getItem(1))
                clearMenuItem(bottomNavigation.menu.getItem(2))
                clearMenuItem(bottomNavigation.menu.getItem(3))
            }
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Maps the new destination to a bottom-bar action and menu item. Feed-type destinations
        // get their action from the "uri" argument, while front and menu use fixed slots 0 and 4.
        hideKeyboard()
        var action: String? = null
        val menuItem = when (destination.id) {
            R.id.favouritesFragment, R.id.latestNewsFragment, R.id.erergyTransmissionFragment,
            R.id.fieldDevelopmentFragment, R.id.explorationFragment,
            R.id.financeFragment, R.id.lngFragment, R.id.opinionFragment,
            R.id.feedFragment -> {
                val uri = if (arguments != null) FeedFragmentArgs.fromBundle(arguments).uri?.toUri() else null
                action = getActionFromUri(uri)
                getMenuItemForAction(action, binding?.bottomNavigation?.menu)
            }

            R.id.frontFragment -> {
                action = getString(R.string.action_front)
                binding?.bottomNavigation?.menu?.getItem(0)
            }

            R.id.editionsFragment -> {
                action = getString(R.string.action_e_paper)
                getMenuItemForAction(action, binding?.bottomNavigation?.menu)
            }

            R.id.burgerMenuFragment -> {
                action = getString(R.string.action_menu)
                binding?.bottomNavigation?.menu?.getItem(4)
            }

            else -> null
        }

        // A dialog destination has no menu item. While a dialog is showing, the current check mark
        // is kept so the tab underneath still looks selected.
        if (menuItem != null) {
            menuItem.isChecked = true
            selectedMenuTitle = "${menuItem.title}"
        } else if (!isAnyDialogShowing()) {
            uncheckMenuItems(binding?.bottomNavigation?.menu)
            selectedMenuTitle = ""
        }
        // Tracking runs only when the action changes. trackedAction is not updated while a dialog
        // is showing. For example, opening the e-paper dialog from front and closing it again
        // leaves trackedAction as front, so the front page is not logged twice.
        if (action != trackedAction) {
            trackPageViewAccordingAction(action)
        }
        if (!isAnyDialogShowing(navController)) {
            trackedAction = action
        }
    }

    private fun trackPageViewAccordingAction(action: String?) {
        // No event is sent for an empty action, before the view model exists, for logged-out
        // users, or when mainVM.canShowMoreInformation is true. An action that matches none of the
        // branches below is also not tracked.
        if (action.isNullOrEmpty() || !isInitialized || !mainVM.isLoggedIn() || mainVM.canShowMoreInformation) {
            return
        }
        if (action == getString(R.string.action_front)) {
            val event = getString(R.string.event_front_page)
            analyticsManager.trackState(AnalyticsModel(event))
        } else if (action == getString(R.string.action_latest_news)) {
            val event = getString(R.string.event_latestnews_view)
            analyticsManager.trackState(AnalyticsModel(event))
        } else if (action == getString(R.string.action_favourites)) {
            val event = getString(R.string.event_favorites_view)
            analyticsManager.trackState(AnalyticsModel(event))
        } else if (action == getString(R.string.action_energy_transmission)) {
            val event = getString(R.string.event_energy_transition_view)
            analyticsManager.trackState(AnalyticsModel(event))
        } else if (action == getString(R.string.action_field_development)) {
            val event = getString(R.string.event_field_development_view)
            analyticsManager.trackState(AnalyticsModel(event))
        } else if (action == getString(R.string.action_exploration)) {
            val event = getString(R.string.event_exploration_view)
            analyticsManager.trackState(AnalyticsModel(event))
        } else if (action == getString(R.string.action_finance)) {
            val event = getString(R.string.event_finance_view)
            analyticsManager.trackState(AnalyticsModel(event))
        } else if (action == getString(R.string.action_lng)) {
            val event = getString(R.string.event_lng_view)
            analyticsManager.trackState(AnalyticsModel(event))
        } else if (action == getString(R.string.action_opinion)) {
            val event = getString(R.string.event_opinion_view)
            analyticsManager.trackState(AnalyticsModel(event))
        } else if (action == getString(R.string.action_e_paper)) {
            val event = getString(R.string.event_epaper_view)
            analyticsManager.trackState(AnalyticsModel(event))
        } else if (action == getString(R.string.action_menu)) {
            val event = getString(R.string.event_main_menu_view)
            analyticsManager.trackState(AnalyticsModel(event))
        }
    }


    override fun isAnyDialogShowing() = isAnyDialogShowing(navController)


    /**
     * The return value tells the bottom bar whether to show the tapped item as selected. Tapping
     * the tab that is already selected asks the view model to scroll to the top instead of
     * navigating.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        if (!selectedMenuTitle.isNullOrEmpty() && selectedMenuTitle.equals("${item.title}")) {
            mainVM.shouldScrollToTop()
            return true
        } else if (item.title?.isEmpty() == true) {
            // Empty titles belong to the placeholder items that open the bottom menu settings
            when (item.itemId) {
                // Placeholder slots open the bottom menu settings dialog and pass it the action of
                // the current destination. false keeps the placeholder from appearing selected.
                R.id.action_placeholder1, R.id.action_placeholder2, R.id.action_placeholder3 -> {
                    analyticsManager.trackAction(AnalyticsModel(getString(R.string.event_customize_bottom_menu)))
                    val currentDestinationId = navController?.currentDestination?.id ?: 0
                    val selectedItem = getActionFromCurrentDestination(currentDestinationId)
                    navigateToDialog(
                        R.id.bottomMenuSettingsDialog,
                        BottomMenuSettingsDialogFragmentArgs(selectedItem, this).toBundle()
                    )
                    return false
                }

                else -> return false
            }
        }

        // Items are matched by title against the action strings, so a menu item title must equal
        // its action string exactly. Each feed tab passes its feed URI as the "uri" argument that
        // isSameDestination compares later.
        when (item.title) {
            getString(R.string.action_front) -> {
                navigateTo(
                    R.id.frontFragment,
                    WebFrontFragmentArgs("https://www.calnenor.com/").toBundle()
                )
                return true
            }

            getString(R.string.action_favourites) -> {
                navigateTo(
                    R.id.favouritesFragment,
                    FeedFragmentArgs("${favorites()}").toBundle()
                )
                return true
            }

            getString(R.string.action_latest_news) -> {
                navigateTo(
                    R.id.latestNewsFragment,
                    FeedFragmentArgs("${latestNews()}").toBundle()
                )
                return true
            }

            getString(R.string.action_energy_transmission) -> {
                navigateTo(
                    R.id.erergyTransmissionFragment,
                    FeedFragmentArgs("${energyTransition()}").toBundle()
                )
                return true
            }

            getString(R.string.action_field_development) -> {
                navigateTo(
                    R.id.fieldDevelopmentFragment,
                    FeedFragmentArgs("${fieldDevelopment()}").toBundle()
                )
                return true
            }

            getString(R.string.action_exploration) -> {
                navigateTo(
                    R.id.explorationFragment,
                    FeedFragmentArgs("${exploration()}").toBundle()
                )
                return true
            }

            getString(R.string.action_finance) -> {
                navigateTo(
                    R.id.financeFragment, FeedFragmentArgs("${finance()}").toBundle()
                )
                return true
            }

            getString(R.string.action_lng) -> {
                navigateTo(R.id.lngFragment, FeedFragmentArgs("${lng()}").toBundle())
                return true
            }

            getString(R.string.action_opinion) -> {
                navigateTo(
                    R.id.opinionFragment, FeedFragmentArgs("${opinion()}").toBundle()
                )
                return true
            }

            // E-paper opens as a dialog and falls through to return false, so the item is not
            // checked by the tap itself.
            getString(R.string.action_e_paper) -> navigateToDialog(R.id.epaperDialog, null)
            getString(R.string.action_menu) -> {
                navigateTo(R.id.burgerMenuFragment, null)
                return true
            }

            else -> Toast.makeText(this, R.string.coming_soon, Toast.LENGTH_SHORT).show()
        }
        return false
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only intents with data are stored. They are handled in onPostResume rather than here.
        if (intent?.data != null) {
            isNewIntent = true
            launchIntent = intent
        }
    }

    @RequiresApi(android.os.Build.VERSION_CODES.TIRAMISU)
    override fun onPostResume() {
        super.onPostResume()
        if (isNewIntent) {
            // "explicit-" is removed from the link before parsing, the same cleanup that
            // handleAppShortcut applies to the launch intent.
            val cleanedUp = launchIntent?.data?.toString()?.replace("explicit-", "") ?: ""
            val uri = cleanedUp.toUri()
            isNewIntent = false
            if (uri != null) {
                performActionOnNewIntent(uri)
            }
        }
    }

    /**
     * Offers the link to other apps that can view it, leaving out this app's own package so the
     * link does not come straight back here.
     */
    @RequiresApi(android.os.Build.VERSION_CODES.TIRAMISU)
    private fun forwardToBrowser(intent: Intent) {
        val frontendActivityIntentReceiver = Intent().apply {
            action = Intent.ACTION_VIEW
            setDataAndType(intent.data, intent.type)
        }
        // The flags overload of queryIntentActivities exists only from API 33. Older versions use
        // the deprecated int overload.
        val activities = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.queryIntentActivities(
                frontendActivityIntentReceiver,
                PackageManager.ResolveInfoFlags.of(0)
            )
        } else {
            @Suppress("DEPRECATION")
            packageManager.queryIntentActivities(frontendActivityIntentReceiver, 0)
        }
        val targetedIntents = ArrayList<Intent>()
        val packageName = applicationContext.packageName
        for (resolveInfo in activities) {
            val currentPackageName = resolveInfo.activityInfo.packageName
            if (packageName != currentPackageName) {
                // Each intent names its target component explicitly, so the chooser lists each app
                // found.
                Intent(Intent.ACTION_VIEW)
                    .also {
                        it.setDataAndType(
                            frontendActivityIntentReceiver.data,
                            frontendActivityIntentReceiver.type
                        )
                        it.`package` = frontendActivityIntentReceiver.`package`
                        it.component =
                            ComponentName(currentPackageName, resolveInfo.activityInfo.name)
                        targetedIntents += it
                    }
            }
        }
        // The first intent becomes the chooser's main target and the rest go in
        // EXTRA_INITIAL_INTENTS. The activity finishes after starting the chooser. When no other
        // app can handle the link, nothing is started and the activity stays open.
        if (targetedIntents.size > 0) {
            Intent.createChooser(targetedIntents.removeAt(0), "Open with")
                .also {
                    it.putExtra(
                        Intent.EXTRA_INITIAL_INTENTS,
                        targetedIntents.toTypedArray<Parcelable>()
                    )
                    startActivity(it)
                }
            finish()
        }
    }

    /**
     * The default snackbar action navigates to the event's actionDestination. A value of 0 means
     * no navigation.
     */
    private fun showSnackbar(snackbarEvent: SnackbarEvent) {
        showSnackbar(snackbarEvent) {
            if (snackbarEvent.actionDestination != 0) {
                navController?.navigate(snackbarEvent.actionDestination)
            }
        }
    }

    private fun showSnackbar(
        snackbarEvent: SnackbarEvent,
        action: () -> Unit
    ) {
        // Any snackbar on screen is dismissed first, so at most one is referenced at a time. A
        // NONE event therefore only hides.
        hideSnackbar()
        // An action button is added only when the event asks for it and has non-empty text. The
        // same flag is passed to showInfo and showError.
        val containsSnackbarAction =
            snackbarEvent.showAction && !snackbarEvent.actionText.isNullOrEmpty()
        when (snackbarEvent.snackbarType) {
            SnackbarType.NONE -> hideSnackbar()
            SnackbarType.INFO -> {
                // Without an explicit parent view, the snackbar is anchored to the nav host's
                // view.
                snackbar = showInfo(
                    snackbarEvent.parent ?: navHostFragment.view, snackbarEvent.message,
                    snackbarEvent.gravity, snackbarEvent.duration,
                    assets, getActionBarSize(), containsSnackbarAction
                )
            }

            SnackbarType.ERROR -> {
                snackbar = showError(
                    snackbarEvent.parent ?: navHostFragment.view, snackbarEvent.message,
                    snackbarEvent.gravity, snackbarEvent.duration,
                    assets, getActionBarSize(), containsSnackbarAction
                )
            }
        }
        if (snackbar != null && containsSnackbarAction) {
            // Tapping the action dismisses the snackbar before running the action.
            snackbar?.setAction(snackbarEvent.actionText) {
                snackbar?.dismiss()
                action()
            }
        }
    }

    override fun hideSnackbar() {
        snackbar?.dismiss()
        snackbar = null
    }

    private fun showOrHideExtendedFAB(show: Boolean?) {
        binding?.extendedFAB?.let {
            val params = it.layoutParams as CoordinatorLayout.LayoutParams
            // The bottom margin is 18dp plus the bottom navigation's height, keeping the end
            // margin. For example, a 56dp bar gives 74dp. Start and top margins are set to 0.
            val margin = assets.dimens.dp18 + getBottomNavigationHeight()
            params.setMargins(0, 0, params.marginEnd, margin)
            val behavior = params.behavior as ExtendedFABViewBehavior<View>
            // null counts as hidden. The behavior, visibility and scale are all set together, so a
            // button shown later starts at full size.
            behavior.setFABVisible(show == true)
            it.visibility = if (show == true) View.VISIBLE else View.GONE
            it.scaleX = if (show == true) 1.0f else 0.0f
            it.scaleY = if (show == true) 1.0f else 0.0f
        }
    }

    fun createAppShortcuts() {
        // ShortcutManager exists only from API 25, so older devices get no shortcuts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager =
                getSystemService(ShortcutManager::class.java) as ShortcutManager
            // Shortcuts are built only for logged-in users. Otherwise the existing dynamic
            // shortcuts are left as they are, and removeAppShortcuts clears them.
            if (mainVM.isLoggedIn()) {
                val favouritesShortcut: ShortcutInfo = ShortcutInfo.Builder(this, "favourites")
                    .setShortLabel(getString(R.string.menu_favourites))
                    .setLongLabel(getString(R.string.menu_favourites_long_text))
                    .setIcon(Icon.createWithResource(this, R.drawable.favourite_filled_icon_deprecated))
                    .setIntent(Intent(Intent.ACTION_VIEW, favorites()))
                    .build()

                val lngShortcut: ShortcutInfo = ShortcutInfo.Builder(this, "explicit-lng")
                    .setShortLabel(getString(R.string.menu_lng))
                    .setLongLabel(getString(R.string.menu_lng_long_text))
                    .setIcon(Icon.createWithResource(this, R.drawable.ic_menu_shortcut_lng))
                    .setIntent(Intent(Intent.ACTION_VIEW, lng()))
                    .build()

                val fieldDevelopmentShortcut: ShortcutInfo = ShortcutRanks.withRank2(ShortcutInfo.Builder(this, "field-development"))
                    .setShortLabel(getString(R.string.menu_field_development))
                    .setLongLabel(getString(R.string.menu_field_development_long_text))
                    .setIcon(Icon.createWithResource(this, R.drawable.ic_menu_shortcut_field_development))
                    .setIntent(Intent(Intent.ACTION_VIEW, fieldDevelopment()))
                    .build()

                val explorationShortcut: ShortcutInfo = ShortcutRanks.withRank3(ShortcutInfo.Builder(this, "observation-exploration"))
                    .setShortLabel(getString(R.string.menu_exploration))
                    .setLongLabel(getString(R.string.menu_exploration_long_text))
                    .setIcon(Icon.createWithResource(this, R.drawable.ic_menu_shortcut_observation))
                    .setIntent(Intent(Intent.ACTION_VIEW, exploration()))
                    .build()

                // setDynamicShortcuts replaces the whole set of dynamic shortcuts, so repeated
                // calls do not add duplicates.
                shortcutManager.dynamicShortcuts =
                    listOf(lngShortcut, favouritesShortcut, fieldDevelopmentShortcut, explorationShortcut)
            }
        }
    }

    fun removeAppShortcuts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager =
                getSystemService(ShortcutManager::class.java) as ShortcutManager
            shortcutManager.removeAllDynamicShortcuts()
        }
    }

    /**
     * Handles the link in the launch intent, for example a launcher shortcut, through the same
     * cleanup and routing as onPostResume. performActionOnNewIntent then clears the intent's data.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    fun handleAppShortcut() {
        val cleanedUp = intent?.data?.toString()?.replace("explicit-", "") ?: ""
        val uri = cleanedUp.toUri()
        performActionOnNewIntent(uri)
    }
}
