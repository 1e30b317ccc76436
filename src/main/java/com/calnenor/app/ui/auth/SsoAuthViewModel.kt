/*
 * Runs a single sign-on login inside a WebView and then loads the account data that follows a
 * successful login. The WebView client watches for a POST to the login success URL. On success it
 * reads the cookies for the web base URL, stores them through the auth manager under the SSO
 * email, and starts follow-up requests. Those requests are counted down in taskCount until the
 * loader is hidden and the login result is posted. Page progress and failures of the redirect URL
 * become state codes in webViewStateLiveData, and pop-up windows opened by the page get their own
 * WebView in a full-screen dialog. viewAppeared must run first, since the redirect URL, cookie
 * saving and app bar all depend on mainVM and ssoEmail.
 */
package com.calnenor.app.ui.auth

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Message
import android.text.SpannableString
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebBackForwardList
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.ViewModel

import com.google.android.material.appbar.AppBarLayout
import com.calnenor.app.R
import com.calnenor.app.domain.auth.AuthManager
import com.calnenor.app.domain.auth.authNavigationLiveData
import com.calnenor.app.domain.subscription.SubscriptionManager
import com.calnenor.app.ui.MainViewModel
import com.calnenor.app.usecase.web.WebViewState
import com.calnenor.app.usecase.web.isPrivacyUrl
import com.calnenor.app.usecase.web.isSsoLoginSuccessUrl
import com.calnenor.app.util.Assets
import com.calnenor.app.util.Config
import com.calnenor.app.util.rest.ErrorHandler
import com.calnenor.app.util.rest.GlobalDisposableSingleObserver
import com.calnenor.app.util.ui.SnackbarEvent
import com.calnenor.app.util.ui.SnackbarType
import com.calnenor.app.util.ui.navigation.AppBarRenderer
import com.calnenor.app.util.ui.navigation.SystemBarTheme
import com.calnenor.app.util.ui.viewmodel.SingleLiveEvent

import io.reactivex.disposables.CompositeDisposable

import java.lang.ref.WeakReference
import java.net.HttpCookie

import javax.inject.Inject

/**
 * Dependencies come in through the constructor, and both WebView clients are public fields so that
 * the view can attach them to its WebView.
 */
class SsoAuthViewModel @Inject constructor(
    private val assets: Assets,
    private val appBarRenderer: AppBarRenderer, private val config: Config,
    private val authManager: AuthManager, private val subscriptionManager: SubscriptionManager,
    private val cookieManager: CookieManager
) : ViewModel() {

    /**
     * Set only in viewAppeared; used for error snackbars and app bar rendering, which is why
     * isInitialised checks it.
     */
    private lateinit var mainVM: MainViewModel
    /**
     * Holds the last rendered app bar weakly, so this ViewModel never keeps a view alive; the bar
     * is handed back to the renderer on the next render.
     */
    private var weakAppBarLayout: WeakReference<AppBarLayout>? = null
    /**
     * Names the redirect URL that errors are matched against and keys the saved cookies; the
     * success path in shouldInterceptRequest reads it without the isInitialised check.
     */
    private lateinit var ssoEmail: String
    private val showLoaderLiveData = SingleLiveEvent<Boolean>()
    private val loginSuccessLiveData = SingleLiveEvent<Boolean>()
    private var compositeDisposable = CompositeDisposable()
    /**
     * Pending follow-up callbacks; when it reaches zero the loader is hidden and the login result
     * is sent.
     */
    private var taskCount = 0
    /**
     * True from page start until page finish; this class only writes it.
     */
    var shouldOverrideUrlInternally = false
    private val navigationLiveData = SingleLiveEvent<String>()
    /**
     * This class only stores these two values; the view reads and writes them.
     */
    var webViewBackForwardList: WebBackForwardList? = null
    var webViewState = Bundle()

    // 0 loading, 2 loaded, 3 load or login error, 4 HTTP error, 5 SSL error
    private val webViewStateLiveData = SingleLiveEvent<Int>()
    private val loadUrlLiveData = SingleLiveEvent<String>()

    val webViewClient = object : WebViewClient() {
        // WebView calls this off the main thread, hence postValue. Only a POST to the success URL
        // counts: is_success equal to "true" starts the login tasks, and any other value, or a
        // missing one, posts ERROR_GENERAL.
        override fun shouldInterceptRequest(
            view: WebView, request: WebResourceRequest
        ): WebResourceResponse? {
            val url = request.url.toString()
            if (request.method == "POST" && isSsoLoginSuccessUrl(url)) {
                val isSuccess = Uri.parse(url).getQueryParameter("is_success")
                if (isSuccess == "true") {
                    val cookies = cookieManager.getCookie(config.webBaseUrl)
                    // Turns the single cookie header string into one entry per cookie before
                    // handing them to the auth manager.
                    val cookieList = getCookieList(cookies)
                    authManager.parseAndSaveCookies(ssoEmail, cookieList)
                    executeLoginSuccessTasks()
                } else {
                    webViewStateLiveData.postValue(WebViewState.ERROR_GENERAL)
                }
            }
            // Returning the default response lets the request load as usual, so the page still
            // sees its own POST.
            return super.shouldInterceptRequest(view, request)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            shouldOverrideUrlInternally = true

            // Keep an error state or an already loading state
            if (webViewStateLiveData.value == null
                || !(webViewStateLiveData.value == WebViewState.LOADING
                        || webViewStateLiveData.value == WebViewState.ERROR_GENERAL
                        || webViewStateLiveData.value == WebViewState.ERROR_HTTP || webViewStateLiveData.value == WebViewState.ERROR_SSL)

            ) webViewStateLiveData.postValue(WebViewState.LOADING)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            shouldOverrideUrlInternally = false

            // Moves to FINISHED only from no state or LOADING, so an error reached during the load
            // survives the page finishing.
            if (webViewStateLiveData.value == null
                || webViewStateLiveData.value == WebViewState.LOADING
            ) webViewStateLiveData.postValue(WebViewState.FINISHED)
        }

        override fun onReceivedError(
            view: WebView?, request: WebResourceRequest?, error: WebResourceError?
        ) {
            // Only a failure of the redirect URL itself changes the state; failing images, scripts
            // or other subresources are ignored.
            if (request?.url?.toString() == getSsoRedirectUrl()) {
                webViewStateLiveData.postValue(WebViewState.ERROR_GENERAL)
            }
        }

        override fun onReceivedHttpError(
            view: WebView?, request: WebResourceRequest?, error: WebResourceResponse?
        ) {
            if (request?.url?.toString() == getSsoRedirectUrl()) {
                webViewStateLiveData.postValue(WebViewState.ERROR_HTTP)
            }
        }

        override fun onReceivedSslError(
            view: WebView?, handler: SslErrorHandler?, error: SslError?
        ) {
            // The default handling deals with the SslErrorHandler; the state changes only when the
            // failing URL is the redirect URL.
            super.onReceivedSslError(view, handler, error)
            if (error?.url == getSsoRedirectUrl()) {
                webViewStateLiveData.postValue(WebViewState.ERROR_SSL)
            }
        }

    }

    val webChromeClient = object : WebChromeClient() {
        override fun onCloseWindow(window: WebView?) {
            super.onCloseWindow(window)
        }

        @SuppressLint("SetJavaScriptEnabled")
        override fun onCreateWindow(
            view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message
        ): Boolean {

            // The popup gets its own WebView inside a full-screen dialog, shown whether or not the
            // page asked for a dialog window.
            val childView = WebView(view.context)
            // The pop-up may run scripts and open further windows, like the login page that opened
            // it.
            childView.settings.javaScriptEnabled = true
            childView.settings.setSupportZoom(false)
            childView.settings.builtInZoomControls = false
            childView.settings.setSupportMultipleWindows(true)
            childView.settings.javaScriptCanOpenWindowsAutomatically = true

            val dialog =
                Dialog(view.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            dialog.setContentView(childView)

            dialog.show()

            (resultMsg.obj as WebView.WebViewTransport).webView = childView
            // Setting the child on the transport and sending the message makes WebView load the
            // new window's content into childView; returning true below reports that a window was
            // created.
            resultMsg.sendToTarget()

            childView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?, request: WebResourceRequest?
                ): Boolean {
                    // A privacy link inside the pop-up is not loaded there: its URL goes to
                    // navigationLiveData for the app to open, and returning true cancels the load.
                    if (request?.url?.toString()?.isPrivacyUrl() == true) {
                        navigationLiveData.postValue(request.url?.toString())
                        return true
                    }

                    return super.shouldOverrideUrlLoading(view, request)
                }
            }

            childView.webChromeClient = object : WebChromeClient() {
                override fun onCloseWindow(window: WebView?) {
                    super.onCloseWindow(window)
                    // When the page closes its window, the dialog holding it goes away too.
                    dialog.dismiss()
                }

                override fun onCreateWindow(
                    view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?
                ): Boolean {
                    // Windows opened from the pop-up get the default handling, which creates no
                    // window.
                    return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
                }
            }
            return true
        }
    }

    private fun decrementTaskCountAndSendEvent() {
        // Guards against callbacks beyond the count, so it never goes negative and the result is
        // sent once per round. With 3 it goes 3, 2, 1, then 0 hides the loader and posts
        // isLoggedIn().
        if (taskCount <= 0) return

        --taskCount

        if (taskCount == 0) {
            showLoaderLiveData.postValue(false)
            loginSuccessLiveData.postValue(authManager.isLoggedIn())
        }
    }

    /**
     * Splits on ";" and parses each part; for "a=1; b=2" the parts are "a=1" and " b=2", each
     * becoming one entry. A part that HttpCookie.parse cannot read throws
     * IllegalArgumentException.
     */
    private fun getCookieList(cookieStr: String): MutableList<String> {
        val l = ArrayList<String>()
        for (cookie in cookieStr.split(";")) {
            val list = HttpCookie.parse(cookie)
            l.add(list.joinToString("; "))
        }
        return l
    }

    private fun getFavouriteSubscriptions() {
        compositeDisposable.add(subscriptionManager.getFavouriteSubscriptions(authManager,
            object : GlobalDisposableSingleObserver<Boolean>() {
                // Success and error both decrement once, so a failed fetch still lets the
                // countdown finish.
                override fun onSuccess(status: Boolean) {
                    decrementTaskCountAndSendEvent()
                }

                override fun onError(exception: Exception) {
                    decrementTaskCountAndSendEvent()
                    // The error snackbar is shown only when the user is no longer logged in.
                    if (!authManager.isLoggedIn()) {
                        sendSnackbarLiveData(
                            errorHandler = authManager.errorHandler, exception = exception
                        )
                    }
                }
            })
        )
    }

    private fun getGeneralNotificationSettings() {
        // Started at the same time as the user info request, so the two can finish in either
        // order.
        compositeDisposable.add(subscriptionManager.getGeneralNotificationSettings(
            object : GlobalDisposableSingleObserver<Boolean>() {
                override fun onSuccess(status: Boolean) {
                    decrementTaskCountAndSendEvent()
                }

                override fun onError(exception: Exception) {
                    decrementTaskCountAndSendEvent()
                    if (!authManager.isLoggedIn()) {
                        sendSnackbarLiveData(
                            errorHandler = authManager.errorHandler, exception = exception
                        )
                    }
                }
            }))
    }

    private fun getUserInfo() {
        compositeDisposable.add(authManager.getUserInfo(
            object : GlobalDisposableSingleObserver<Boolean>() {
                override fun onSuccess(status: Boolean) {
                    // The favourites are kept under the user id that the user info brings.
                    getFavouriteSubscriptions()
                    decrementTaskCountAndSendEvent()
                }

                override fun onError(exception: Exception) {
                    getFavouriteSubscriptions()
                    decrementTaskCountAndSendEvent()
                    if (!authManager.isLoggedIn()) {
                        sendSnackbarLiveData(
                            errorHandler = authManager.errorHandler, exception = exception
                        )
                    }
                }
            }))
    }

    private fun isInitialised(): Boolean {
        // True only after viewAppeared has set both lateinit fields.
        return ::mainVM.isInitialized && ::ssoEmail.isInitialized
    }

    private fun sendSnackbarLiveData(errorHandler: ErrorHandler, exception: Exception) {
        // Uses setValue rather than postValue, which LiveData accepts only on the main thread.
        mainVM.showSnackbarLiveData.value = SnackbarEvent(
            snackbarType = SnackbarType.ERROR,
            message = SpannableString(errorHandler.localizedErrorMessage(exception = exception)),
            duration = 0
        )
    }

    // Loading is not allowed while a page is still loading
    fun canLoad(): Boolean {
        // False only while a page is loading; any other state, or none, allows a new load.
        if (webViewStateLiveData.value != null && webViewStateLiveData.value == WebViewState.LOADING) {
            return false
        }
        return true
    }

    /**
     * Also called from shouldInterceptRequest off the main thread, which is why every event here
     * is posted rather than set.
     */
    fun executeLoginSuccessTasks() {
        showLoaderLiveData.postValue(true)
        authNavigationLiveData.postValue(false)
        authManager.trackAuthAction(appBarRenderer.context.getString(R.string.event_login))
        // Must equal the number of calls below, the favourites once the user info has answered.
        // Each callback, success or error, decrements it once, and the login result is sent after
        // the third.
        taskCount = 3
        getUserInfo()
        getGeneralNotificationSettings()
    }

    fun getNavigationLiveData(): SingleLiveEvent<String> {
        return navigationLiveData
    }

    fun getShowLoaderLiveData(): SingleLiveEvent<Boolean> {
        return showLoaderLiveData
    }

    fun getLoginSuccessLiveData(): SingleLiveEvent<Boolean> {
        return loginSuccessLiveData
    }

    fun getSsoRedirectUrl(): String {
        // Without viewAppeared there is no email to build the URL from.
        if (!isInitialised()) return ""
        return config.getSsoRedirectUrl(email = ssoEmail)
    }

    fun getWebViewStateLiveData(): SingleLiveEvent<Int> {
        return webViewStateLiveData
    }

    fun loadUrl(processedUrl: String) {
        // Posted for the view to load; the view decides when to call it, for example after
        // canLoad.
        loadUrlLiveData.postValue(Uri.parse(processedUrl).toString())
    }

    fun getLoadUrlLiveData(): SingleLiveEvent<String> {
        return loadUrlLiveData
    }

    override fun onCleared() {
        super.onCleared()

        if (!compositeDisposable.isDisposed) {
            // clear, unlike dispose, cancels the running requests but leaves the container usable.
            compositeDisposable.clear()
        }
    }

    // App Bar

    fun renderAppBar() {
        // Rendering needs mainVM, so it is skipped until viewAppeared has run.
        if (!isInitialised()) return

        val previousAppBar: AppBarLayout? = weakAppBarLayout?.get()
        // The previous bar is passed back so the renderer can use it again; the new one is again
        // held weakly.
        weakAppBarLayout = WeakReference(
            appBarRenderer.renderSimpleAppBar(
                savedAppBarLayout = previousAppBar,
                mainVM = mainVM,
                showNavigation = true,
                systemBarTheme = SystemBarTheme.defaultAuthScreen(
                    assets = assets,
                    theme = (appBarRenderer.context as Activity).theme
                )
            )
        )
    }

    // Lifecycle

    internal fun viewAppeared(mainVM: MainViewModel, ssoEmail: String) {
        // Both fields must be set before renderAppBar, which returns early unless they are
        // initialised.
        this.mainVM = mainVM
        this.ssoEmail = ssoEmail
        renderAppBar()
    }
}
