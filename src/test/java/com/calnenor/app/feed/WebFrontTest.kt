/*
 * Checks the web front page fragment through Robolectric's WebView shadow, which records loads and
 * reloads but runs no page, so the tests call the WebView client's callbacks themselves. The first
 * test starts through FeedScreens.start, then reads the URL the fragment loaded and the cookies
 * set for it. It reports the page as started and finished, pulls to refresh and expects exactly
 * one reload. The second test keeps the activity controller and fails the load with an HTTP error
 * so the error view shows. It then takes the activity through a stop and a start and reports a
 * good load, after which the error view must hide.
 */
package com.calnenor.app.feed

import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.calnenor.app.R
import com.calnenor.app.TestSupport
import com.calnenor.app.shell.ShellRun
import com.calnenor.app.ui.front.WebFrontFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web front page. */
@RunWith(RobolectricTestRunner::class)
class WebFrontTest {

    @Test
    fun frontLoadsTheEnvironmentsFrontUrlWithTheSessionCookiesAndPullToRefreshReloadsIt() {
        val activity = FeedScreens.start()
        // The views get a real size here. pull takes its touch x from the refresh layout's width,
        // so an unlaid-out layout would give zero.
        FeedScreens.layout(activity)
        // The front is picked out by type from the host's child fragments, not taken as the
        // primary navigation fragment.
        val front = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
            .childFragmentManager.fragments.first { it is WebFrontFragment }
        val webView = FeedScreens.find(front.requireView(), WebView::class.java).single()
        // The Test web host's front, processed as the app's web pages are: the view and visitor parameters.
        val url = TestSupport.await { shadowOf(webView).lastLoadedUrl }
        // Only this prefix is fixed; the value that follows adobe_mc= is not checked.
        assertTrue(url, url.startsWith("https://test.newsportal.example/?view=ZW1iZWQ&adobe_mc="))
        // Both named cookies must be set for the exact URL that was loaded.
        val cookies = CookieManager.getInstance().getCookie(url)
        assertTrue(cookies, cookies.contains("DNMG_AB_CPP=B") && cookies.contains("VPW_ID="))

        // The page loads as a WebView reports it; then a pull reloads it.
        shadowOf(webView).webViewClient.onPageStarted(webView, url, null)
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        FeedScreens.idle()
        FeedScreens.pull(FeedScreens.find(front.requireView(), SwipeRefreshLayout::class.java).first())
        // pull calls the refresh listener by hand, so a single reload shows that the listener
        // reloaded this web view.
        assertEquals(1, shadowOf(webView).reloadInvocations)
    }

    @Test
    fun aFrontThatFailedToLoadShowsThePageWhenItLoadsAfterTheReaderReturns() {
        val app = TestSupport.useTestEnvironment()
        ShellRun.signIn(app)
        // The controller is kept so the test can later drive the activity's lifecycle itself.
        val controller = ShellRun.start(ShellRun.launcher(app))
        val front = TestSupport.await { ShellRun.current(controller.get()) as? WebFrontFragment }
        val webView = FeedScreens.find(front.requireView(), WebView::class.java).single()
        val client = shadowOf(webView).webViewClient
        val url = TestSupport.await { shadowOf(webView).lastLoadedUrl }
        // This is a minimal main-frame GET request for the loaded URL, which is what the client's
        // HTTP error callback takes.
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The load fails: the error view shows.
        client.onPageStarted(webView, url, null)
        // A 503 on the main frame is reported after the page has started.
        client.onReceivedHttpError(webView, request, WebResourceResponse(null, null, 503, "Unavailable", null, null))
        val error = front.requireView().findViewById<View>(R.id.includesError)
        // Returning null keeps the wait going, and true ends it once the error view is visible.
        TestSupport.await { if (error.visibility == View.VISIBLE) true else null }

        // The reader leaves the app and returns: the front loads again, this time as it should.
        controller.pause().stop().start().resume()
        FeedScreens.idle()
        // A fresh started and finished pair, with no error between them, reports a good load.
        client.onPageStarted(webView, url, null)
        FeedScreens.idle()
        client.onPageFinished(webView, url)
        TestSupport.await { if (error.visibility == View.GONE) true else null }
    }
}
