/*
 * Checks the burger menu against the served menu data: its rows, the user and version lines, a
 * section's sub-menu, and items that open a feed, a web page and a dialog. The second test follows
 * the e-paper item through three server answers: a link opened in an external view, a refusal
 * shown in a dialog, and an ended session that logs the user out. openMenu signs in, starts the
 * app and opens the menu. tapItem finds an item by title in the fragment's components, scrolls its
 * row into view and taps it, so each call needs the menu to be the current screen.
 */
package com.calnenor.app.shell

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnenor.app.R
import com.calnenor.app.TestSupport
import com.calnenor.app.data.component.ContentMenuItem
import com.calnenor.app.data.component.SettingsMenuItem
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.ui.menu.BurgerMenuFragment
import com.calnenor.app.ui.feed.FeedFragment
import com.calnenor.app.ui.web.GlobalWebViewFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The burger menu, and the e-paper it opens. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {

    private fun openMenu(): MainActivity {
        val app = TestSupport.useTestEnvironment()
        ShellRun.signIn(app)
        val activity = ShellRun.start(ShellRun.launcher(app)).get()
        showMenu(activity)
        return activity
    }

    /**
     * The menu opens from the bottom bar's menu item, whichever screen is current.
     */
    private fun showMenu(activity: MainActivity) {
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        bar.findViewById<View>(R.id.actionMenu).performClick()
        ShellRun.awaitDestination(activity, R.id.burgerMenuFragment)
    }

    private fun menuView(activity: MainActivity) = ShellRun.current(activity).requireView()

    /** Scrolls the menu to the item titled [title], as a user does, and taps it. */
    private fun tapItem(activity: MainActivity, title: String) {
        val menu = ShellRun.current(activity) as BurgerMenuFragment
        val position = TestSupport.await {
            // Matches content and settings items by title. A missing item gives -1, which becomes
            // null, so the await waits until the components have loaded.
            menu.components.indexOfFirst { (it as? ContentMenuItem)?.title == title || (it as? SettingsMenuItem)?.title == title }.takeIf { it >= 0 }
        }
        // The row has to be scrolled in before it exists as a view that can be tapped.
        menu.requireView().findViewById<RecyclerView>(R.id.recyclerMenu).scrollToPosition(position)
        ShellRun.idle(400)
        ShellRun.tap(menu.requireView(), title)
    }

    @Test
    fun menuShowsTheServedItemsUserAndVersionAndOpensFeedsPagesAndDialogs() {
        val activity = openMenu()
        val list = menuView(activity).findViewById<RecyclerView>(R.id.recyclerMenu)
        val shown = listOf("Rita Reader", "Log out", "Front page", "Latest news", "Exploration")
        TestSupport.await { ShellRun.texts(list).takeIf { it.containsAll(shown) } }
        // The last items are bound only once the list scrolls to its end.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        ShellRun.idle(400)
        assertTrue(ShellRun.texts(list).containsAll(listOf("E-paper", "Notifications", "My account", "Version 2.2.6", "Build 97")))
        // Kept for the next time the menu opens.
        assertTrue(!activity.application.let { (it as com.calnenor.app.UpstreamApp).rootComponent.getMenuPrefernces().loadMenus().isNullOrEmpty() })

        // A section opens and closes its sub-menu; a topic in it opens its feed.
        tapItem(activity, "Exploration")
        // The title's parent is the row that holds its own sub-menu container.
        val row = ShellRun.find(menuView(activity), "Exploration").parent as View
        val sub = row.findViewById<ViewGroup>(R.id.subMenuContainer)
        TestSupport.await { if (sub.visibility == View.VISIBLE && sub.childCount > 0) true else null }
        // The topic is read from the served sub-menu, not fixed in the test.
        val topic = sub.getChildAt(0).findViewById<TextView>(R.id.tvTitle).text.toString()
        ShellRun.tap(menuView(activity), "Exploration")
        // The row collapses its sub-menu with an animation that steps as the window draws.
        TestSupport.await {
            // The row is looked up again on each pass, since the list may rebind it while the
            // sub-menu collapses.
            ShellRun.frames(activity, 48)
            (ShellRun.find(menuView(activity), "Exploration").parent as View).findViewById<View>(R.id.subMenuContainer).takeIf { it.visibility == View.GONE }
        }
        // Opens the sub-menu again so the topic row can be tapped.
        ShellRun.tap(menuView(activity), "Exploration")
        ShellRun.tap(menuView(activity), topic)
        ShellRun.awaitDestination(activity, R.id.feedFragment)
        // Only the prefix is checked, since the topic comes from the served data.
        assertTrue((ShellRun.current(activity) as FeedFragment).requireArguments().getString("uri")!!.startsWith("upstreamapp://tag_search/topic/"))

        // Each item navigates away from the menu, so the menu is shown again before every tap.
        showMenu(activity)
        tapItem(activity, "Latest news")
        ShellRun.awaitDestination(activity, R.id.latestNewsFragment)
        showMenu(activity)
        tapItem(activity, "My account")
        val page = TestSupport.await { ShellRun.current(activity) as? GlobalWebViewFragment }
        // The loaded URL is null until the page starts loading, so it is awaited.
        val url = TestSupport.await { shadowOf(page.requireView().findViewById<WebView>(R.id.globalWebView)).lastLoadedUrl }
        // The URL doubles as the failure message.
        assertTrue(url, url.startsWith("https://test.newsportal.example/my-page?view=app"))
        showMenu(activity)
        tapItem(activity, "Notifications")
        ShellRun.awaitDestination(activity, R.id.notificationSettingsDialog)
    }

    @Test
    fun ePaperOpensWithTheServedLinkRefusesASubscriptionWithoutItAndLogsOutAnEndedSession() {
        val activity = openMenu()
        val app = activity.application as com.calnenor.app.UpstreamApp
        tapItem(activity, "E-paper")
        val open = TestSupport.await { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, open.action)
        // The link carries a token from the token service.
        assertTrue(open.dataString!!.startsWith("https://test.newsportal.example/epaper?token="))
        // Opening the link leaves the menu as the current screen.
        ShellRun.awaitDestination(activity, R.id.burgerMenuFragment)

        // The token service refuses a subscription without the e-paper (403): the dialog shows its
        // alert, which closes.
        TestSupport.signIn(app, "new.reader@newsportal.example", "Newcomer2024")
        tapItem(activity, "E-paper")
        ShellRun.awaitDestination(activity, R.id.epaperDialog)
        val dialog = ShellRun.dialog(activity).requireView()
        TestSupport.await { ShellRun.texts(dialog).takeIf { "E-paper not available" in it } }
        // The alert's negative button closes the dialog and returns to the menu.
        dialog.findViewById<View>(R.id.btnNegative).performClick()
        ShellRun.awaitDestination(activity, R.id.burgerMenuFragment)

        // It refuses an ended session (401): the dialog closes and the user is logged out.
        TestSupport.endSessions(app, "new.reader@newsportal.example")
        tapItem(activity, "E-paper")
        // After the 401 answer, the app ends on the welcome screen.
        ShellRun.awaitDestination(activity, R.id.welcomeFragment)
        assertFalse(app.rootComponent.getAuthManager().isLoggedIn())
    }
}
