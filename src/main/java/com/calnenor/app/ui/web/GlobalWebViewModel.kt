/*
 * Drives one in-app web page: it picks the URL to load, prepares cookies, and tells the hosting
 * view what to do through one-shot LiveData events (load, reload, link navigation, logout alert,
 * article lookup). The webViewClient callbacks move webViewStateLiveData from loading to committed
 * to finished, and an error state is kept until a new page starts. initialize must run before
 * startLoading or reload because url is lateinit, and viewAppeared supplies the MainViewModel and
 * parent fragment that renderAppBar and hasMenu read. getPageArgs and getPageDestination turn a
 * tapped URL into either a feed screen or another web page screen.
 */
package com.calnenor.app.ui.web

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
import com.calnenor.app.util.author
import com.calnenor.app.util.front
import com.calnenor.app.util.getArticleTitle
import com.calnenor.app.util.isOnline
import com.calnenor.app.util.latestNews
import com.calnenor.app.util.rest.GlobalDisposableSingleObserver
import com.calnenor.app.util.saveOneTrustCookie
import com.calnenor.app.util.search
import com.calnenor.app.util.tagSearch
import com.calnenor.app.util.ui.navigation.AppBarRenderer
import com.calnenor.app.util.ui.navigation.ContentViewState
import com.calnenor.app.util.ui.navigation.IconState
import com.calnenor.app.util.ui.navigation.getDestinationAccordingUri
import com.calnenor.app.util.ui.navigation.getMenuItemForAction
import com.calnenor.app.util.ui.viewmodel.SingleLiveEvent
import com.calnenor.app.util.ui.web.GlobalWebView
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.ArrayList
import javax.inject.Inject

class GlobalWebViewModel @Inject constructor(
    @ActivityContext private val context: Context,
    private val appBarRenderer: AppBarRenderer,
    private val config: Config,
    private val upstreamRepository: GlobalRepository,
    private val cookieManager: CookieManager,
    private val debugPreferences: DebugPreferences,
    private val authPreferences: AuthPreferences,
    private val categoryPreferences: CategoryPreferences,
    private val analyticsManager: AnalyticsManager
) : ViewModel() {

    // Page states: 0 started, 1 content visible, 2 finished, 3 error, 4 HTTP error, 5 SSL error
    val webViewStateLiveData = SingleLiveEvent<Int>()
    /**
     * True while lookupArticleId is running, and false once it succeeds or fails.
     */
    val showLoaderLiveData = SingleLiveEvent<Boolean>()
    /**
     * Gets the first lookup result, or ArticleLookup("") when the list is empty or the lookup
     * failed.
     */
    val lookupArticleLiveData = SingleLiveEvent<ArticleLookup>()

    /**
     * Holds the exact URL string given to the web view; the error callbacks compare against it so
     * that only a failure of the main page, not of a subresource, changes the page state.
     */
    val loadUrlLiveData = SingleLiveEvent<String>()
    /**
     * Posted by reload when the URL does not need processing again, so the view reloads its
     * current page.
     */
    val reloadLiveData = SingleLiveEvent<Boolean>()
    val overrideUrlLiveData = SingleLiveEvent<String>()
    /**
     * URL of a link tapped while GlobalWebView had asked for navigation, for the observer to
     * route.
     */
    val feedNavigationLiveData = SingleLiveEvent<String>()
    /**
     * Posted when a logged-in user finishes loading the requested page and the site cookies lack
     * oneid_info.
     */
    val showLogoutAlertLiveData = SingleLiveEvent<Boolean>()

    /**
     * Assigned only in initialize; read it only after isInitialized() is true.
     */
    lateinit var url: String
    var articleId: String? = null
    var webViewBackForwardList: WebBackForwardList? = null
    var contentViewState = ContentViewState.GONE
    /**
     * True from onPageStarted, startLoading or reload until onPageFinished; it decides which
     * branch shouldOverrideUrlLoading takes.
     */
    var shouldOverrideUrlInternally = false
    var webViewState = Bundle()
    var title: String? = null
    var imageUrl: String? = null
    /**
     * Set on every viewAppeared; when true, requestUrl ignores the debug test article and the
     * bottom navigation is hidden.
     */
    var isFromRegistration = false
        private set
    /**
     * loadUrl resets this to false; reload runs the full URL processing again only while it is
     * true.
     */
    private var isRedirectionUsed = false
    /**
     * Kept so that a new lookup or onCleared can dispose the request that is still running.
     */
    private var lookupDisposable: Disposable? = null

    /**
     * Held weakly so the ViewModel does not keep the view alive; renderAppBar passes the previous
     * layout back to the renderer.
     */
    private var weakAppBarLayout: WeakReference<AppBarLayout>? = null
    private var mainVM: MainViewModel? = null
    private var parentFragment: Fragment? = null

    /**
     * Page callbacks that update webViewStateLiveData. These checks read .value, which does not
     * yet show a postValue that is still pending.
     */
    val webViewClient = object : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            shouldOverrideUrlInternally = true
            // Returning here keeps a LOADING or error state, so a later page start in the same
            // load does not hide an error that was already reported.
            if (webViewStateLiveData.value == WebViewState.LOADING || webViewStateLiveData.value == WebViewState.ERROR_GENERAL ||
                webViewStateLiveData.value == WebViewState.ERROR_HTTP || webViewStateLiveData.value == WebViewState.ERROR_SSL
            ) return
            webViewStateLiveData.postValue(WebViewState.LOADING)
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            // Only moves forward from null or LOADING, so an error state stays as it is.
            if (webViewStateLiveData.value == null || webViewStateLiveData.value == WebViewState.LOADING) {
                webViewStateLiveData.postValue(WebViewState.PAGE_COMMITTED)
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            shouldOverrideUrlInternally = false
            // Finishing is skipped after an error, and so is the logout check below.
            if (webViewStateLiveData.value == null || webViewStateLiveData.value == WebViewState.LOADING || webViewStateLiveData.value == WebViewState.PAGE_COMMITTED) {
                webViewStateLiveData.postValue(WebViewState.FINISHED)
                val uri = Uri.parse(url)
                // Only the scheme and host are kept, so cookies are read for the whole site and
                // not for the page path.
                val baseUrl = uri.scheme + "://" + uri.host
                // The check runs only when the finished URL contains the requested URL, so
                // redirects to other pages and privacy pages never raise the logout alert; with no
                // cookies at all, no alert is posted.
                if (authPreferences.isLoggedIn() && !url.isNullOrEmpty() && url.contains(requestUrl) && !isPrivacyUrl(requestUrl)) {
                    if (cookieManager.getCookie(baseUrl).isNullOrEmpty()) return
                    val cookies = cookieManager.getCookie(baseUrl)
                    if (!cookies.contains("oneid_info")) {
                        showLogoutAlertLiveData.postValue(true)
                    }
                }
            }
        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // Only an error for the URL that was posted to the view counts; failing images or
            // scripts are ignored.
            if (request?.url?.toString() == loadUrlLiveData.value) {
                webViewStateLiveData.postValue(WebViewState.ERROR_GENERAL)
            }
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, error: WebResourceResponse?) {
            if (request?.url?.toString() == loadUrlLiveData.value) {
                webViewStateLiveData.postValue(WebViewState.ERROR_HTTP)
            }
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // The base WebViewClient cancels the request, so the page is not shown after an SSL
            // error.
            super.onReceivedSslError(view, handler, error)
            if (error?.url == loadUrlLiveData.value) {
                webViewStateLiveData.postValue(WebViewState.ERROR_SSL)
            }
        }

        override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
            // The GlobalWebView flag is used once: it is reset, the URL goes to feed navigation
            // unless it is a no-action URL, and true stops the WebView from loading it.
            if (webView is GlobalWebView && webView.shouldNavigateOnOverrideUrl) {
                webView.shouldNavigateOnOverrideUrl = false
                if (!isNoActionUrl(config, request?.url?.toString())) {
                    feedNavigationLiveData.postValue(request?.url?.toString())
                }
                return true
            }
            // Otherwise the link is not intercepted here, and the WebView loads it itself.
            return if (shouldOverrideUrlInternally) super.shouldOverrideUrlLoading(webView, request) else false
        }
    }

    /**
     * Loads and reloads are ignored while the page is LOADING.
     */
    private fun canLoad() = webViewStateLiveData.value != WebViewState.LOADING

    /**
     * Disposes the lookup only when one exists and is still running.
     */
    private fun disposeDisposable() {
        if (lookupDisposable != null && lookupDisposable?.isDisposed == false) {
            lookupDisposable?.dispose()
        }
    }

    fun isInitialized() = ::url.isInitialized

    /**
     * Returns null for article URLs and for URLs with no feed match, which makes the caller open a
     * web page instead. Checks run in this order: front, latest news, search, then category,
     * author, topic and tag; a URL that has both a category and an author maps to the section.
     */
    private fun getFeedPageUri(url: String): Uri? {
        return if (getArticleId(url).isNotEmpty()) {
            null
        } else {
            if (isFrontUrl(config, url)) {
                front()
            } else if (isLatestNewsUrl(url)) {
                latestNews()
            } else if (isSearchUrl(url)) {
                search("")
            } else {
                val category = getCategory(url, categoryPreferences.loadCategories())
                val authorTag = getAuthor(url)
                val topicTag = getTopic(url)
                val tag = getTag(url)

                if (category.isNotEmpty()) {
                    tagSearch("section", category)
                } else if (authorTag.isNotEmpty()) {
                    author(authorTag)
                } else if (topicTag.isNotEmpty()) {
                    tagSearch("topic", topicTag)
                } else if (tag.isNotEmpty()) {
                    tagSearch("tag", tag)
                } else {
                    null
                }
            }
        }
    }

    /**
     * Order of choice: empty string before initialize, then the URL itself when opened from
     * registration, then a valid debug test article URL, and otherwise url.
     */
    private val requestUrl: String
        get() {
            if (!isInitialized()) return ""
            if (isFromRegistration) return url
            val debug = debugPreferences.loadDebug()
            if (debug.isTestArticle && !debug.testArticle.isNullOrEmpty() && URLUtil.isValidUrl(debug.testArticle)) {
                return debug.testArticle ?: url
            }
            return url
        }

    /**
     * True only for an editions URL when the bottom navigation has an e-paper item; renderAppBar
     * then hides the top navigation.
     */
    private fun hasMenu(): Boolean {
        if (isInitialized() && isEditionsUrl(requestUrl)) {
            val item = getMenuItemForAction(UpstreamApp.instance.getString(R.string.action_e_paper), mainVM?.bottomNavigation?.menu)
            if (item != null) {
                return true
            }
        }
        return false
    }

    val isEpaperUrl: Boolean
        get() = isInitialized() && isEpaperUrl(requestUrl)

    /**
     * Adds utm_medium=push; appendQueryParameter adds a new pair even if the URL already has that
     * key.
     */
    private fun appendKilkayParam(url: String): String {
        val uri = Uri.parse(url)
        val uriBuilder = uri.buildUpon()
        uriBuilder.appendQueryParameter("utm_medium", "push")
        return uriBuilder.build().toString()
    }

    /**
     * With no stored session cookie, the URL is posted at once; otherwise it is posted from the
     * setCookie callback, after the cookies are written.
     */
    private fun loadUrl(processedUrl: String) {
        val uri = Uri.parse(processedUrl)
        val url = uri.toString()
        if (authPreferences.cookieBlaizeSession.length == 0) {
            isRedirectionUsed = false
            loadUrlLiveData.postValue(url)
            return
        }
        setCookie(url) { status ->
            if (status) {
                isRedirectionUsed = false
                loadUrlLiveData.postValue(url)
            }
        }
    }

    /**
     * Always sets DNMG_AB_CPP=B on the site. If a VPW_ID cookie is already there, the stored
     * credential cookies are not written again; otherwise each one is written. The callback runs
     * synchronously with true in both cases.
     */
    private fun setCookie(url: String, cookieSet: (isSet: Boolean) -> Unit) {
        val uri = Uri.parse(url)
        val baseUrl = uri.scheme + "://" + uri.host
        cookieManager.setCookie(baseUrl, "DNMG_AB_CPP=B")
        if (cookieManager.getCookie(baseUrl) != null && !cookieManager.getCookie(baseUrl).isNullOrEmpty() && cookieManager.getCookie(baseUrl).contains("VPW_ID")) {
            cookieSet(true)
        } else {
            val authCredential = authPreferences.loadAuthCredential()
            for (cookie in authCredential.cookieList) {
                cookieManager.setCookie(baseUrl, cookie)
            }
            cookieSet(true)
        }
    }

    /**
     * pushClicked is cleared here, so only the first load after a notification tap gets the push
     * parameter.
     */
    private fun setProcessedUrl(url: String) {
        var mUrl = url
        if (AppLifecycleTracker.pushClicked) {
            AppLifecycleTracker.pushClicked = false
            mUrl = appendKilkayParam(url)
        }
        loadUrl(getProcessedUrl(mUrl, config, analyticsManager))
    }

    /**
     * Runs only when the default shared preferences hold no IABTCF_TCString and the user is logged
     * in; it then saves all cookies of the web base URL, if there are any.
     */
    fun checkOneTrustCookie() {
        val sharedPreferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        if (sharedPreferences.getString("IABTCF_TCString", null) == null) {
            if (isLoggedIn()) {
                val fetchedCookies = cookieManager.getCookie(config.webBaseUrl)
                if (!fetchedCookies.isNullOrEmpty()) {
                    context.saveOneTrustCookie(fetchedCookies)
                }
            }
        }
    }

    /**
     * The title comes from the URL; only when that gives nothing and an article id is known does a
     * network lookup fill it in through lookupArticleLiveData.
     */
    fun startLoading() {
        if (canLoad()) {
            shouldOverrideUrlInternally = true
            setProcessedUrl(requestUrl)
            val uri = Uri.parse(requestUrl)
            title = uri.getArticleTitle()
            if (title.isNullOrEmpty() && !articleId.isNullOrEmpty()) {
                lookupArticleId(articleId ?: "")
            }
        }
    }

    /**
     * A plain view reload is enough unless a redirection was used, in which case the processed URL
     * is built and loaded again.
     */
    fun reload() {
        if (canLoad()) {
            shouldOverrideUrlInternally = true
            if (isRedirectionUsed) {
                setProcessedUrl(requestUrl)
            } else {
                reloadLiveData.postValue(true)
            }
        }
    }

    /**
     * Any earlier lookup is disposed first, so only the latest article id can post a result.
     */
    fun lookupArticleId(articleId: String) {
        disposeDisposable()
        showLoaderLiveData.postValue(true)
        lookupDisposable = upstreamRepository.lookupArticle(articleId, object : GlobalDisposableSingleObserver<ArrayList<ArticleLookup>>() {
            override fun onSuccess(t: ArrayList<ArticleLookup>) {
                showLoaderLiveData.postValue(false)
                if (t.isNotEmpty()) {
                    lookupArticleLiveData.postValue(t[0])
                } else {
                    lookupArticleLiveData.postValue(ArticleLookup(""))
                }
            }

            override fun onError(e: Exception) {
                showLoaderLiveData.postValue(false)
                lookupArticleLiveData.postValue(ArticleLookup(""))
            }
        })
    }

    fun isLoggedIn() = authPreferences.isLoggedIn()

    /**
     * Must be called before any method that reads url or requestUrl.
     */
    fun initialize(url: String, articleId: String?, title: String?, imageUrl: String?) {
        this.url = url
        this.articleId = articleId
        this.title = title
        this.imageUrl = imageUrl
    }

    /**
     * Resets contentViewState to GONE each time the view appears, so a new view starts without
     * content.
     */
    fun viewAppeared(isFromRegistration: Boolean, mainVM: MainViewModel, parentFragment: Fragment?) {
        this.isFromRegistration = isFromRegistration
        this.mainVM = mainVM
        this.parentFragment = parentFragment
        contentViewState = ContentViewState.GONE
    }

    /**
     * Gives null when the page is inside GlobalWebViewPagerFragment, so only a page outside the
     * pager gets search clicks from the app bar.
     */
    val searchActionClickLiveData get() = if (parentFragment is GlobalWebViewPagerFragment) null else appBarRenderer.searchActionClickedLiveDada

    /**
     * Offline always means cache only; online, a reload skips the cache and a normal load uses the
     * cache before the network.
     */
    fun getCacheMode(isReload: Boolean): Int {
        return when {
            !isOnline() -> WebSettings.LOAD_CACHE_ONLY
            isReload -> WebSettings.LOAD_NO_CACHE
            else -> WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
    }

    /**
     * Stops a running article lookup once the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposeDisposable()
    }

    /**
     * Never true before initialize or for privacy-path URLs; otherwise true for
     * parameter-supported, e-paper, markets or privacy URLs.
     */
    fun showNativeAppBar() = isInitialized() && !isPrivacyPathUrl(requestUrl) && (isParameterSupportedUrl(requestUrl) || isEpaperUrl || isMarketsUrl(requestUrl) || isPrivacyUrl(requestUrl))

    /**
     * Does nothing until viewAppeared has supplied mainVM, and does nothing inside the pager.
     * Content state is passed only when the native bar is shown, and the bottom navigation is
     * hidden for registration and e-paper pages.
     */
    fun renderAppBar() {
        if (mainVM == null || parentFragment is GlobalWebViewPagerFragment) return
        weakAppBarLayout = WeakReference(appBarRenderer.renderSimpleAppBar(weakAppBarLayout?.get(),
            mainVM!!,
            IconState.GONE,
            0,
            "",
            false,
            if (showNativeAppBar()) contentViewState else ContentViewState.GONE,
            null,
            showAppBar = showNativeAppBar(),
            showNavigation = showNativeAppBar() && !hasMenu(),
            showBottomNavigation = !isFromRegistration && !isEpaperUrl,
            ))
    }

    /**
     * Returns null for an invalid URL, feed arguments when getFeedPageUri finds a feed match, and
     * otherwise web page arguments that carry the article id parsed from the URL.
     */
    fun getPageArgs(url: String): Bundle? {
        if (!URLUtil.isValidUrl(url)) {
            return null
        }
        val feedPageUri = getFeedPageUri(url)
        return feedPageUri?.let {
            FeedFragmentArgs(it.toString(), null).toBundle()
        } ?: GlobalWebViewFragmentArgs(url, null, getArticleId(url), isFromRegistration = isFromRegistration).toBundle()
    }

    /**
     * Returns 0 for an invalid URL. The destination is looked up from the feed URI when there is
     * one, or else from the URL itself; if the lookup gives 0, it falls back to the feed or web
     * page fragment, matching the choice made in getPageArgs.
     */
    fun getPageDestination(url: String): Int {
        if (!URLUtil.isValidUrl(url)) {
            return 0
        }
        val feedPageUri = getFeedPageUri(url)
        var destination = feedPageUri?.let { getDestinationAccordingUri(feedPageUri) } ?: getDestinationAccordingUri(Uri.parse(url))
        if (destination == 0) {
            destination = feedPageUri?.let { R.id.feedFragment } ?: R.id.webPageFragment
        }
        return destination
    }
}
