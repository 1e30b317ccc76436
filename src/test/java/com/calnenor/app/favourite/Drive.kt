package com.calnenor.app.favourite

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.calnenor.app.Capture
import com.calnenor.app.R
import com.calnenor.app.TestSupport
import com.calnenor.app.UpstreamApp
import com.calnenor.app.data.component.SubscriptionComponent
import com.calnenor.app.data.rest.dao.GeneralNotificationSettingsReqDao
import com.calnenor.app.data.rest.dao.SpecialNotificationSettingsReqDao
import com.calnenor.app.shell.ShellRun
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.ui.showNotificationSettings
import com.calnenor.app.ui.showPromotionalNotifications
import com.calnenor.app.util.rest.GlobalCompletableObserver
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import java.net.URL
import java.time.Duration

/**
 * What the favourites, notification and widget tests share: the signed-in reader with the
 * account as the sample data seeds it, the app started from its launcher, and its screens.
 */
object Drive {
    val app: UpstreamApp get() = UpstreamApp.instance
    val root get() = app.rootComponent

    /**
     * Signs the reader in as the app's login does (sign-in, then the user info) and gives the account
     * the seeded state: no favourites, push by default, favourites and special notifications on.
     * Unless [promotion], the reader has answered the promotional page already.
     */
    fun signIn(promotion: Boolean = false) {
        val app = TestSupport.useTestEnvironment()
        ShellRun.signIn(app, promotionAnswered = !promotion)
        val manager = root.subscriptionManager
        Capture<Boolean>().also { manager.updateGeneralNotificationSettings(GeneralNotificationSettingsReqDao("PUSH", false), it) }.await()
        Capture<Boolean>().also { manager.updateSpecialNotificationSettings(SpecialNotificationSettingsReqDao(true, true), it) }.await()
        Capture<Boolean>().also { manager.getFavouriteSubscriptions(null, it) }.await()
        manager.subscriptions.forEach { unfollow(it) }
        manager.saveSubscriptions(emptyList())
    }

    /** What the stand-in keeps for the signed-in reader: GET api/[path] in the app's session. */
    fun server(path: String): JsonObject {
        val connection = URL("http://localhost:${BackendServer.DEFAULT_PORT}/api/$path").openConnection()
        connection.setRequestProperty("Authorization", root.getAuthPreferences().loadAuthCredential().cookieVpwId)
        return JsonParser.parseString(connection.getInputStream().reader().readText()).asJsonObject
    }

    /** The names of the reader's favourites on the stand-in. */
    fun followedOnServer(): List<String> = server("favourite/subscription").entrySet()
        .flatMap { it.value.asJsonArray }.map { it.asJsonObject["name"].asString }

    /** Follows [component] at the stand-in and keeps the reader's favourites as the app stores them. */
    fun follow(component: SubscriptionComponent): SubscriptionComponent =
        Capture<SubscriptionComponent>().also { root.subscriptionManager.addSubscription(component, observer = it) }.await()
            .also { Capture<Boolean>().also { root.subscriptionManager.getFavouriteSubscriptions(null, it) }.await() }

    fun unfollow(component: SubscriptionComponent) {
        val done = Capture<Boolean>()
        root.subscriptionManager.deleteSubscription(component, object : GlobalCompletableObserver() {
            override fun onSuccess() = done.onSuccess(true)
            override fun onError(exception: Exception) = done.onError(exception)
        })
        done.await()
    }

    /** The app from its launcher, past the splash; the first-launch popups only if [launchPopups]. */
    fun start(launchPopups: Boolean = false): MainActivity {
        showPromotionalNotifications = false
        showNotificationSettings = false
        val activity = ShellRun.start(ShellRun.launcher(app), launchPopups).get()
        until { ShellRun.nav(activity).currentDestination?.id?.takeIf { it != R.id.splash } }
        return activity
    }

    fun idle(ms: Long = 1000) = ShellRun.idle(ms)

    /** Runs the main looper, its clock going on, until [block] gives a value. */
    fun <T> until(timeoutMs: Long = 60000, block: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            block()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            Thread.sleep(10)
        }
    }

    fun fragments(activity: MainActivity): List<Fragment> =
        activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments

    /** The fragment of [type] once it is resumed. */
    fun <T : Fragment> shown(activity: MainActivity, type: Class<T>): T =
        until { fragments(activity).filterIsInstance(type).firstOrNull { it.isResumed } }

    fun root(fragment: Fragment): View = (fragment as? DialogFragment)?.dialog?.window?.decorView ?: fragment.requireView()

    /** A tap: the click, past the views' click throttling (500 ms of real time), then the main looper. */
    fun tap(view: View) {
        Thread.sleep(550)
        view.performClick()
        idle(600)
    }
}
