/*
 * Hosts a WebView that shows an article or web page and turns view-model events into view changes.
 * On view creation the fragment picks a starting URL from its navigation arguments, passes it to
 * GlobalWebViewModel, configures the WebView and subscribes to the model's live data. From then
 * on, the model drives loading, errors, reloads, in-app navigation and the logout alert through
 * the static handlers in the companion object, each taking this fragment as its first argument.
 * The model keeps the WebView's saved state between pause and view restoration, so history can be
 * restored instead of reloaded.
 */
package com.calnenor.app.ui.web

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
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.calnenor.app.R
import com.calnenor.app.data.component.ArticleLookup
import com.calnenor.app.databinding.FragmentGlobalWebViewBinding
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.ui.BaseFragment
import com.calnenor.app.ui.GlobalAlertDialogFragment
import com.calnenor.app.ui.GlobalAlertDialogFragmentArgs
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.ui.notification.NotificationSettingsDialogFragmentArgs
import com.calnenor.app.usecase.DialogOnDismissListener
import com.calnenor.app.usecase.web.WebViewState
import com.calnenor.app.usecase.web.isAlertsUrl
import com.calnenor.app.usecase.web.isEmailUrl
import com.calnenor.app.usecase.web.isGeoUrl
import com.calnenor.app.usecase.web.isMyPageUrl
import com.calnenor.app.usecase.web.isPhoneUrl
import com.calnenor.app.usecase.web.isSubscriptionUrl
import com.calnenor.app.util.article
import com.calnenor.app.util.getArticleId
import com.calnenor.app.util.isOnline
import com.calnenor.app.util.setOnViewClickListener
import com.calnenor.app.util.smoothScrollTo
import com.calnenor.app.util.ui.navigation.ContentViewState
import com.calnenor.app.util.ui.viewmodel.SingleLiveEvent
import com.calnenor.app.util.ui.web.GlobalInterface
import javax.inject.Inject

@SuppressLint("ParcelCreator")
class GlobalWebViewFragment : BaseFragment(), MenuProvider,
    DialogOnDismissListener, View.OnKeyListener {

    /**
     * uri takes precedence over articleId when choosing the first page; articleId is also the
     * fallback for lookups when the model has no page yet.
     */
    private val args: GlobalWebViewFragmentArgs by navArgs()

    /**
     * Set in onCreateView and nulled in releaseViewBinding; every access goes through ?. so
     * callbacks that arrive without a view do nothing.
     */
    private var binding: FragmentGlobalWebViewBinding? = null

    @Inject
    lateinit var globalInterface: GlobalInterface

    /**
     * Assigned in onCreate, so it exists before onViewCreated, the menu callbacks and onResume use
     * it.
     */
    private lateinit var webVM: GlobalWebViewModel

    private fun hideErrorView() {
        binding?.includesError?.root?.isVisible = false
    }

    private fun hideLoader() {
        binding?.includesProgress?.root?.isVisible = false
    }

    /**
     * Checks only that the property is assigned; webVM.isInitialized() is a separate check on the
     * model's own state.
     */
    private fun isInitialized() = ::webVM.isInitialized

    /**
     * Serves both requested and overridden URLs; the first-load cache mode is set before loadUrl
     * so the request uses it.
     */
    private fun loadPage(pageToLoad: String) {
        binding?.globalWebView?.settings?.cacheMode =
            webVM.getCacheMode(isReload = false)
        binding?.globalWebView?.loadUrl(pageToLoad)
    }

    /**
     * Each observer gets this fragment and a distinct index from 0 to 8, and all stop with the
     * view lifecycle; the scroll-to-top signal comes from the shared main model, not webVM.
     */
    private fun observeLiveData() {
        webVM.showLoaderLiveData.observe(viewLifecycleOwner, GlobalWebViewFragmentObserver(this, 0))
        webVM.lookupArticleLiveData.observe(viewLifecycleOwner, GlobalWebViewFragmentObserver(this, 1))
        webVM.webViewStateLiveData.observe(viewLifecycleOwner, GlobalWebViewFragmentObserver(this, 2))
        webVM.loadUrlLiveData.observe(viewLifecycleOwner, GlobalWebViewFragmentObserver(this, 3))
        webVM.reloadLiveData.observe(viewLifecycleOwner, GlobalWebViewFragmentObserver(this, 4))
        webVM.overrideUrlLiveData.observe(viewLifecycleOwner, GlobalWebViewFragmentObserver(this, 5))
        webVM.feedNavigationLiveData.observe(viewLifecycleOwner, GlobalWebViewFragmentObserver(this, 6))
        webVM.showLogoutAlertLiveData.observe(viewLifecycleOwner, GlobalWebViewFragmentObserver(this, 7))
        mainVM.scrollToTopLiveData.observe(viewLifecycleOwner, GlobalWebViewFragmentObserver(this, 8))
    }

    /**
     * LOADING is set before reload() so the loader shows and pull-to-refresh is disabled at once,
     * without waiting for the web client.
     */
    private fun reloadPage() {
        binding?.globalWebView?.settings?.cacheMode =
            webVM.getCacheMode(isReload = true)
        webVM.webViewStateLiveData.value = WebViewState.LOADING
        binding?.globalWebView?.reload()
    }

    private fun setUpViews() {
        binding?.let {
            it.srlDnWebView.setOnRefreshListener(MultiListenerAdapter(this, 14))
            // Retry reloads if the model already has a page, otherwise repeats the article lookup;
            // with no article id it does nothing.
            it.includesError.btnRetry.setOnViewClickListener {
                if (webVM.isInitialized()) {
                    webVM.reload()
                } else if (!args.articleId.isNullOrEmpty()) {
                    webVM.lookupArticleId(args.articleId!!)
                }
            }
        }
    }

    /**
     * The user agent keeps the WebView's default string and appends an app marker; scripts are
     * enabled so pages can call the object registered as GlobalInterface.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView() {
        binding?.globalWebView?.let {
            with(it.settings) {
                userAgentString =
                    "$userAgentString UpstreamApp/2.2.6 Android"
                javaScriptEnabled = true

                // Register the interface with the name as GlobalInterface
                it.addJavascriptInterface(globalInterface, "GlobalInterface")
                // Popups and extra windows are off, so links that target a new window stay in this
                // WebView or go through the web client.
                setJavaScriptCanOpenWindowsAutomatically(false)
                useWideViewPort = true
                loadWithOverviewMode = true
                mediaPlaybackRequiresUserGesture = true
                setSupportMultipleWindows(false)
                setSupportZoom(false)
                builtInZoomControls = false
                displayZoomControls = false
                domStorageEnabled = true
                allowFileAccess = true
                allowContentAccess = true
            }
            it.isScrollContainer = true
            it.isNestedScrollingEnabled = true
            it.isHorizontalScrollBarEnabled = false
            it.isVerticalScrollBarEnabled = true
            it.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            // Page events go to the model's client; the fragment learns of them only through the
            // model's live data.
            it.webViewClient = webVM.webViewClient
            it.setOnKeyListener(this)
        }
    }

    /**
     * isOnline() selects general or network variants of icon, title and message; offline, for
     * example, gives ic_network_error with the network texts.
     */
    private fun showErrorView() {
        binding?.includesError?.let {
            it.ivGeneralError.setImageResource(
                if (isOnline()) R.drawable.ic_general_error else R.drawable.ic_network_error
            )
            it.tvGeneralErrorTitle.setText(
                if (isOnline()) R.string.feed_general_error_title else R.string.feed_network_error_title
            )
            it.tvGeneralErrorMessage.setText(
                if (isOnline()) R.string.feed_general_error_message else R.string.feed_network_error_message
            )
            it.root.isVisible = true
        }
    }

    private fun showLoader() {
        binding?.includesProgress?.root?.isVisible = true
    }

    /**
     * Show or hide overflow menu
     *
     * @return true if should show overflow menu else false
     */
    private fun showOptionMenu() = showShareMenu() || showSearchMenu()

    /**
     * Show or hide search
     *
     * @return true when title and article id are not present else false
     */
    private fun showSearchMenu(): Boolean {
        // Neither menu appears on registration screens or when a pager parent owns the app bar.
        if (isInitialized() && webVM.isInitialized() && !isFromRegistration() &&
            parentFragment !is GlobalWebViewPagerFragment
        ) {
            // Search needs a native app bar, no title, no article id argument and a URL that is
            // not the my-page URL.
            if (webVM.showNativeAppBar() && webVM.title.isNullOrEmpty() &&
                args.articleId.isNullOrEmpty() && !isMyPageUrl(webVM.url)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Show or hide share
     *
     * @return true when article id and title are present else false
     */
    private fun showShareMenu(): Boolean {
        if (isInitialized() && webVM.isInitialized() && !isFromRegistration() &&
            parentFragment !is GlobalWebViewPagerFragment
        ) {
            // Share needs both an article id and a title in the model, because onMenuItemSelected
            // shares that title with the URL.
            if (webVM.showNativeAppBar() && !webVM.articleId.isNullOrEmpty() &&
                webVM.title.isNullOrEmpty().not()
            ) {
                return true
            }
        }
        return false
    }

    override val searchActionClickLiveData: SingleLiveEvent<String>?
        get() = webVM.searchActionClickLiveData

    /**
     * Both search bar handlers set the content view state before re-rendering the app bar, so
     * onCreateMenu can choose between search and close; the shadow follows the same state.
     */
    override fun collapseSearchBar() {
        binding?.let {
            webVM.contentViewState = ContentViewState.GONE
            renderAppBar()
            it.viewSearchShadow.isVisible = false
        }
    }

    override fun expandSearchBar() {
        binding?.let {
            webVM.contentViewState = ContentViewState.SEARCH_BAR
            renderAppBar()
            it.viewSearchShadow.isVisible = true
        }
    }

    override fun injectDependencies(activityComponent: ActivityComponent) {
        activityComponent.inject(this@GlobalWebViewFragment)
    }

    /**
     * Checks if current screen is called from registration.
     *
     * @return true when it's from registration else false
     */
    fun isFromRegistration(): Boolean {
        if (isInitialized() && webVM.isFromRegistration) {
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the model and its saved WebView state survive view
        // recreation but not the fragment.
        webVM = ViewModelProvider(this, viewModelFactory)[GlobalWebViewModel::class.java]
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Search requires an empty title and share a non-empty one, so at most one branch applies;
        // with the search bar expanded, menu_close replaces menu_search.
        if (showOptionMenu()) {
            if (showShareMenu()) {
                menuInflater.inflate(R.menu.menu_share, menu)
            } else {
                val resId =
                    if (webVM.contentViewState == ContentViewState.SEARCH_BAR) R.menu.menu_close
                    else R.menu.menu_search
                menuInflater.inflate(resId, menu)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGlobalWebViewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDialogDismiss(
        dialogFragment: DialogFragment,
        dismissAction: Int,
        countScore: Boolean
    ) {
        // Dismissing the session-expired alert, which names this fragment as its listener, logs
        // the user out; other dialog types are ignored.
        if (dialogFragment is GlobalAlertDialogFragment) {
            authManager?.logout()
        }
    }

    /**
     * Acting only on ACTION_UP gives one goBack per press; returning false leaves back to normal
     * handling when there is no history or the page is an e-paper URL.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // allows WebView to use back button
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP && isInitialized()) {
            if (!webVM.isEpaperUrl) {
                binding?.globalWebView?.run {
                    if (canGoBack()) {
                        goBack()
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Share is always consumed, even when nothing is sent; it needs a non-empty title and an
     * added, resumed fragment. Other items go to the base handler.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Manually handle share menu item
        if (menuItem.itemId == R.id.actionShare) {
            if (isInitialized() && webVM.isInitialized()) {
                val title = webVM.title
                if (!title.isNullOrEmpty() && isAdded && isResumed) {
                    intentManager?.shareArticle(title, webVM.url)
                }
            }
            return true
        }
        return onOptionMenuItemSelected(menuItem)
    }

    override fun onPause() {
        super.onPause()
        // State is saved into the model's bundle before the WebView pauses; the returned history
        // is what onResume checks to decide whether to load.
        webVM.webViewBackForwardList = binding?.globalWebView?.saveState(webVM.webViewState)
        binding?.globalWebView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Work happens only when the model is missing, the screen comes from registration, the
        // user is logged in or the app is in panic mode.
        if (!isInitialized() || webVM.isFromRegistration || isLoggedIn() || isPanicMode()) {
            binding?.globalWebView?.onResume()
            if (webVM.isInitialized()) {
                val backForwardList = webVM.webViewBackForwardList
                // Null or empty history means nothing was restored, so a fresh load starts;
                // otherwise the restored page stays.
                if (backForwardList == null || backForwardList.size == 0) {
                    webVM.startLoading()
                }
            } else {
                // Without a page the model needs an article lookup; with no article id there is
                // nothing to show, so the screen navigates up.
                val articleId = args.articleId
                if (!articleId.isNullOrEmpty()) {
                    webVM.lookupArticleId(articleId)
                } else {
                    navController?.navigateUp()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webVM.checkOneTrustCookie()
        // For a uri, getArticleId() is used only when it yields a network URL, else the raw uri is
        // kept. An article id becomes a URL through article(); with neither argument the result is
        // null.
        val initialUrl = when {
            !args.uri.isNullOrEmpty() -> {
                if (URLUtil.isNetworkUrl(args.uri.getArticleId())) {
                    args.uri.getArticleId()
                } else {
                    args.uri!!
                }
            }
            !args.articleId.isNullOrEmpty() -> {
                article(args.articleId!!).toString()
            }
            else -> null
        }
        webVM.viewAppeared(args.isFromRegistration, mainVM, parentFragment)
        // A null or non-network URL skips initialization and leaves onResume to look the article
        // up or leave. A title the model already holds, such as one kept across view recreation,
        // wins over args.title.
        if (URLUtil.isNetworkUrl(initialUrl)) {
            val articleTitle = webVM.title
            if (!articleTitle.isNullOrEmpty()) {
                webVM.initialize(
                    url = initialUrl!!,
                    articleId = args.articleId,
                    title = articleTitle,
                    imageUrl = args.imageUrl
                )
            } else {
                webVM.initialize(
                    url = initialUrl!!,
                    articleId = args.articleId,
                    title = args.title,
                    imageUrl = args.imageUrl
                )
            }
        }
        // The WebView is configured before observers attach, since observed events load pages into
        // it; the menu provider is active only while resumed and goes away with the view.
        setUpWebView()
        setUpViews()
        renderAppBar()
        observeLiveData()
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // Restores the history saved in onPause into the new WebView before the base class
        // restores view state; a null result marks that nothing was restored.
        webVM.webViewBackForwardList = binding?.globalWebView?.restoreState(webVM.webViewState)
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * The WebView is stopped and destroyed while still reachable, then the binding is dropped.
     */
    override fun releaseViewBinding() {
        binding?.globalWebView?.stop()
        binding?.globalWebView?.destroy()
        binding = null
    }

    /**
     * Does nothing before the model exists; inside a pager, the parent renders the shared app bar.
     */
    override fun renderAppBar() {
        if (!isInitialized()) {
            return
        }
        if (parentFragment is GlobalWebViewPagerFragment) {
            (parentFragment as GlobalWebViewPagerFragment).renderAppBar()
        } else {
            webVM.renderAppBar()
        }
    }

    /**
     * Each handler receives the fragment explicitly and runs in its scope, so private members stay
     * reachable.
     */
    companion object {
        @JvmStatic
        fun onShowLoader(fragment: GlobalWebViewFragment, shouldShow: Boolean): Unit = with(fragment) {
            if (shouldShow) {
                binding?.let {
                    showLoader()
                    hideErrorView()
                    it.root.isRefreshing = false
                    it.root.isEnabled = false
                }
            }
        }

        @JvmStatic
        fun onArticleLookupChanged(fragment: GlobalWebViewFragment, articleLookup: ArticleLookup): Unit = with(fragment) {
            if (URLUtil.isNetworkUrl(articleLookup.url)) {
                webVM.initialize(
                    url = articleLookup.url,
                    articleId = articleLookup.id,
                    title = articleLookup.title,
                    imageUrl = articleLookup.imageUrl
                )
                renderAppBar()
                activity?.invalidateOptionsMenu()
                webVM.startLoading()
            } else {
                showErrorView()
                hideLoader()
                binding?.root?.isRefreshing = false
                binding?.root?.isEnabled = true
            }
        }

        @JvmStatic
        fun onWebViewStateChanged(fragment: GlobalWebViewFragment, viewState: Int): Unit = with(fragment) {
            when (viewState) {
                // Loading
                WebViewState.LOADING -> {
                    showLoader()
                    hideErrorView()
                    binding?.root?.isRefreshing = false
                    binding?.root?.isEnabled = false
                }
                // Content Loaded & Stable
                WebViewState.PAGE_COMMITTED, WebViewState.FINISHED -> {
                    hideErrorView()
                    hideLoader()
                    binding?.root?.isRefreshing = false
                    binding?.root?.isEnabled = viewState == WebViewState.FINISHED
                    binding?.globalWebView?.requestFocus()
                }
                // Error state
                WebViewState.ERROR_GENERAL, WebViewState.ERROR_HTTP, WebViewState.ERROR_SSL -> {
                    showErrorView()
                    hideLoader()
                    binding?.root?.isRefreshing = false
                    binding?.root?.isEnabled = true
                }
            }
        }

        @JvmStatic
        fun onLoadUrl(fragment: GlobalWebViewFragment, url: String): Unit = with(fragment) {
            loadPage(url)
        }

        @JvmStatic
        fun onReload(fragment: GlobalWebViewFragment, shouldReload: Boolean): Unit = with(fragment) {
            if (shouldReload) {
                reloadPage()
            }
        }

        @JvmStatic
        fun onOverrideUrl(fragment: GlobalWebViewFragment, url: String): Unit = with(fragment) {
            loadPage(url)
        }

        @JvmStatic
        fun onFeedNavigation(fragment: GlobalWebViewFragment, url: String): Unit = with(fragment) {
            if (isEmailUrl(url)) {
                intentManager?.sendEmail(url)
            } else if (isPhoneUrl(url)) {
                intentManager?.dialPhoneNumber(url)
            } else if (isGeoUrl(url)) {
                intentManager?.showMap(url)
            } else if (isSubscriptionUrl(url)) {
                // launch dialog fragment
                val mainActivity = activity
                if (mainActivity is MainActivity) {
                    mainActivity.navigateToDialog(R.id.paywallDialog, null)
                }
            } else if (isAlertsUrl(url)) {
                val mainActivity = activity
                if (mainActivity is MainActivity) {
                    mainActivity.navigateToDialog(
                        R.id.notificationSettingsDialog,
                        NotificationSettingsDialogFragmentArgs(false).toBundle()
                    )
                }
            } else {
                // show the screen matching the url
                val pageType = webVM.getPageDestination(url)
                val mainActivity = activity
                // 0 means the model found no screen for the URL, so nothing happens.
                if (pageType != 0) {
                    if (mainActivity is MainActivity) {
                        mainActivity.navigateTo(
                            pageType,
                            webVM.getPageArgs(url)
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun onShowLogoutAlert(fragment: GlobalWebViewFragment, shouldShow: Boolean): Unit = with(fragment) {
            val mainActivity = activity
            if (shouldShow && mainActivity is MainActivity) {
                val title = getString(R.string.session_expired)
                val message = getString(R.string.session_expired_message)
                val buttonText = getString(R.string.ua_ok)
                mainActivity.navigateToDialog(
                    R.id.globalAlertDialog,
                    GlobalAlertDialogFragmentArgs(
                        0,
                        message,
                        fragment,
                        title,
                        buttonText,
                        cancelable = false
                    ).toBundle()
                )
            }
        }

        @JvmStatic
        fun onScrollToTop(fragment: GlobalWebViewFragment, hasBeenResume: Boolean?): Unit = with(fragment) {
            if (hasBeenResume == true && isResumed) {
                binding?.globalWebView?.smoothScrollTo(0, 0)
            }
        }

        @JvmStatic
        fun refreshIfInitialized(fragment: GlobalWebViewFragment): Unit = with(fragment) {
            if (webVM.isInitialized()) {
                webVM.reload()
            } else if (!args.articleId.isNullOrEmpty()) {
                webVM.lookupArticleId(args.articleId!!)
            }
        }
    }
}
