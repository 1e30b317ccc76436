package com.calnenor.app.feed

import android.webkit.CookieManager
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.calnenor.app.R
import com.calnenor.app.TestSupport
import com.calnenor.app.ui.front.WebFrontFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 8, job 1: the web front page. */
@RunWith(RobolectricTestRunner::class)
class WebFrontTest {

    @Test
    fun frontLoadsTheEnvironmentsFrontUrlWithTheSessionCookiesAndPullToRefreshReloadsIt() {
        val activity = FeedScreens.start()
        FeedScreens.layout(activity)
        val front = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
            .childFragmentManager.fragments.first { it is WebFrontFragment }
        val webView = FeedScreens.find(front.requireView(), WebView::class.java).single()
        // The Test web host's front, processed as the app's web pages are: the view and visitor parameters.
        val url = TestSupport.await { shadowOf(webView).lastLoadedUrl }
        assertTrue(url, url.startsWith("https://test.newsportal.example/?view=ZW1iZWQ&adobe_mc="))
        val cookies = CookieManager.getInstance().getCookie(url)
        assertTrue(cookies, cookies.contains("DNMG_AB_CPP=B") && cookies.contains("VPW_ID="))

        // The page loads as a WebView reports it; then a pull reloads it.
        shadowOf(webView).webViewClient.onPageStarted(webView, url, null)
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        FeedScreens.idle()
        FeedScreens.pull(FeedScreens.find(front.requireView(), SwipeRefreshLayout::class.java).first())
        assertEquals(1, shadowOf(webView).reloadInvocations)
    }
}
