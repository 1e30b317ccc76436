package com.calnenor.app.shell

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnenor.app.R
import com.calnenor.app.TestSupport
import com.calnenor.app.ui.feed.FeedFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bottom bar opens its sections; reselecting scrolls to the top. */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationTest {

    @Test
    fun eachItemOpensItsSectionAndReselectScrollsToTop() {
        val app = TestSupport.useTestEnvironment()
        ShellRun.signIn(app)
        val activity = ShellRun.start(ShellRun.launcher(app)).get()
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        fun tap(item: Int) = bar.findViewById<View>(bar.menu.getItem(item).itemId).performClick()

        // The first launch fills the two first slots with Favourites and Latest.
        tap(1)
        ShellRun.awaitDestination(activity, R.id.favouritesFragment)
        tap(4)
        ShellRun.awaitDestination(activity, R.id.burgerMenuFragment)
        tap(0)
        ShellRun.awaitDestination(activity, R.id.frontFragment)
        tap(2)
        ShellRun.awaitDestination(activity, R.id.latestNewsFragment)
        assertEquals(bar.menu.getItem(2).itemId, bar.selectedItemId)

        val feed = TestSupport.await { ShellRun.current(activity) as? FeedFragment }
        val list = feed.requireView().findViewById<RecyclerView>(R.id.recyclerFeed)
        // The items are counted before the list has drawn them: wait until it shows their texts (placeholders have none).
        TestSupport.await { if (list.adapter!!.itemCount > 8 && ShellRun.texts(list).isNotEmpty()) true else null }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        ShellRun.idle(400)
        val manager = list.layoutManager as LinearLayoutManager
        assertTrue(manager.findFirstVisibleItemPosition() > 0)
        tap(2)
        TestSupport.await { if (manager.findFirstVisibleItemPosition() == 0) true else null }
    }
}
