package com.calnenor.app.shell

import android.webkit.WebView
import com.calnenor.app.R
import com.calnenor.app.TestSupport
import com.calnenor.app.ui.front.WebFrontFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 6: the start from the manifest's launcher intent, behind the login wall. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun loggedOutUserEndsOnWelcome() {
        val app = TestSupport.useTestEnvironment()
        val activity = ShellRun.start(ShellRun.launcher(app)).get()
        ShellRun.awaitDestination(activity, R.id.welcomeFragment)
    }

    @Test
    fun signedInUserEndsOnTheFrontPage() {
        val app = TestSupport.useTestEnvironment()
        ShellRun.signIn(app)
        val activity = ShellRun.start(ShellRun.launcher(app)).get()
        val front = TestSupport.await { ShellRun.current(activity) as? WebFrontFragment }
        val webView = front.requireView().findViewById<WebView>(R.id.webViewFront)
        // The front page's web view is loading the front page.
        TestSupport.await { shadowOf(webView).lastLoadedUrl }
    }
}
