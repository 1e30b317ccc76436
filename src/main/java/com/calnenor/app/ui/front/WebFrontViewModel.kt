/*
 * Holds the loading state and navigation decisions for a page shown in a WebView. After
 * initialize() sets the page url and viewAppeared() supplies the registration flag, MainViewModel
 * and parent fragment, startLoading() or reload() resolve the requested url, write cookies when a
 * session cookie is stored, and post the url to loadUrlLiveData for the view to load. The shared
 * webViewClient then reports page start, commit, finish and errors through webViewStateLiveData.
 * canLoad() reads that same state to refuse a new load while one is in progress.
 * getPageDestination() and getPageArgs() map a url either to a native feed screen or to a web page
 * screen.
 */
package com.calnenor.app.ui.front

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebBackForwardList
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import com.google.android.material.appbar.AppBarLayout
import com.calnenor.app.AppLifecycleTracker
import com.calnenor.app.R
import com.calnenor.app.UpstreamApp
import com.calnenor.app.data.component.ArticleLookup
import com.calnenor.app.data.preference.AuthPreferences
import com.calnenor.app.data.preference.CategoryPreferences
import com.calnenor.app.data.preference.DebugPreferences
import com.calnenor.app.data.rest.GlobalRepository
import com.calnenor.app.di.util.ActivityContext
import com.calnenor.app.ui.MainViewModel
import com.calnenor.app.ui.feed.FeedFragmentArgs
import com.calnenor.app.ui.web.GlobalWebViewFragmentArgs
import com.calnenor.app.usecase.analytics.AnalyticsManager
import com.calnenor.app.usecase.web.WebViewState
import com.calnenor.app.usecase.web.getArticleId
import com.calnenor.app.usecase.web.getAuthor
import com.calnenor.app.usecase.web.getCategory
import com.calnenor.app.usecase.web.getProcessedUrl
import com.calnenor.app.usecase.web.getTag
import com.calnenor.app.usecase.web.getTopic
import com.calnenor.app.usecase.web.isEditionsUrl
import com.calnenor.app.usecase.web.isEpaperUrl
import com.calnenor.app.usecase.web.isFrontUrl
import com.calnenor.app.usecase.web.isLatestNewsUrl
import com.calnenor.app.usecase.web.isMarketsUrl
import com.calnenor.app.usecase.web.isNoActionUrl
import com.calnenor.app.usecase.web.isParameterSupportedUrl
import com.calnenor.app.usecase.web.isPrivacyPathUrl
import com.calnenor.app.usecase.web.isPrivacyUrl
import com.calnenor.app.usecase.web.isSearchUrl
import com.calnenor.app.util.Config
import com.calnenor.app.util.front
import com.calnenor.app.util.isOnline
import com.calnenor.app.util.latestNews
import com.calnenor.app.util.saveOneTrustCookie
import com.calnenor.app.util.search
import com.calnenor.app.util.tagSearch
import com.calnenor.app.util.ui.navigation.AppBarRenderer
import com.calnenor.app.util.ui.navigation.ContentViewState
import com.calnenor.app.util.ui.navigation.getDestinationAccordingUri
import com.calnenor.app.util.ui.navigation.getMenuItemForAction
import com.calnenor.app.util.ui.viewmodel.SingleLiveEvent
import com.calnenor.app.util.ui.web.GlobalWebView

import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference

import javax.inject.Inject

/**
 * Created by injection with an activity context. The url must be set through initialize() before
 * any member that reads it directly, such as generateShareableLink(), or the lateinit access
 * throws.
 */
class WebFrontViewModel
@Inject constructor(
    @ActivityContext private val context: Context,
    private val appBarRenderer: AppBarRenderer,
    val config: Config,
    private val upstreamRepository: GlobalRepository,
    private val cookieManager: CookieManager,
    private val debugPreferences: DebugPreferences,
    private val authPreferences: AuthPreferences,
    private val categoryPreferences: CategoryPreferences,
    private val analyticsManager: AnalyticsManager
) : ViewModel() {

    // When set, reload() runs the full loading again instead of a plain WebView reload
    private var isRedirectionUsed = false
    // Set by reload() and startLoading() so the next page start may replace an error state
    private var isNewLoadRequested = false
    // Observable state representing WebView loading lifecycle
    // 0 begin, 1 started, 2 finished, 3 error, 4 http error, 5 ssl error
    val webViewStateLiveData = SingleLiveEvent<Int>()
    val showLoaderLiveData = SingleLiveEvent<Boolean>()
    val lookupArticleLiveData = SingleLiveEvent<ArticleLookup>()
    val loadUrlLiveData = SingleLiveEvent<String>() // used to load the url inside webview
    val reloadLiveData = SingleLiveEvent<Boolean>() // used to reload the webview
    val overrideUrlLiveData = SingleLiveEvent<String>()
    // Triggers navigation for a url overridden by the web view
    val feedNavigationLiveData = SingleLiveEvent<String>()
    // Event to notify UI when the session seems expired
    val showLogoutAlertLiveData = SingleLiveEvent<Boolean>()
    // Search action
    val searchActionClickLiveData: SingleLiveEvent<String>?
        get() = appBarRenderer.searchActionClickedLiveDada
    // Set only through initialize(). isInitialized() lets requestUrl, showNativeAppBar() and
    // isEpaperUrl() avoid reading it before then.
    lateinit var url: String
    private var lookupDisposable: Disposable? = null
    // Held weakly so this ViewModel does not keep the app bar view alive. renderAppBar() passes
    // the previous layout back to the renderer.
    private var weakAppBarLayout: WeakReference<AppBarLayout?>? = null
    private var parentFragment: Fragment? = null
    var contentViewState: ContentViewState = ContentViewState.GONE
    var shouldOverrideUrlInternally = false // Whether to load url internally or externally
    var webViewState: Bundle =
        Bundle() // saved state of the webview
    var webViewBackForwardList: WebBackForwardList? = null
    var mainVM: MainViewModel? = null // reference to the MainViewModel
    // Set only by viewAppeared(). When true, requestUrl ignores the debug test article and
    // renderAppBar() hides the bottom navigation.
    var isFromRegistration = false
        private set

    // Copies the web consent cookie into preferences only when all three hold: the key is absent
    // from the package's default preferences file, the user is logged in, and the web base url has
    // any cookies. saveOneTrustCookie receives the whole cookie string.
    fun checkOneTrustCookie() {

        // check if shared pref has the key IABTCF_TCString
        val sharedPrefs =
            context.getSharedPreferences(
                "${context.packageName}_preferences",
                Context.MODE_PRIVATE
            )
        val oneTrustCookie = sharedPrefs.getString("IABTCF_TCString", null)
        if (oneTrustCookie == null) {
            // only for logged-in users
            if (isLoggedIn()) {
                val cookies = cookieManager.getCookie(config.webBaseUrl)
                if (!cookies.isNullOrEmpty()) {
                    saveOneTrustCookie(context, cookies)
                }
            }
        }
    }

    // Must run before renderAppBar(), which dereferences mainVM with !!. It also resets
    // contentViewState to GONE on every appearance.
    fun viewAppeared(
        isFromRegistration: Boolean,
        mainVM: MainViewModel,
        parentFragment: Fragment?
    ) {
        this.isFromRegistration = isFromRegistration
        this.mainVM = mainVM
        this.parentFragment = parentFragment
        this.contentViewState = ContentViewState.GONE
    }

    // When offline, only the cache is used. When online, a reload skips the cache, while a first
    // load prefers cached copies; for example, isOnline() true and isReload false gives
    // LOAD_CACHE_ELSE_NETWORK.
    fun getCacheMode(isReload: Boolean): Int =
        if (!isOnline()) WebSettings.LOAD_CACHE_ONLY
        else if (isReload) WebSettings.LOAD_NO_CACHE else WebSettings.LOAD_CACHE_ELSE_NETWORK

    // Calls back synchronously, with null as the first argument and the page url as the second.
    fun generateShareableLink(generatedLink: (String?, String?) -> Unit) {
        generatedLink(null, url)
    }

    private fun disposeDisposable() {
        if (lookupDisposable != null && !lookupDisposable!!.isDisposed) lookupDisposable!!.dispose()
    }

    // Navigation related code

    // Returns arguments bundle for the page's destination
    fun getPageArgs(url: String): Bundle? {
        // An invalid url gets null instead of an arguments bundle.
        if (!URLUtil.isValidUrl(url)) return null
        val feedPageUri: Uri? = getFeedPageUri(url)
        // A url that maps to a feed gets feed arguments built from the mapped uri, not from the
        // original url. Anything else gets web page arguments carrying the raw url and its article
        // id.
        return if (feedPageUri != null) {
            FeedFragmentArgs(feedPageUri.toString(), null).toBundle()
        } else
            GlobalWebViewFragmentArgs(
                uri = url, // Store for WebView display
                articleId = getArticleId(url), // Store for WebView display
                isFromRegistration = isFromRegistration
            ).toBundle()
    }

    // Returns navigation destination id for the page
    fun getPageDestination(url: String): Int {
        // Returns 0 for an invalid url, the same value that the fallback check below treats as no
        // match.
        if (!URLUtil.isValidUrl(url)) return 0
        val feedPageUri = getFeedPageUri(url)
        var finalDestination =
            if (feedPageUri != null) {
                getDestinationAccordingUri(feedPageUri)
            } else {
                getDestinationAccordingUri(Uri.parse(url))
            }

        // When no specific destination matches, the fallback depends on the kind of url:
        // feed-mapped urls go to feedFragment and all others to webPageFragment. A valid url
        // therefore never returns 0.
        if (finalDestination == 0) {
            finalDestination =
                if (feedPageUri != null) {
                    R.id.feedFragment
                } else {
                    R.id.webPageFragment
                }
        }
        return finalDestination
    }

    private fun getFeedPageUri(url: String): Uri? {
        var resultUri: Uri? = null
        // Only urls without an article id can map to a feed. The checks run in the order front,
        // latest news, search, then section category, author, topic and tag, and the first match
        // wins. For example, a url that has both a category and a tag becomes a section search.
        if (getArticleId(url).isEmpty()) {
            when {
                isFrontUrl(config, url) -> {
                    resultUri = front()
                }
                isLatestNewsUrl(url) -> {
                    resultUri = latestNews()
                }
                isSearchUrl(url) -> {
                    resultUri = search("")
                }
                else -> {
                    // Categories come from stored preferences, so the same url can map differently
                    // once that list changes.
                    val category = getCategory(url, categoryPreferences.loadCategories())
                    val author = url.getAuthor()
                    val topic = url.getTopic()
                    val tag = url.getTag()
                    if (category.isNotEmpty()) {
                        resultUri = tagSearch("section", category)
                    } else if (author.isNotEmpty()) {
                        resultUri = com.calnenor.app.util.author(author)
                    } else if (topic.isNotEmpty()) {
                        resultUri = tagSearch("topic", topic)
                    } else if (tag.isNotEmpty()) {
                        resultUri = tagSearch("tag", tag)
                    }
                }
            }
        }
        // Null means the url stays a web page.
        return resultUri
    }

    // Core WebView code & related helper code

    val webViewClient: WebViewClient =
        object : WebViewClient() {
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // No interception, default handling
                return super.shouldInterceptRequest(view, request)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Marks a page as loading, so shouldOverrideUrlLoading defers to the default
                // handling until onPageFinished clears the flag.
                shouldOverrideUrlInternally = true
                // A state of 0 is not posted again, and an error state (3, 4 or 5) is kept unless a
                // new load was requested, so a redirect or sub-frame start cannot hide a failure
                // already reported for this load.
                if (!isNewLoadRequested &&
                    webViewStateLiveData.value != null &&
                    (webViewStateLiveData.value == 0 ||
                        webViewStateLiveData.value == 3 ||
                        webViewStateLiveData.value == 4 ||
                        webViewStateLiveData.value == 5)
                ) {
                    return
                }
                // The request flag is consumed by the first page start after reload() or
                // startLoading(). Later starts fall under the check above again.
                isNewLoadRequested = false
                webViewStateLiveData.postValue(0)
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                // Only a state that is still null or LOADING advances to PAGE_COMMITTED. Errors
                // and a finished state are left as they are.
                if (webViewStateLiveData.value != null &&
                    webViewStateLiveData.value != WebViewState.LOADING
                ) {
                    return
                }
                webViewStateLiveData.postValue(WebViewState.PAGE_COMMITTED)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Clears the flag set at page start, so later link clicks return false directly in
                // shouldOverrideUrlLoading.
                shouldOverrideUrlInternally = false
                // FINISHED is posted only from null, LOADING or PAGE_COMMITTED, so an error
                // reported earlier for this load is not overwritten.
                if (webViewStateLiveData.value != null &&
                    webViewStateLiveData.value != WebViewState.LOADING &&
                    webViewStateLiveData.value != WebViewState.PAGE_COMMITTED
                ) {
                    return
                }
                webViewStateLiveData.postValue(WebViewState.FINISHED)
                val mUri = Uri.parse(url)
                // Cookies are read for the scheme plus host only, so a page at a deep path shares
                // the cookies of its domain root.
                val domainUrl = "${mUri.scheme}://${mUri.host}"

                // Session expiry check for logged-in users
                if (!(isLoggedIn() &&
                        url != null &&
                        (url.isNotEmpty() &&
                            url.contains(requestUrl) &&
                            !requestUrl.isPrivacyUrl()))
                ) {
                    return
                }

                // The session is treated as expired when this domain has cookies but none of them
                // contains oneid_info. A domain with no cookies at all shows no alert.
                if (!cookieManager.getCookie(domainUrl).isNullOrEmpty() &&
                    !cookieManager.getCookie(domainUrl).contains("oneid_info")
                ) {
                    showLogoutAlertLiveData.postValue(true)
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Only a failure of the url last posted to loadUrlLiveData counts. Errors from any
                // other request leave the state unchanged.
                if (request?.url?.toString() == loadUrlLiveData.value) {
                    webViewStateLiveData.postValue(WebViewState.ERROR_GENERAL)
                }
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceResponse?
            ) {
                if (request?.url?.toString() == loadUrlLiveData.value) {
                    webViewStateLiveData.postValue(WebViewState.ERROR_HTTP)
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // The superclass default runs first. The state changes only when the failing url
                // equals the url last posted for loading.
                super.onReceivedSslError(view, handler, error)
                if (error?.url == loadUrlLiveData.value) {
                    webViewStateLiveData.postValue(WebViewState.ERROR_SSL)
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A GlobalWebView flagged for navigation consumes the flag, so only the next
                // overridden url is handed to navigation. Returning true stops the web view from
                // loading it, even for a no-action url where nothing is posted.
                if (view is GlobalWebView &&
                    view.shouldNavigateOnOverrideUrl
                ) {
                    // A flagged web view hands the url over to navigation instead of loading it
                    view.shouldNavigateOnOverrideUrl = false
                    if (!isNoActionUrl(config, request?.url?.toString())) {
                        feedNavigationLiveData.postValue(request?.url?.toString())
                    }
                    return true
                }

                // when any link is clicked by user then open it in app
                return if (shouldOverrideUrlInternally) {
                    super.shouldOverrideUrlLoading(view, request)
                } else {
                    false
                }
            }
        }
    // Resolves the url to load. Before initialize() it is empty, and for registration flows it is
    // the plain url. Otherwise it is the debug test article when that option is on and holds a
    // valid url, else the plain url.
    private val requestUrl: String
        get() {
            if (!isInitialized()) {
                return ""
            }
            if (isFromRegistration) {
                return url
            }
            val debug = debugPreferences.loadDebug()
            if (debug.isTestArticle &&
                !debug.testArticle.isNullOrEmpty() &&
                URLUtil.isValidUrl(debug.testArticle)
            ) {
                return debug.testArticle!!
            }
            return url
        }

    // Reloads the page, or starts the loading again when redirection was used
    fun reload() {
        // Ignored while a load is in progress.
        if (!canLoad()) return
        shouldOverrideUrlInternally = true
        isNewLoadRequested = true
        // When redirection was used, the url is processed and loaded again from scratch. Otherwise
        // the view is only asked for a plain reload.
        if (isRedirectionUsed) setProcessedUrl(requestUrl) else reloadLiveData.postValue(true)
    }

    // Starts loading the requested url
    fun startLoading() {
        // Unlike reload(), this always reprocesses requestUrl, so the push parameter and the
        // processing in setProcessedUrl both apply.
        if (!canLoad()) return
        shouldOverrideUrlInternally = true
        isNewLoadRequested = true
        setProcessedUrl(requestUrl)
    }

    private fun canLoad(): Boolean {
        // No state yet means nothing has loaded, so loading is allowed. Every other state except
        // LOADING also allows it, including errors and FINISHED.
        if (webViewStateLiveData.value == null) {
            return true
        }
        return webViewStateLiveData.value != WebViewState.LOADING
    }

    // Renders the app bar and keeps a weak reference to it
    fun renderAppBar() {
        // The bottom navigation shows only outside registration and for non-epaper urls. The
        // renderer's returned layout replaces the weak reference for the next call.
        weakAppBarLayout =
            WeakReference(
                appBarRenderer.renderSimpleAppBar(
                    weakAppBarLayout?.get(),
                    mainVM!!,
                    contentViewState = contentViewState,
                    showAppBar = true,
                    showNavigation = false,
                    showBottomNavigation = !isFromRegistration && !isEpaperUrl()
                )
            )
    }

    // Whether the native app bar should be shown for the requested url
    fun showNativeAppBar(): Boolean =
        isInitialized() &&
            !isPrivacyPathUrl(requestUrl) &&
            (requestUrl.isParameterSupportedUrl() ||
                requestUrl.isEpaperUrl() ||
                requestUrl.isMarketsUrl() ||
                requestUrl.isPrivacyUrl())

    // Loading the url inside the webview depending on basic conditions
    private fun loadUrl(processedUrl: String) {
        var processedReuqestUrl = Uri.parse(processedUrl).toString()
        // Without a stored session cookie, the url is posted at once. With one, the domain cookies
        // are written first and the url is posted from the callback, which setCookie calls
        // synchronously with true.
        if (authPreferences.cookieBlaizeSession.isEmpty()) {
            isRedirectionUsed = false
            loadUrlLiveData.postValue(processedReuqestUrl)
        } else {
            setCookie(processedReuqestUrl) { isCookieSet ->
                if (isCookieSet == true) {
                    isRedirectionUsed = false
                    loadUrlLiveData.postValue(processedReuqestUrl)
                }
            }
        }
    }

    private fun setProcessedUrl(publicLink: String) {
        var publicLink = publicLink
        // The push flag is global and consumed once, so only the first load after a push click
        // gets the extra parameter. For example, a?x=1 becomes a?x=1&utm_medium=push.
        if (AppLifecycleTracker.pushClicked) {
            AppLifecycleTracker.pushClicked = false
            publicLink = appendKilkayParam(publicLink)
        }
        // getProcessedUrl turns the public link into the url actually loaded, using config and
        // analyticsManager.
        loadUrl(getProcessedUrl(publicLink, config, analyticsManager))
    }

    // Initialize this class with the page url
    fun initialize(url: String) {
        this.url = url
    }

    fun isInitialized(): Boolean = this::url.isInitialized

    // Append kilkay param (utm_medium=push)
    private fun appendKilkayParam(requestUrl: String): String {
        val url = Uri.parse(requestUrl).buildUpon()
        // appendQueryParameter adds the pair even when utm_medium is already present, leaving both
        // values in the query.
        url.appendQueryParameter("utm_medium", "push")
        return url.build().toString()
    }

    // Setting the cookies for the url's domain in the cookie manager
    private fun setCookie(url: String, cookieSet: (Boolean?) -> Unit) {
        val mUri = Uri.parse(url)
        val domainUrl = "${mUri.scheme}://${mUri.host}"

        // This cookie is written on every call, before the credential check below.
        cookieManager.setCookie(domainUrl, "DNMG_AB_CPP=B")

        // If VPW_ID is already present, the credential cookies are not set again
        if (cookieManager.getCookie(domainUrl).isNullOrEmpty() ||
            !cookieManager.getCookie(domainUrl).contains("VPW_ID")
        ) {
            // Every cookie in the stored auth credential is written for the domain, one by one.
            authPreferences.loadAuthCredential().apply {
                for (it in cookieList) {
                    cookieManager.setCookie(domainUrl, it)
                }
            }
        }
        // Always reports success, and does so before returning, so loadUrl posts the url within
        // the same call.
        cookieSet(true)
    }
    // False before initialize(). In that case renderAppBar() shows the bottom navigation unless
    // the flow is a registration.
    fun isEpaperUrl(): Boolean =
        isInitialized() && requestUrl.isEpaperUrl()

    private fun hasMenu(): Boolean {
        // True only for an editions url whose bottom navigation menu has an item titled with the
        // e-paper action string. When mainVM or its bottom navigation is null, the menu is passed
        // as null.
        if (!isInitialized() ||
            !(requestUrl.isEditionsUrl())
        ) {
            return false
        }
        val saveEditionActionTitle =
            UpstreamApp.instance.getString(R.string.action_e_paper)
        return getMenuItemForAction(saveEditionActionTitle, mainVM?.bottomNavigation?.menu) != null
    }
    fun isLoggedIn(): Boolean {
        return authPreferences.isLoggedIn()
    }

    // Disposes the article lookup subscription if one is still active.
    override fun onCleared() {
        super.onCleared()
        disposeDisposable()
    }
}
