/*
 * Robolectric tests that start MainActivity signed in and work with articles in the web view:
 * opening one from the Latest feed, following links inside it, paging, sharing, the paywall and
 * session expiry. Each test calls startSignedIn first, which sets the controller that the activity
 * getter reads. Taps on links inside a page skip the page itself. tapLink sends a touch, then
 * calls the web view client's shouldOverrideUrlLoading directly with a built request. Links that
 * leave the app are checked through Robolectric's queue of started activities, where each read
 * takes one intent off the queue.
 */
package com.calnenor.app.web

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calnenor.app.R
import com.calnenor.app.TestSupport
import com.calnenor.app.data.component.LatestNewsTeaser
import com.calnenor.app.shell.ShellRun
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.ui.feed.FeedFragment
import com.calnenor.app.ui.viewholder.LatestNewsTeaserViewHolder
import com.calnenor.app.ui.web.GlobalWebViewFragment
import com.calnenor.app.ui.web.GlobalWebViewPagerFragment
import com.calnenor.app.util.ui.web.GlobalWebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Articles in the web view, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ArticleTest {

    /**
     * Set only by startSignedIn; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter rather than a stored value, so each read goes through the controller.
     */
    private val activity get() = controller.get()

    private fun startSignedIn() {
        val app = TestSupport.useTestEnvironment()
        ShellRun.signIn(app)
        controller = ShellRun.start(ShellRun.launcher(app))
    }

    /** Opens the first teaser of the Latest feed; gives the article page and the teaser. */
    private fun openArticleFromLatest(): Pair<GlobalWebViewFragment, LatestNewsTeaser> {
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // The third bottom-bar item, by position, leads to the Latest feed.
        bar.findViewById<View>(bar.menu.getItem(2).itemId).performClick()
        val feed = TestSupport.await { ShellRun.current(activity) as? FeedFragment }
        val list = feed.requireView().findViewById<RecyclerView>(R.id.recyclerFeed)
        // Only attached child views are scanned, so the teaser must be laid out on screen; the
        // wait polls until one is bound.
        val holder = TestSupport.await {
            (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                .firstOrNull { it is LatestNewsTeaserViewHolder } as LatestNewsTeaserViewHolder?
        }
        // The teaser is kept so later asserts can compare the loaded and shared URLs with its
        // public_link.
        val teaser = holder.component as LatestNewsTeaser
        holder.itemView.performClick()
        // currentPage waits until the nav host shows an article page after the click.
        return currentPage() to teaser
    }

    private fun currentPage() = TestSupport.await { ShellRun.current(activity) as? GlobalWebViewFragment }

    private fun webViewOf(page: GlobalWebViewFragment) = page.requireView().findViewById<GlobalWebView>(R.id.globalWebView)

    /**
     * The wait polls because lastLoadedUrl is null until the web view is asked to load.
     */
    private fun loadedUrl(page: GlobalWebViewFragment) = TestSupport.await { shadowOf(webViewOf(page)).lastLoadedUrl }

    /** A tap on a link inside the page: the touch ends, then the page asks to load the link. */
    private fun tapLink(page: GlobalWebViewFragment, url: String) {
        val webView = webViewOf(page)
        val time = SystemClock.uptimeMillis()
        // Both events hit the same point (10, 10) and share a down time; only their event times
        // differ, by 50 ms.
        webView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        webView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        // Describes a main-frame GET with a user gesture and no redirect, as a tapped link has;
        // only the URL varies between calls.
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Under WebViewClient's contract, true means the app took the link over instead of letting
        // the web view load it, and every link this test taps must be taken over.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request))
        // Gives the navigation or the activity start that the link triggered time to run on the
        // main looper.
        ShellRun.idle(400)
    }

    /**
     * Each call removes the intent it returns, so consecutive calls return consecutive starts, or
     * null once none are left.
     */
    private fun nextIntent(): Intent? = shadowOf(activity).nextStartedActivity

    @Test
    fun teaserOpensTheArticleUrlProcessedByTheWebRules() {
        startSignedIn()
        val (page, teaser) = openArticleFromLatest()
        // view parameter and the visitor ids added to the article's own link; the session's cookies set for its host
        assertTrue(loadedUrl(page).startsWith("${teaser.public_link}?view=ZW1iZWQ&adobe_mc="))
        // Cookies are read for the article's own link, which covers the cookies set for its host.
        val cookies = CookieManager.getInstance().getCookie(teaser.public_link)
        // The cookie string is the message, so a failure shows what was set.
        assertTrue(cookies, cookies.contains("VPW_ID=") && cookies.contains("DNMG_AB_CPP=B"))
    }

    @Test
    fun linksInsideAnArticleFollowTheWebRules() {
        startSignedIn()
        var page = openArticleFromLatest().first
        // Only waits for the first page to load before any link is tapped.
        loadedUrl(page)
        val web = "https://test.newsportal.example"

        // An internal article link stays in the app.
        tapLink(page, "$web/exploration/rig-count-rises/2-1-100002")
        // The it != page check ends the wait only once a different fragment has replaced the first
        // article.
        page = TestSupport.await { (ShellRun.current(activity) as? GlobalWebViewFragment)?.takeIf { it != page } }
        assertTrue(loadedUrl(page).startsWith("$web/exploration/rig-count-rises/2-1-100002?"))

        // External, mail, phone and map links go to other apps.
        tapLink(page, "https://www.example.org/report")
        // Comparing action and data as a pair checks both in one assertion.
        assertEquals(Intent.ACTION_VIEW to "https://www.example.org/report", nextIntent()!!.let { it.action to it.dataString })
        tapLink(page, "mailto:desk@newsportal.example")
        assertEquals(Intent.ACTION_SENDTO, nextIntent()!!.action)
        tapLink(page, "tel:+4722000000")
        assertEquals(Intent.ACTION_DIAL, nextIntent()!!.action)
        tapLink(page, "geo:59.91,10.75")
        assertEquals("geo:59.91,10.75", nextIntent()!!.dataString)
        // None of the four links changed the screen; the same fragment instance is still on top.
        assertTrue(ShellRun.current(activity) === page)

        // A section page opens its native feed; /alerts opens the notification settings.
        tapLink(page, "$web/exploration")
        ShellRun.awaitDestination(activity, R.id.explorationFragment)
        // Back leaves the section feed, and the article page is then looked up again rather than
        // reused.
        activity.onBackPressedDispatcher.onBackPressed()
        page = currentPage()
        tapLink(page, "$web/alerts")
        ShellRun.awaitDestination(activity, R.id.notificationSettingsDialog)
    }

    @Test
    fun swipingBetweenArticlesCountsThePagesAndShowsTheTooltipOnce() {
        startSignedIn()
        val ids = "2-1-100001,2-1-100002,2-1-100003"
        // One link lists three comma-separated article ids, and it reaches the already running
        // activity as a new intent.
        ShellRun.deliver(controller, Intent(Intent.ACTION_VIEW, Uri.parse("upstreamapp://articles/$ids")))
        ShellRun.awaitDestination(activity, R.id.viewPagerTooltip)
        // The page button as the user sees it: its text while shown, else null.
        val fab = activity.findViewById<TextView>(R.id.extendedFAB)
        fun pageButton() = fab.takeIf { it.isShown }?.text?.toString()
        // The page button must already read "1 of 3" while the tooltip dialog is over the pager.
        TestSupport.await { if (pageButton() == "1 of 3") true else null }
        // Dismissing the tooltip makes the pager the top destination again.
        ShellRun.dialog(activity).requireView().findViewById<View>(R.id.ivDismiss).performClick()
        ShellRun.awaitDestination(activity, R.id.webPagerFragment)
        val pager = TestSupport.await { ShellRun.current(activity) as? GlobalWebViewPagerFragment }
        // Item 2 is the third page, so the button should then read "3 of 3".
        pager.requireView().findViewById<ViewPager2>(R.id.vpWebViews).currentItem = 2
        TestSupport.await { if (pageButton() == "3 of 3") true else null }
        // Back on the front page, the page button is gone.
        activity.onBackPressedDispatcher.onBackPressed()
        ShellRun.awaitDestination(activity, R.id.frontFragment)
        // null means the button is no longer shown.
        TestSupport.await { if (pageButton() == null) true else null }

        // The next pager shows no tooltip.
        ShellRun.deliver(controller, Intent(Intent.ACTION_VIEW, Uri.parse("upstreamapp://articles/2-1-100004,2-1-100005")))
        // The page count restarts for a new pager: two ids give "1 of 2".
        TestSupport.await { if (pageButton() == "1 of 2") true else null }
        // One second is given for a tooltip to appear; the top destination must still be the
        // pager, not a dialog.
        ShellRun.idle(1000)
        assertTrue(ShellRun.nav(activity).currentDestination!!.id == R.id.webPagerFragment)
    }

    @Test
    fun shareSendsTheArticleTitleAndUrl() {
        startSignedIn()
        val (page, teaser) = openArticleFromLatest()
        loadedUrl(page)
        // Both the toolbar and its share action may be missing at first, so the wait polls for the
        // view.
        TestSupport.await { activity.toolbar?.findViewById<View>(R.id.actionShare) }.performClick()
        val chooser = nextIntent()!!
        // Share starts a chooser; the ACTION_SEND intent travels inside it as EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT)!!.isNotEmpty())
        // The shared text is exactly the teaser's public_link, without the query that the loaded
        // URL gains.
        assertEquals(teaser.public_link, send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun subscriptionLinkOpensThePaywallWhichCloses() {
        startSignedIn()
        val page = openArticleFromLatest().first
        loadedUrl(page)
        tapLink(page, "https://test.newsportal.example/subscription")
        // The paywall is a dialog destination, which awaitDestination accepts when it is on top.
        ShellRun.awaitDestination(activity, R.id.paywallDialog)
        val dialog = ShellRun.dialog(activity) as DialogFragment
        // A tap where the close button shows reaches it, and the paywall is gone.
        ShellRun.touch(dialog.requireDialog().window!!.decorView, dialog.requireView().findViewById(R.id.ivClose))
        TestSupport.await { if (!dialog.isAdded) true else null }
        // Once the paywall is closed, the article page is the current destination again.
        assertEquals(R.id.webPageFragment, ShellRun.nav(activity).currentDestination!!.id)
    }

    @Test
    fun pageWithoutTheSessionCookieShowsSessionExpiredAndConfirmingLogsOut() {
        startSignedIn()
        val page = openArticleFromLatest().first
        val url = loadedUrl(page)
        val cookies = CookieManager.getInstance()
        // All cookies are removed, with no callback, and then only the session cookie is set
        // again, with the value "ended", for the page's URL.
        cookies.removeAllCookies(null)
        cookies.setCookie(url, "VPW_ID=ended")
        val webView = webViewOf(page)
        // Calling onPageFinished directly runs the client's end-of-load handling against the
        // changed cookies without a real page load.
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        ShellRun.awaitDestination(activity, R.id.globalAlertDialog)
        val alert = ShellRun.dialog(activity).requireView()
        assertEquals("Session expired", alert.findViewById<TextView>(R.id.tvAlertTitle).text.toString())
        // Confirming the alert signs the user out, which shows the logged-out welcome screen.
        alert.findViewById<View>(R.id.btnPositive1).performClick()
        ShellRun.awaitDestination(activity, R.id.welcomeFragment)
    }
}
