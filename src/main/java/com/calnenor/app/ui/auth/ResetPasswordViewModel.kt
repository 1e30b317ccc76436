/*
 * Drives the password-reset page shown in a WebView and turns its callbacks into LiveData events
 * for the screen. The WebViewClient moves webViewStateLiveData through loading, committed,
 * finished and error states. It sets shouldOverrideUrlInternally on page start and clears it on
 * finish. Only failures of the configured reset URL become error states. A POST to a
 * password-reset URL posts to passwordSetLiveData, and intercepted link loads go out through
 * navigationLiveData or overrideUrlLiveData.
 */
package com.calnenor.app.ui.auth

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebBackForwardList
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.calnenor.app.domain.auth.AuthManager
import com.calnenor.app.usecase.web.WebViewState
import com.calnenor.app.usecase.web.isNoActionUrl
import com.calnenor.app.usecase.web.isPasswordResetUrl
import com.calnenor.app.util.Assets
import com.calnenor.app.util.Config
import com.calnenor.app.util.ui.navigation.AppBarRenderer
import com.calnenor.app.util.ui.viewmodel.SingleLiveEvent
import com.calnenor.app.util.ui.web.GlobalWebView

import javax.inject.Inject

class ResetPasswordViewModel @Inject constructor(
  assets: Assets,
  appBarRenderer: AppBarRenderer,
  private val config: Config,
  private val authManager: AuthManager
) : BaseAuthViewModel(assets, appBarRenderer, authManager) {
  // Web view states: 0 loading, 1 visible, 2 finished, 3 error, 4 HTTP error, 5 SSL error
  val webViewStateLiveData = SingleLiveEvent<Int>()
  val passwordSetLiveData = SingleLiveEvent<Boolean>()
  val navigationLiveData = SingleLiveEvent<String>()
  val overrideUrlLiveData = SingleLiveEvent<String>()
  var webViewState: Bundle = Bundle()
  var webViewBackForwardList: WebBackForwardList? = null
  var shouldOverrideUrlInternally: Boolean = false

  val resetPasswordUrl: String
    get() = config.resetPasswordUrl

  /**
   * Returns false only while a load is in progress; a null state (nothing loaded yet) still counts
   * as loadable.
   */
  fun canLoad(): Boolean = webViewStateLiveData.value != WebViewState.LOADING

  val webViewClient = object : WebViewClient() {
    override fun onPageCommitVisible(view: WebView?, url: String?) {
      super.onPageCommitVisible(view, url)

      // Moves the state forward only from null or LOADING, so a commit arriving after an error
      // does not hide that error.
      if (webViewStateLiveData.value == null || webViewStateLiveData.value == WebViewState.LOADING) {
        webViewStateLiveData.postValue(WebViewState.PAGE_COMMITTED)
      }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
      super.onPageFinished(view, url)

      // Once a page has finished, later link loads fall through to the WebView unless the
      // GlobalWebView navigation flag is set.
      shouldOverrideUrlInternally = false

      // Error states are left in place, so a failed reset page stays reported even after the
      // WebView calls onPageFinished.
      if (webViewStateLiveData.value == null || webViewStateLiveData.value == WebViewState.LOADING || webViewStateLiveData.value == WebViewState.PAGE_COMMITTED) {
        webViewStateLiveData.postValue(WebViewState.FINISHED)
      }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
      super.onPageStarted(view, url, favicon)

      shouldOverrideUrlInternally = true

      // A new page start resets FINISHED or PAGE_COMMITTED back to LOADING, but an error state
      // stays until something else replaces it.
      if (webViewStateLiveData.value == null || (webViewStateLiveData.value != WebViewState.LOADING && webViewStateLiveData.value != WebViewState.ERROR_GENERAL && webViewStateLiveData.value != WebViewState.ERROR_HTTP && webViewStateLiveData.value != WebViewState.ERROR_SSL)) {
        webViewStateLiveData.postValue(WebViewState.LOADING)
      }
    }

    override fun onReceivedError(
      view: WebView?,
      request: WebResourceRequest?,
      error: WebResourceError?,
    ) {
      // The exact string comparison means failing subresources, or the reset URL with a different
      // query or trailing slash, are ignored.
      if (request?.url?.toString() == resetPasswordUrl) {
        webViewStateLiveData.postValue(WebViewState.ERROR_GENERAL)
      }
    }

    override fun onReceivedHttpError(
      view: WebView?,
      request: WebResourceRequest?,
      error: WebResourceResponse?,
    ) {
      if (request?.url?.toString() == resetPasswordUrl) {
        webViewStateLiveData.postValue(WebViewState.ERROR_HTTP)
      }
    }

    override fun onReceivedSslError(
      view: WebView?,
      handler: SslErrorHandler?,
      error: SslError?,
    ) {
      // The default WebViewClient implementation cancels the load, so the page does not proceed
      // past the SSL error.
      super.onReceivedSslError(view, handler, error)

      if (error?.url == resetPasswordUrl) {
        webViewStateLiveData.postValue(WebViewState.ERROR_SSL)
      }
    }

    override fun shouldInterceptRequest(
      view: WebView?,
      request: WebResourceRequest?,
    ): WebResourceResponse? {
      // This callback runs off the main thread, hence postValue; the request is only observed and
      // still proceeds through super.
      if (request?.method == "POST") {
        if (isPasswordResetUrl(request.url?.toString())) {
          passwordSetLiveData.postValue(true)
        }
      }

      return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(
      view: WebView?,
      request: WebResourceRequest?,
    ): Boolean {
      if (view is GlobalWebView) {
        if (view.shouldNavigateOnOverrideUrl) {
          // The flag is cleared first, so only this one override is routed to navigation. True is
          // returned even for no-action URLs, which blocks their load.
          view.shouldNavigateOnOverrideUrl = false
          if (!isNoActionUrl(config, request?.url?.toString())) {
            navigationLiveData.postValue(request?.url?.toString())
          }
          return true
        }
      }

      if (shouldOverrideUrlInternally) {
        overrideUrlLiveData.postValue(request?.url?.toString())
        return true
      }

      // Returning false lets the WebView load the URL itself.
      return false
    }
  }
}
