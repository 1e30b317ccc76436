/*
 * Shows a front page in a WebView and turns view-model LiveData events into loader, error-view,
 * page-load and navigation changes. onCreate creates WebFrontViewModel. The first onViewCreated
 * then initializes it with the main view model and the configured front URL, configures the
 * WebView and subscribes observers. Those observers, together with the swipe and back-key
 * listeners, lead into the static handlers in the companion object. WebView back-forward history
 * is saved into the view model in onPause and restored in onViewStateRestored, so it survives the
 * view being destroyed while the view model lives on. Most callbacks read the lateinit view model,
 * so onCreate must run before them.
 */
package com.calnenor.app.ui.front

import app.listeners.MultiListenerAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil

import androidx.core.view.MenuProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs

import com.calnenor.app.AppLifecycleTracker
import com.calnenor.app.R
import com.calnenor.app.data.component.ArticleLookup
import com.calnenor.app.databinding.FragmentWebFrontBinding
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.ui.BaseFragment
import com.calnenor.app.ui.GlobalAlertDialogFragment
import com.calnenor.app.ui.GlobalAlertDialogFragmentArgs
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.ui.notification.NotificationSettingsDialogFragmentArgs
import com.calnenor.app.ui.web.GlobalWebViewPagerFragment
import com.calnenor.app.usecase.DialogOnDismissListener
import com.calnenor.app.usecase.web.WebViewState
import com.calnenor.app.usecase.web.isAlertsUrl
import com.calnenor.app.usecase.web.isEmailUrl
import com.calnenor.app.usecase.web.isGeoUrl
import com.calnenor.app.usecase.web.isPhoneUrl
import com.calnenor.app.usecase.web.isSubscriptionUrl
import com.calnenor.app.util.isOnline
import com.calnenor.app.util.setOnViewClickListener
import com.calnenor.app.util.smoothScrollTo
import com.calnenor.app.util.ui.navigation.ContentViewState
import com.calnenor.app.util.ui.viewmodel.SingleLiveEvent
import com.calnenor.app.util.ui.web.GlobalInterface

import javax.inject.Inject

/**
 * Implements DialogOnDismissListener to log out after the session alert, MenuProvider to pick the
 * search or close menu, and View.OnKeyListener to send the back key into WebView history.
 */
@SuppressLint("ParcelCreator")
class WebFrontFragment : BaseFragment(), DialogOnDismissListener, MenuProvider, View.OnKeyListener {

    // region - Properties
    @Inject
    lateinit var globalInterface: GlobalInterface

    /**
     * Nullable so releaseViewBinding can drop it; nearly every access goes through ?. so calls
     * after release do nothing instead of throwing.
     */
    private var binding: FragmentWebFrontBinding? = null
    /**
     * Assigned in onCreate; isInitialized() checks it in callbacks such as key and menu handling
     * before it is read.
     */
    private lateinit var webFrontVM: WebFrontViewModel

    private val args: WebFrontFragmentArgs by navArgs()

    // region - Dialog Dismiss Listener
    override fun onDialogDismiss(dialogFragment: DialogFragment, dismissAction: Int, countScore: Boolean) {
        // Any dismissal of a GlobalAlertDialogFragment logs out, whatever dismissAction or
        // countScore is; other dialog types are ignored.
        if (dialogFragment is GlobalAlertDialogFragment) {
            authManager?.logout()
        }
    }
    // endregion

    // region - Events
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Check OneTrust cookie
        webFrontVM.checkOneTrustCookie()

        // The view model outlives the view, so this block runs only on the first view creation; a
        // recreated view keeps the existing URL and search bar state.
        if (!webFrontVM.isInitialized()) {
            // Initialize Main VM
            webFrontVM.mainVM = mainVM

            // Hide search bar at first
            webFrontVM.contentViewState = ContentViewState.GONE

            // Initialize Web VM
            webFrontVM.initialize(webFrontVM.config.frontUrl)
        }

        // Set up views, loader, web view
        setUpViews()
        // Installs the view model's WebViewClient and the key listener that onKey depends on.
        setUpWebView()

        // renderAppBar does nothing until the view model is initialized, which the block above
        // guarantees on first creation.
        renderAppBar()

        // Observe Live Data
        observeLiveData()

        // Set up Menu provider
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onResume() {
        super.onResume()

        // Unless the user came from registration, is logged in, or panic mode is on, the method
        // returns before resuming the WebView, so no load or search bar reset happens either.
        if (!webFrontVM.isFromRegistration && !webFrontVM.isLoggedIn() && !isPanicMode()) {
            return
        }

        binding?.webViewFront?.onResume()

        // Load cache web front
        val webView = binding?.webViewFront
        // loadPage clears this flag when it loads a URL, so a pending refresh request is answered
        // by a load here.
        if (AppLifecycleTracker.shouldRefreshFront && webView != null) {
            webFrontVM.startLoading()
        }

        // Load front page when there is no saved history
        if (webFrontVM.isInitialized() && (webFrontVM.webViewBackForwardList == null || webFrontVM.webViewBackForwardList?.size == 0)) {
            // A null or empty saved history means nothing was restored, so the page is loaded from
            // scratch; with history, restoreState has already brought the previous page back.
            binding?.webViewFront?.let { webFrontVM.startLoading() }
        } else if (!webFrontVM.isInitialized()) {
            // Without an initialized view model there is no URL to show, so the fragment leaves
            // the screen.
            navController?.navigateUp()
        }

        // Hide search bar
        if (AppLifecycleTracker.shouldHideSearchBar) {
            // The one-shot flag is reset first so the search bar is collapsed only once per
            // request.
            AppLifecycleTracker.shouldHideSearchBar = false
            webFrontVM.contentViewState = ContentViewState.GONE
            renderAppBar()
        }
    }

    override fun onPause() {
        super.onPause()

        // Save web view current state
        webFrontVM.webViewBackForwardList = binding?.webViewFront?.saveState(webFrontVM.webViewState)

        // The history list saved just above is what onResume checks for null or size zero to
        // decide whether to load the front page again.
        binding?.webViewFront?.onPause()
    }

    override fun releaseViewBinding() {
        // Stops and destroys the WebView before dropping the binding; onCreateView then inflates a
        // fresh binding because binding is null again, so a destroyed WebView is never reused.
        binding?.webViewFront?.stop()
        binding?.webViewFront?.destroy()
        binding = null
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // Restore web view
        webFrontVM.webViewBackForwardList = binding?.webViewFront?.restoreState(webFrontVM.webViewState)

        // Restoring runs before super; WebView.restoreState returns null when nothing could be
        // restored, which onResume treats as no history.
        super.onViewStateRestored(savedInstanceState)
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only back-key releases are handled: ACTION_DOWN falls through and returns false, while a
        // successful goBack on ACTION_UP consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
            if (event.action == KeyEvent.ACTION_UP && isInitialized()) {
                // On an epaper URL back is never consumed here, even if the WebView has history.
                if (!webFrontVM.isEpaperUrl()) {
                    binding?.webViewFront?.let {
                        if (it.canGoBack()) {
                            it.goBack()
                            return true
                        }
                    }
                }
            }
        }

        // Returning false leaves the back key to normal handling once the WebView has no page to
        // go back to.
        return false
    }

    /**
     * Injects activity dependencies
     *
     * @param activityComponent Activity Component
     */
    override fun injectDependencies(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model and its saved history survive view recreation
        // but not the fragment's removal.
        webFrontVM = ViewModelProvider(this, viewModelFactory)[WebFrontViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuses the existing binding if the view was not released.
        if (binding == null) {
            binding = FragmentWebFrontBinding.inflate(inflater, container, false)
        }
        return binding!!.root
    }
    // endregion

    // region - Methods
    private fun setUpViews() {
        binding?.let { viewBinding ->
            viewBinding.srlWebViewFront.setOnRefreshListener(MultiListenerAdapter(this@WebFrontFragment, 13))

            val btnRetry = viewBinding.includesError.btnRetry
            // Retry reloads through the view model and is ignored while it is not initialized.
            btnRetry.setOnViewClickListener {
                // Reload page
                if (webFrontVM.isInitialized()) {
                    webFrontVM.reload()
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView() {
        binding?.webViewFront?.let { _ ->
            binding?.webViewFront?.apply {
                // Set up some global configuration for WebView
                val settings = settings
                // Appends an app identifier to the default user agent, keeping the original string
                // so pages still see the normal browser identity.
                settings.userAgentString = "${settings.userAgentString} NewsReaderApp/2.2.6 Android"

                // JavaScript is needed for the bridge added below, which page scripts reach under
                // the name GlobalInterface.
                settings.javaScriptEnabled = true

                // Pick up JavaScript events
                addJavascriptInterface(globalInterface, "GlobalInterface")

                // Block JavaScript popups
                settings.javaScriptCanOpenWindowsAutomatically = false

                // Full display width
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true

                // Require a user gesture for media playback
                settings.mediaPlaybackRequiresUserGesture = true

                // Disable multiple windows and scale feature
                settings.setSupportMultipleWindows(false)
                settings.setSupportZoom(false)
                settings.builtInZoomControls = false
                settings.displayZoomControls = false

                settings.domStorageEnabled = true
                // File URLs are blocked while content URIs stay reachable.
                settings.allowFileAccess = false
                settings.allowContentAccess = true

                setScrollContainer(true)
                isNestedScrollingEnabled = true
                isHorizontalScrollBarEnabled = false
                isVerticalScrollBarEnabled = true
                scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

                // Set up custom Web View client
                webViewClient = webFrontVM.webViewClient

                // Back key presses on the WebView go to onKey, which steps back through page
                // history.
                setOnKeyListener(this@WebFrontFragment)
            }
        }
    }

    /**
     * Shows global error view dynamically based on network availability
     */
    private fun showErrorView() {
        // isOnline is read for each of the three views; online picks the general-error content,
        // offline picks the network-error content.
        binding?.includesError?.let { viewBinding ->
            // Pick error content based on network availability
            viewBinding.ivGeneralError.setImageResource(if (isOnline()) R.drawable.ic_general_error else R.drawable.ic_network_error)
            viewBinding.tvGeneralErrorTitle.setText(if (isOnline()) R.string.feed_general_error_title else R.string.feed_network_error_title)
            viewBinding.tvGeneralErrorMessage.setText(if (isOnline()) R.string.feed_general_error_message else R.string.feed_network_error_message)

            viewBinding.root.visibility = View.VISIBLE
        }
    }

    /**
     * Hides global error view
     */
    private fun hideErrorView() {
        binding?.includesError?.root?.visibility = View.GONE
    }

    /**
     * Shows the loader
     */
    private fun showLoader() {
        binding?.includesProgress?.root?.visibility = View.VISIBLE
    }

    /**
     * Hides the loader
     */
    private fun hideLoader() {
        binding?.includesProgress?.root?.visibility = View.GONE
    }

    private fun loadPage(url: String) {
        // loadPage passes false and reloadPage passes true, so the view model can choose a
        // different cache mode for a reload than for a normal load.
        binding?.webViewFront?.settings?.cacheMode = webFrontVM.getCacheMode(false)

        // Hide refresh state for reload
        AppLifecycleTracker.shouldRefreshFront = false

        // Load URL
        binding?.webViewFront?.loadUrl(url)
    }

    /**
     * Reloads web page
     */
    private fun reloadPage() {
        binding?.webViewFront?.settings?.cacheMode = webFrontVM.getCacheMode(true)
        // LOADING is set here directly, so observers see the loading state before the WebView
        // client reports anything.
        webFrontVM.webViewStateLiveData.value = WebViewState.LOADING
        binding?.webViewFront?.reload()
    }

    private fun observeLiveData() {
        // Observers are bound to viewLifecycleOwner, so they are removed with the view and added
        // again on each onViewCreated without piling up.
        webFrontVM.showLoaderLiveData.observe(viewLifecycleOwner, WebFrontObserver(this, 0))
        webFrontVM.lookupArticleLiveData.observe(viewLifecycleOwner, WebFrontObserver(this, 1))
        webFrontVM.webViewStateLiveData.observe(viewLifecycleOwner, WebFrontObserver(this, 2))
        webFrontVM.loadUrlLiveData.observe(viewLifecycleOwner, WebFrontObserver(this, 3))
        webFrontVM.reloadLiveData.observe(viewLifecycleOwner, WebFrontObserver(this, 4))
        webFrontVM.overrideUrlLiveData.observe(viewLifecycleOwner, WebFrontObserver(this, 5))
        webFrontVM.feedNavigationLiveData.observe(viewLifecycleOwner, WebFrontObserver(this, 6))
        webFrontVM.showLogoutAlertLiveData.observe(viewLifecycleOwner, WebFrontObserver(this, 7))
        // Scroll-to-top comes from the shared main view model, not from this fragment's own one.
        mainVM.scrollToTopLiveData.observe(viewLifecycleOwner, WebFrontObserver(this, 8))
    }

    /**
     * Each handler takes the fragment as a parameter and runs inside with(fragment), which gives
     * it access to the fragment's private binding, view model and helpers.
     */
    companion object {
        @JvmStatic
        fun handleLoadingState(fragment: WebFrontFragment, isLoading: Boolean): Unit = with(fragment) {
            // Only true acts; false leaves the loader and error view as they are.
            if (isLoading) {
                binding?.let { viewBinding ->
                    showLoader()
                    hideErrorView()
                    // The root's refresh spinner is stopped and pull-to-refresh is disabled while
                    // the loader is shown.
                    viewBinding.root.isRefreshing = false
                    viewBinding.root.isEnabled = false
                }
            }
        }

        @JvmStatic
        fun handleArticleLookup(fragment: WebFrontFragment, lookup: ArticleLookup): Unit = with(fragment) {
            // Only http and https URLs are loaded. Anything else, for example a mailto: link,
            // shows the error view and re-enables refresh.
            if (URLUtil.isNetworkUrl(lookup.url)) {
                // The view model is re-initialized with the article URL, and the app bar and
                // options menu are rebuilt before loading starts.
                webFrontVM.initialize(lookup.url)
                renderAppBar()
                activity?.invalidateOptionsMenu()
                webFrontVM.startLoading()
            } else {
                showErrorView()
                hideLoader()
                binding?.root?.isRefreshing = false
                binding?.root?.isEnabled = true
            }
        }

        @JvmStatic
        fun handleWebViewState(fragment: WebFrontFragment, state: Int): Unit = with(fragment) {
            // 0 shows the loader, 1 and 2 show the page, 3 to 5 show the error view
            when (state) {
                WebViewState.LOADING -> {
                    showLoader()
                    hideErrorView()
                    binding?.root?.isRefreshing = false
                    binding?.root?.isEnabled = false
                }
                WebViewState.PAGE_COMMITTED, WebViewState.FINISHED -> {
                    hideErrorView()
                    hideLoader()
                    binding?.root?.isRefreshing = false
                    // Refresh is enabled only at FINISHED; at PAGE_COMMITTED the page is visible
                    // but pull-to-refresh stays off.
                    binding?.root?.isEnabled = state == WebViewState.FINISHED
                    // Focus lets the WebView receive key events, which its key listener needs for
                    // back navigation.
                    binding?.webViewFront?.requestFocus()
                }
                WebViewState.ERROR_GENERAL, WebViewState.ERROR_HTTP, WebViewState.ERROR_SSL -> {
                    showErrorView()
                    hideLoader()
                    binding?.root?.isRefreshing = false
                    binding?.root?.isEnabled = true
                }
            }
        }

        @JvmStatic
        fun handleLoadPageRequest(fragment: WebFrontFragment, url: String): Unit = with(fragment) {
            // Delegates to loadPage, which also clears the pending front-refresh flag.
            loadPage(url)
        }

        @JvmStatic
        fun handleReloadRequest(fragment: WebFrontFragment, shouldReload: Boolean): Unit = with(fragment) {
            // A false value is ignored, so a reset event does not cause another reload.
            if (shouldReload) {
                reloadPage()
            }
        }

        @JvmStatic
        fun handleLoadPageUrl(fragment: WebFrontFragment, url: String): Unit = with(fragment) {
            // Same path as handleLoadPageRequest: the URL goes straight to loadPage.
            loadPage(url)
        }

        @JvmStatic
        fun routeUrl(fragment: WebFrontFragment, url: String): Unit = with(fragment) {
            // Scheme checks run in order and the first match wins; only a URL matching none of
            // them is looked up as an in-app page destination.
            when {
                isEmailUrl(url) -> intentManager?.sendEmail(url)
                isPhoneUrl(url) -> intentManager?.dialPhoneNumber(url)
                isGeoUrl(url) -> intentManager?.showMap(url)
                isSubscriptionUrl(url) -> {
                    // Dialog routes need a MainActivity host; with any other activity the URL is
                    // dropped.
                    if (activity is MainActivity) {
                        (activity as MainActivity).navigateToDialog(R.id.paywallDialog, null)
                    }
                }
                isAlertsUrl(url) -> {
                    if (activity is MainActivity) {
                        (activity as MainActivity).navigateToDialog(
                            R.id.notificationSettingsDialog,
                            NotificationSettingsDialogFragmentArgs(false).toBundle()
                        )
                    }
                }
                else -> {
                    val pageDestination = webFrontVM.getPageDestination(url)
                    // A destination of 0 leads to no navigation at all.
                    if (pageDestination != 0 && activity is MainActivity) {
                        (activity as MainActivity).navigateTo(pageDestination, webFrontVM.getPageArgs(url))
                    }
                }
            }
        }

        @JvmStatic
        fun showSessionExpiredDialog(fragment: WebFrontFragment, shouldShow: Boolean): Unit = with(fragment) {
            // The alert is built with cancelable = false and with this fragment in its arguments;
            // when a GlobalAlertDialogFragment is dismissed, onDialogDismiss logs out.
            if (shouldShow && activity is MainActivity) {
                val mainActivity = activity as MainActivity
                val title = getString(R.string.session_expired)
                val message = getString(R.string.session_expired_message)
                val positiveText = getString(R.string.ua_ok)
                mainActivity.navigateToDialog(
                    R.id.globalAlertDialog,
                    GlobalAlertDialogFragmentArgs(0, message, this, title, positiveText, cancelable = false).toBundle()
                )
            }
        }

        @JvmStatic
        fun handleScrollToTop(fragment: WebFrontFragment, shouldScroll: Boolean?): Unit = with(fragment) {
            // Null and false both skip; isResumed keeps a fragment that is not in the foreground
            // from scrolling when the shared event fires.
            if (shouldScroll == true && isResumed) {
                binding?.webViewFront?.smoothScrollTo(0, 0)
            }
        }

        @JvmStatic
        fun refreshFromSwipe(fragment: WebFrontFragment): Unit = with(fragment) {
            // Reload page
            if (webFrontVM.isInitialized()) {
                webFrontVM.reload()
            }
        }
    }

    private fun isFromRegistration(): Boolean {
        // Guards the lateinit view model so the flag reads false before onCreate.
        if (isInitialized()) {
            return webFrontVM.isFromRegistration
        }
        return false
    }

    private fun showOptionMenu(): Boolean {
        return showSearchMenu()
    }

    private fun showSearchMenu(): Boolean {
        if (isInitialized()) {
            // The search menu appears only when the view model is initialized and the flow is not
            // registration. The fragment must also not be nested in GlobalWebViewPagerFragment,
            // and the view model must ask for the native app bar.
            return webFrontVM.isInitialized() && !isFromRegistration() && (parentFragment !is GlobalWebViewPagerFragment) && webFrontVM.showNativeAppBar()
        }
        return false
    }

    private fun isInitialized(): Boolean {
        // Tells whether onCreate has assigned webFrontVM; reading it before that would throw
        // UninitializedPropertyAccessException.
        return this::webFrontVM.isInitialized
    }
    // endregion

    // region - Implementations
    // region - Scrollable
    override fun renderAppBar() {
        // Both the lateinit field and the view model's own initialization are checked before
        // rendering.
        if (isInitialized()) {
            if (webFrontVM.isInitialized()) {
                webFrontVM.renderAppBar()
            }
        }
    }

    override fun collapseSearchBar() {
        binding?.let { viewBinding ->
            webFrontVM.contentViewState = ContentViewState.GONE
            renderAppBar()

            // Hide shadow view
            viewBinding.viewSearchShadow.visibility = View.GONE
        }
    }

    override fun expandSearchBar() {
        binding?.let { viewBinding ->
            webFrontVM.contentViewState = ContentViewState.SEARCH_BAR
            renderAppBar()

            // Show shadow view
            viewBinding.viewSearchShadow.visibility = View.VISIBLE
        }
    }

    override val searchActionClickLiveData: SingleLiveEvent<String>? get() {
        // Reads webFrontVM without a guard, so accessing this before onCreate throws.
        return webFrontVM.searchActionClickLiveData
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Nothing is added when showOptionMenu is false; otherwise menu_close is inflated while
        // the search bar is open and menu_search is inflated in every other state.
        if (showOptionMenu()) {
            when (webFrontVM.contentViewState) {
                ContentViewState.SEARCH_BAR -> menuInflater.inflate(R.menu.menu_close, menu)
                else -> menuInflater.inflate(R.menu.menu_search, menu)
            }
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Menu clicks go to onOptionMenuItemSelected, whose result tells whether the item was
        // handled.
        return onOptionMenuItemSelected(menuItem)
    }
    // endregion
    // endregion
}
