/*
 * Exposes a method to page JavaScript that reads the cookies stored for the configured web base
 * URL and passes that string to a context extension that saves it.
 */
package com.calnenor.app.util.ui.web

import android.content.Context
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import com.calnenor.app.di.util.ActivityContext
import com.calnenor.app.di.util.ActivityScope
import com.calnenor.app.util.Config
import com.calnenor.app.util.saveOneTrustCookie
import javax.inject.Inject

@ActivityScope
class GlobalInterface
    @Inject
    constructor(
        @ActivityContext private val context: Context,
        private val cookieManager: CookieManager,
        val config: Config,
    ) {
        // The annotation makes this callable from JavaScript once the object is registered on a
        // WebView; such calls arrive on a WebView background thread, not the main thread.
        @JavascriptInterface
        fun syncTCString(message: String?) {
            val cookieStr = cookieManager.getCookie(config.webBaseUrl)
            context.saveOneTrustCookie(cookieStr)
        }
    }
