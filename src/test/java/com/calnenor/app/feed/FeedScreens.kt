package com.calnenor.app.feed

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.calnenor.app.ui.feed.FeedFragmentArgs
import com.calnenor.app.R
import com.calnenor.app.TestSupport
import com.calnenor.app.UpstreamApp
import com.calnenor.app.shell.ShellRun
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.util.tagSearch
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app as Android starts it, signed in as the seeded reader, and what its feed screens show. */
object FeedScreens {

    lateinit var app: UpstreamApp

    /** Signs the seeded reader in, starts the launcher activity and idles through the splash. */
    fun start(): MainActivity {
        app = TestSupport.useTestEnvironment()
        ShellRun.signIn(app)
        // As in a fresh process: the start-up tasks (categories and the rest) run for each test.
        val activity = ShellRun.start(ShellRun.launcher(app)).get()
        // Through the splash, then until the start's own screens (front, prompts) stop changing.
        var changed = System.currentTimeMillis()
        nav(activity).addOnDestinationChangedListener { _, _, _ -> changed = System.currentTimeMillis() }
        val end = System.currentTimeMillis() + 30000
        while (nav(activity).currentDestination?.id == R.id.splash || System.currentTimeMillis() - changed < 1500) {
            assertTrue("the start did not settle", System.currentTimeMillis() < end)
            idle(100)
        }
        return activity
    }

    fun idle(ms: Long = 500) {
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    fun nav(activity: MainActivity): NavController = Navigation.findNavController(activity, R.id.navHostFragment)

    fun current(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** Lays the activity's window out at a phone's width; a tall window binds every row of a short feed. */
    fun layout(activity: MainActivity, height: Int = 2220) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, height)
    }

    /** Opens a feed destination with [uri] and waits until its list shows rows. */
    fun openFeed(activity: MainActivity, destination: Int, uri: Uri): RecyclerView {
        nav(activity).navigate(destination, FeedFragmentArgs(uri.toString()).toBundle())
        return feedList(activity)
    }

    /**
     * Opens the section that the stand-in lays out as it does the front, as a user does: Latest in the
     * bottom bar, then the section named under its newest teaser.
     */
    fun openLaidOutSection(activity: MainActivity): RecyclerView {
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        bar.findViewById<View>(bar.menu.getItem(2).itemId).performClick()
        // The front stays shown until the bar's click has gone through, and its rows may name the section too.
        TestSupport.await { current(activity).arguments?.getString("uri")?.takeIf { it == "upstreamapp://page/latest_news" } }
        val latest = TestSupport.await { rows(feedList(activity)).getOrNull(1)?.takeIf { "Energy Transition" in it.second } }
        ShellRun.tap(latest.first.itemView, "Energy Transition")
        TestSupport.await { current(activity).arguments?.getString("uri")?.takeIf { it == tagSearch("section", "energy_transition").toString() } }
        return feedList(activity)
    }

    /** The shown feed's list, once it has rows. */
    fun feedList(activity: MainActivity): RecyclerView = TestSupport.await {
        layout(activity, 20000)
        val list: RecyclerView? = current(activity).view?.findViewById(R.id.recyclerFeed)
        list?.takeIf { it.adapter != null && it.adapter!!.itemCount > 0 && it.childCount > 0 }
    }

    /** The bound rows of [list]: each row's holder and the texts it shows. */
    fun rows(list: RecyclerView): List<Pair<RecyclerView.ViewHolder, List<String>>> =
        (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .sortedBy { it.bindingAdapterPosition }.map { it to texts(it.itemView) }

    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        val children = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
        return own + children
    }

    /** Clicks the shown view whose text is [text]. */
    fun click(activity: MainActivity, text: String) {
        find(activity.window.decorView, TextView::class.java).first { it.isShown && it.text.toString() == text }.performClick()
        idle()
    }

    /** Pulls [layout] down by a finger's long drag, as a user starts a pull to refresh. */
    fun pull(layout: SwipeRefreshLayout) {
        val x = layout.width / 2f
        var time = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) {
            val event = MotionEvent.obtain(time, time, action, x, y, 0)
            layout.dispatchTouchEvent(event)
            event.recycle()
            time += 20
        }
        send(MotionEvent.ACTION_DOWN, 10f)
        for (y in 60..1500 step 60) send(MotionEvent.ACTION_MOVE, y.toFloat())
        send(MotionEvent.ACTION_UP, 1500f)
        idle()
        // The layout starts refreshing; on a device the end of its spinner's view animation then calls
        // the listener, which Robolectric's animation runner leaves out: the test calls it instead.
        assertTrue("the pull did not start a refresh", layout.isRefreshing)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle()
    }

    fun <T : View> find(view: View, type: Class<T>): List<T> {
        val own = if (type.isInstance(view)) listOf(type.cast(view)!!) else emptyList()
        val children = if (view is ViewGroup) (0 until view.childCount).flatMap { find(view.getChildAt(it), type) } else emptyList()
        return own + children
    }
}
