/*
 * Robolectric tests that drive the signed-in MainActivity through ShellRun and check two outcomes:
 * that a push open lands on its article page with the right URL, and that analytics records page
 * views and actions. The first test hands a push open to the push manager. It then feeds the
 * activity start that follows back into the running controller and reads the URL the article's web
 * view loads. The second test empties MobileCore's recorded states and actions before the start.
 * It then moves from the front page to the menu and to Latest, and checks the user data attached
 * to each record. Each test calls useTestEnvironment, then signIn, then start, in that order.
 */
package com.calnenor.app.shell

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.adobe.marketing.mobile.MobileCore
import com.calnenor.app.AppLifecycleTracker
import com.calnenor.app.R
import com.calnenor.app.TestSupport
import com.calnenor.app.ui.web.GlobalWebViewFragment
import com.calnenor.app.util.rest.NetworkConstants
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push tap opens its article; page views and actions reach analytics. */
@RunWith(RobolectricTestRunner::class)
class PushAndAnalyticsTest {

    @Test
    fun pushTapOpensItsArticleMarkedAsFromPush() {
        val app = TestSupport.useTestEnvironment()
        ShellRun.signIn(app)
        val controller = ShellRun.start(ShellRun.launcher(app))
        val activity = controller.get()
        ShellRun.awaitDestination(activity, R.id.frontFragment)

        /** Opens a push with [link] as the user taps it; gives the URL its article page loads. */
        fun tap(link: String, id: String): String {
            val extras = Bundle().apply { putString(NetworkConstants.KEY_AIRSHIP_DEEP_LINK, link) }
            // The push manager must report the open as handled; if it does not, the test stops
            // here rather than waiting for an activity start that never comes.
            assertTrue(UAirship.shared().pushManager.deliverNotificationOpened(PushMessage(extras)))
            // Android hands the app's own start to the running single-task activity.
            ShellRun.deliver(controller, TestSupport.await { shadowOf(app).nextStartedActivity })
            // Matching on the articleId argument means an article page left over from the previous
            // tap (2-1-100003) cannot satisfy the wait for the next one (2-1-100002).
            val page = TestSupport.await { (ShellRun.current(activity) as? GlobalWebViewFragment)?.takeIf { it.requireArguments().getString("articleId") == id } }
            // lastLoadedUrl stays null until the page has issued its load, so the wait polls until
            // then.
            return TestSupport.await { shadowOf(page.requireView().findViewById<WebView>(R.id.globalWebView)).lastLoadedUrl }
        }

        val url = tap("upstreamapp://article/2-1-100003", "2-1-100003")
        // The URL is the assertion message, so a failure shows what was actually loaded.
        assertTrue(url, url.contains("2-1-100003") && url.contains("utm_medium=push"))
        // ShellRun.start cleared this tracker flag; it must still read false after the pushed
        // article has loaded.
        assertFalse(AppLifecycleTracker.pushClicked)
        // Only an app-scheme link keeps the push mark; a push's web link opens unmarked.
        val web = tap("https://open.newsreader.example/article/2-1-100002", "2-1-100002")
        assertFalse(web, web.contains("utm_medium"))
    }

    @Test
    fun pageViewsAndActionsReachAnalyticsWithTheUserData() {
        val app = TestSupport.useTestEnvironment()
        ShellRun.signIn(app)
        // Clearing before the start keeps records from earlier tests in this sandbox from
        // satisfying the waits, or from making single() below see two entries.
        MobileCore.getTrackedStates().clear()
        MobileCore.getTrackedActions().clear()
        val activity = ShellRun.start(ShellRun.launcher(app)).get()
        fun states() = MobileCore.getTrackedStates().map { it.key }
        // takeIf gives null until the key is recorded, which keeps await polling.
        TestSupport.await { states().takeIf { "front page view" in it } }
        // single() fails if "app opened" was recorded more than once, or not at all.
        val opened = MobileCore.getTrackedActions().single { it.key == "app opened" }.value
        assertEquals("opened", opened["app.opened"])

        val bar = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        bar.findViewById<View>(R.id.actionMenu).performClick()
        ShellRun.awaitDestination(activity, R.id.burgerMenuFragment)
        TestSupport.await { states().takeIf { "main menu view" in it } }
        ShellRun.tap(ShellRun.current(activity).requireView(), "Latest news")
        // lastOrNull takes the newest menu_click, and the wait ends once its value exists.
        val click = TestSupport.await { MobileCore.getTrackedActions().lastOrNull { it.key == "menu_click" }?.value }
        assertEquals("Latest news", click[app.getString(R.string.key_submenu)])
        ShellRun.awaitDestination(activity, R.id.latestNewsFragment)
        // last() requires the latest news view to be the most recent state, not merely one
        // somewhere in the list.
        TestSupport.await { states().takeIf { it.last() == "latest news view" } }

        // Each carries the signed-in user's data.
        val front = MobileCore.getTrackedStates().first { it.key == "front page view" }.value
        // One state and two actions are checked, so the user data must ride on both kinds of
        // record.
        for (data in listOf(front, opened, click)) {
            assertEquals("subscriber", data[app.getString(R.string.key_subscription_type)])
            assertEquals("1", data[app.getString(R.string.key_analytics_privacy)])
            // The !! fails the test if the user id key is missing entirely, not just empty.
            assertTrue(data[app.getString(R.string.key_user_id)]!!.isNotEmpty())
        }
    }
}
