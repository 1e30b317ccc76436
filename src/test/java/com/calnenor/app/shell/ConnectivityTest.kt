package com.calnenor.app.shell

import android.net.ConnectivityManager
import android.view.View
import com.calnenor.app.R
import com.calnenor.app.TestSupport
import com.calnenor.app.domain.auth.isUserInfoFetched
import com.calnenor.app.domain.subscription.isSubscriptionFetched
import com.google.android.material.snackbar.Snackbar
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Offline, the snackbar shows whole above the bottom bar and its action takes a tap; back online, it says so and the missing data is fetched. */
@RunWith(RobolectricTestRunner::class)
class ConnectivityTest {

    @Test
    fun offlineShowsTheSnackbarAndBackOnlineFetchesTheMissingDataAgain() {
        val app = TestSupport.useTestEnvironment()
        ShellRun.signIn(app)
        // No network: the start's fetches of user data fail.
        TestSupport.stopBackend()
        TestSupport.setOnline(app, false)
        val activity = ShellRun.start(ShellRun.launcher(app)).get()
        val screen = activity.window.decorView
        TestSupport.await { ShellRun.texts(screen).takeIf { app.getString(R.string.error_message_no_internet_connection) in it } }
        assertFalse(isUserInfoFetched() || isSubscriptionFetched())
        val hide = ShellRun.find(screen, app.getString(R.string.hide))
        val snackbar = generateSequence(hide) { it.parent as? View }.first { it is Snackbar.SnackbarLayout }
        val bar = activity.findViewById<View>(R.id.bottomNavigation)
        fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]
        TestSupport.await { if (top(snackbar) + snackbar.height <= top(bar)) true else null }
        ShellRun.touch(screen, hide)
        TestSupport.await { if (!snackbar.isShown) true else null }

        // The connection returns: Android tells the callbacks registered with it.
        // The stand-in starts anew without its sessions: the reader signs in to it again.
        TestSupport.startBackend()
        TestSupport.signIn(app)
        TestSupport.setOnline(app, true)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        TestSupport.await { ShellRun.texts(screen).takeIf { app.getString(R.string.message_has_internet_connection) in it } }
        TestSupport.await { if (isUserInfoFetched() && isSubscriptionFetched()) true else null }
    }

    @Test
    fun losingOneNetworkWhileStillOnlineShowsNoOfflineError() {
        val app = TestSupport.useTestEnvironment()
        ShellRun.signIn(app)
        val activity = ShellRun.start(ShellRun.launcher(app)).get()
        // Wi-Fi goes while another network keeps the device online.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        ShellRun.idle(1000)
        assertFalse(app.getString(R.string.error_message_no_internet_connection) in ShellRun.texts(activity.window.decorView))
    }
}
