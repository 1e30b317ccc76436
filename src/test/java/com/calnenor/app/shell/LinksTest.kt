/*
 * Delivers links, launcher shortcuts and a push to a running activity through its controller. For
 * each it checks which destination is reached, and for feed screens which "uri" argument is
 * carried and that the rows show a known article. The second test logs in through the welcome and
 * login screens and checks the dynamic shortcuts and ranks created on login. It then restarts the
 * app from one shortcut's intent and checks that logging out removes the shortcuts. awaitFeed is
 * the common wait: it polls until the destination, the argument and a bound row all match.
 */
package com.calnenor.app.shell

import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.calnenor.app.R
import com.calnenor.app.TestSupport
import com.calnenor.app.feed.FeedScreens
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.ui.feed.FeedFragment
import com.calnenor.app.ui.web.GlobalWebViewFragment
import com.calnenor.app.util.rest.NetworkConstants
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Links from outside open their screens; launcher shortcuts after login and after the splash. */
@RunWith(RobolectricTestRunner::class)
class LinksTest {

    /**
     * Builds the view intent that an external link arrives as.
     */
    private fun view(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    /** Waits until [destination] shows the feed of [uri] with the stand-in's article [title] among its bound rows. */
    private fun awaitFeed(activity: MainActivity, destination: Int, uri: String, title: String) {
        ShellRun.awaitDestination(activity, destination)
        TestSupport.await {
            FeedScreens.layout(activity, 20000)
            // Several destinations share FeedFragment, so the uri argument tells whether the shown
            // feed is the one just requested and not the previous one still on screen.
            val feed = (ShellRun.current(activity) as? FeedFragment)?.takeIf { it.requireArguments().getString("uri") == uri }
            // Yields null until the title is among the list's texts, so the await keeps laying out
            // and polling until the rows are bound.
            feed?.view?.findViewById<RecyclerView>(R.id.recyclerFeed)?.let { ShellRun.texts(it) }?.takeIf { title in it }
        }
    }

    @Test
    fun appSchemeLinksShortcutsPushesAppLinkAndSharedLinkOpenTheirScreens() {
        val app = TestSupport.useTestEnvironment()
        ShellRun.signIn(app)
        // The controller is kept so that later intents go to the same running activity rather than
        // starting a new one.
        val controller = ShellRun.start(ShellRun.launcher(app))
        val activity = controller.get()

        // Links, shortcuts and a push to Latest or a section each show that feed.
        ShellRun.deliver(controller, view("upstreamapp://page/latest_news"))
        awaitFeed(activity, R.id.latestNewsFragment, "upstreamapp://page/latest_news", "Offshore wind farm wins final approval")
        ShellRun.deliver(controller, view("upstreamapp://tag_search/section/finance"))
        awaitFeed(activity, R.id.financeFragment, "upstreamapp://tag_search/section/finance", "Oil price climbs on supply worries")
        // Creates the shortcuts directly, since the app is already signed in and running.
        activity.createAppShortcuts()
        val shortcuts = app.getSystemService(ShortcutManager::class.java).dynamicShortcuts
        // single fails if the id is missing or appears twice among the dynamic shortcuts.
        ShellRun.deliver(controller, shortcuts.single { it.id == "field-development" }.intent)
        awaitFeed(activity, R.id.fieldDevelopmentFragment, "upstreamapp://tag_search/section/field_development", "Subsea tieback starts production ahead of plan")
        ShellRun.deliver(controller, shortcuts.single { it.id == "observation-exploration" }.intent)
        awaitFeed(activity, R.id.explorationFragment, "upstreamapp://tag_search/section/exploration", "Deepwater well strikes oil off West Africa")
        val push = Bundle().apply { putString(NetworkConstants.KEY_AIRSHIP_DEEP_LINK, "upstreamapp://tag_search/section/lng") }
        // true means the push manager handled the open. The activity intent it starts is then
        // handed to the running activity.
        assertTrue(UAirship.shared().pushManager.deliverNotificationOpened(PushMessage(push)))
        ShellRun.deliver(controller, TestSupport.await { shadowOf(app).nextStartedActivity })
        awaitFeed(activity, R.id.lngFragment, "upstreamapp://tag_search/section/lng", "New LNG carriers ordered for Arctic route")

        // A shareable link of an article, and a link of the app's own web host to a topic.
        ShellRun.deliver(controller, view("https://open.newsreader.example/article/2-1-100003"))
        ShellRun.awaitDestination(activity, R.id.webPageFragment)
        // An article link opens the web page screen with the article id as its argument.
        assertEquals("2-1-100003", (ShellRun.current(activity) as GlobalWebViewFragment).requireArguments().getString("articleId"))

        ShellRun.deliver(controller, view("https://www.calnenor.com/topic/deepwater"))
        ShellRun.awaitDestination(activity, R.id.feedFragment)
        // A topic link on the web host becomes the app-scheme topic feed uri.
        assertEquals("upstreamapp://tag_search/topic/deepwater", (ShellRun.current(activity) as FeedFragment).requireArguments().getString("uri"))
    }

    @Test
    fun loginCreatesTheRankedShortcutsAndAShortcutOpensItsSectionAfterTheSplash() {
        val app = TestSupport.useTestEnvironment()
        // With the reader's sessions ended, the start lands on the welcome screen instead of the
        // signed-in shell.
        TestSupport.endSessions(app, ShellRun.READER)
        val first = ShellRun.start(ShellRun.launcher(app))
        val activity = first.get()
        ShellRun.awaitDestination(activity, R.id.welcomeFragment)
        Thread.sleep(550) // the buttons' click throttle runs on real time
        activity.findViewById<View>(R.id.btnStartLogin).performClick()
        ShellRun.awaitDestination(activity, R.id.loginFragment)
        activity.findViewById<EditText>(R.id.etUsername).setText(ShellRun.READER)
        activity.findViewById<EditText>(R.id.etPasswordLogin).setText("Reader2024")
        Thread.sleep(550)
        activity.findViewById<View>(R.id.btnSignIn).performClick()

        val shortcuts = app.getSystemService(ShortcutManager::class.java)
        // Shortcuts appear only after sign-in completes, so the list is awaited until it is
        // non-empty.
        val created = TestSupport.await { shortcuts.dynamicShortcuts.takeIf { it.isNotEmpty() } }
        assertEquals(setOf("explicit-lng", "favourites", "field-development", "observation-exploration"), created.map { it.id }.toSet())
        val exploration = created.single { it.id == "observation-exploration" }
        // Field development is ranked before exploration.
        assertEquals(listOf(2, 3), listOf(created.single { it.id == "field-development" }.rank, exploration.rank))

        // The launcher starts the app anew with the exploration shortcut's link.
        first.pause().stop().destroy()
        // Points a copy of the shortcut's intent at MainActivity explicitly, as a launcher start
        // does.
        val launched = Intent(exploration.intent).setClassName(app, MainActivity::class.java.name)
        val second = ShellRun.start(launched).get()
        ShellRun.awaitDestination(second, R.id.explorationFragment)

        // Logging out leads to the login wall, which removes them.
        app.rootComponent.getAuthManager().logout()
        ShellRun.awaitDestination(second, R.id.welcomeFragment)
        // Checked right after the welcome screen shows, with no further wait.
        assertTrue(shortcuts.dynamicShortcuts.isEmpty())
    }
}
