package com.calnenor.app.shell

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.FloatingWindow
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.calnenor.app.AppLifecycleTracker
import com.calnenor.app.Capture
import com.calnenor.app.R
import com.calnenor.app.TestSupport
import com.calnenor.app.UpstreamApp
import com.calnenor.app.data.preference.PromotionalNotificationPreferences
import com.calnenor.app.domain.auth.authNavigationLiveData
import com.calnenor.app.domain.auth.setUserInfoFetched
import com.calnenor.app.domain.subscription.setSubscriptionFetched
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.ui.refreshAppBarLiveData
import com.calnenor.app.ui.showFirstLaunchPopups
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The app as a user starts it: the backend stand-in, the launcher activity and the splash. */
object ShellRun {

    const val READER = "reader@newsportal.example"

    /** Signs the seeded reader in through the sign-in stand-in, as the login screen does. */
    fun signIn(app: UpstreamApp, promotionAnswered: Boolean = true) {
        TestSupport.signIn(app)
        // The login screen stores the user info too: the user id, under which the app keeps the user's
        // favourites, and the profile, without which a start could show the more-information prompt.
        Capture<Boolean>().also { app.rootComponent.getAuthManager().getUserInfo(it) }.await()
        // The promotional notifications page is due on a first launch; this reader has answered it.
        if (promotionAnswered) PromotionalNotificationPreferences(app).saveNotificationChange()
    }

    /** The launcher intent as the manifest declares it, optionally carrying a link. */
    fun launcher(app: UpstreamApp): Intent {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        return intent.setClassName(app, info.name)
    }

    /**
     * Starts MainActivity with [intent] as in a fresh process (the app's process-wide state as a new
     * process has it; earlier tests in this sandbox leave it behind) and runs the main looper
     * through the splash. Unless [launchPopups], the first-launch popups (tooltips, reminders),
     * which the tests about them see, count as shown in this session.
     */
    fun start(intent: Intent, launchPopups: Boolean = false): ActivityController<MainActivity> {
        AppLifecycleTracker.numberOfActivityStarted = 0
        AppLifecycleTracker.shouldRefreshFront = true
        AppLifecycleTracker.pushClicked = false
        setUserInfoFetched(false)
        setSubscriptionFetched(false)
        authNavigationLiveData.value = null
        showFirstLaunchPopups.value = null
        refreshAppBarLiveData.value = null
        // The flag is set once the activity is created (which re-arms the popups) and before it
        // resumes: a start that finishes at once (offline) shows the popups while it resumes.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).create()
        if (!launchPopups) AppLifecycleTracker.showLaunchDialogs = false
        controller.start().postCreate(null).resume().visible()
        idle(8000)
        return controller
    }

    fun idle(ms: Long) {
        repeat((ms / 200).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(5)
        }
    }

    fun nav(activity: MainActivity): NavController = Navigation.findNavController(activity, R.id.navHostFragment)

    /** The screen (the top destination that is no dialog) and the top destination, by id. */
    private fun shown(activity: MainActivity): List<Int> {
        val stack = nav(activity).currentBackStack.value
        return listOfNotNull(stack.lastOrNull { it.destination !is FloatingWindow }?.destination?.id, stack.lastOrNull()?.destination?.id)
    }

    /** Waits until [destination] is the screen shown or the dialog on top of it. */
    fun awaitDestination(activity: MainActivity, destination: Int) = try {
        TestSupport.await { if (destination in shown(activity)) true else null }
    } catch (e: AssertionError) {
        throw AssertionError("on ${shown(activity).map { activity.resources.getResourceEntryName(it) }}", e)
    }

    /** The fragment the nav host shows now. */
    fun current(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** The dialog the nav host shows now. */
    fun dialog(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments
            .last { it is androidx.fragment.app.DialogFragment }

    /** A new link for the running app, delivered as Android does: the activity pauses, gets it and resumes. */
    fun deliver(controller: ActivityController<MainActivity>, intent: Intent) {
        controller.pause().newIntent(intent).resume()
        idle(400)
    }

    /** The texts [root] shows. */
    fun texts(root: View): List<String> {
        if (!root.isShown) return emptyList()
        val own = if (root is TextView && root.text.isNotBlank()) listOf(root.text.toString()) else emptyList()
        return own + if (root is ViewGroup) (0 until root.childCount).flatMap { texts(root.getChildAt(it)) } else emptyList()
    }

    /** The shown view with the text [text] in [root]. */
    fun find(root: View, text: String): View {
        fun find(v: View): View? = when {
            !v.isShown -> null
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return TestSupport.await { find(root) }
    }

    /** Taps the shown text [text] in [root] where a user would: on its nearest clickable view. */
    fun tap(root: View, text: String) {
        var view = find(root, text)
        while (!view.hasOnClickListeners()) view = view.parent as View
        // The app's click streams let one tap through each 500 ms of real time, as a user taps.
        Thread.sleep(550)
        view.performClick()
        idle(400)
    }

    /** Taps [window] (a window's root view) where [view] shows once laid out, as a finger does: whatever lies on top there takes it. */
    fun touch(window: View, view: View) {
        TestSupport.await { view.takeIf { it.isShown && it.isLaidOut && it.width > 0 } }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle(400)
    }

    /** Runs [ms] of frames: the clock moves and the window draws, which steps view animations. */
    fun frames(activity: MainActivity, ms: Long) {
        val decor = activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888))
        repeat((ms / 16).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            decor.draw(canvas)
        }
    }
}
