/*
 * Runs two launches on one app. The first, with launch popups on, shows the bottom-bar tooltip,
 * and its dismissal is saved in bottomNavigationPreferences. The second launch opens the settings
 * dialog from the empty slot and toggles sections. The bar changes as soon as a toggle is clicked,
 * so titles() is read again after each step.
 */
package com.calnenor.app.shell

import android.view.View
import android.widget.ToggleButton
import com.calnenor.app.R
import com.calnenor.app.TestSupport
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Customising the bottom bar, and the tooltip that points to it on the first launch. */
@RunWith(RobolectricTestRunner::class)
class BottomBarSettingsTest {

    @Test
    fun settingsAddAndRemoveItemsUpToThreeAndTheTooltipShowsOnce() {
        val app = TestSupport.useTestEnvironment()
        ShellRun.signIn(app)
        val first = ShellRun.start(ShellRun.launcher(app), launchPopups = true)
        ShellRun.awaitDestination(first.get(), R.id.bottomMenuSettingsTooltip)
        ShellRun.dialog(first.get()).requireView().findViewById<View>(R.id.ivDismiss).performClick()
        ShellRun.idle(400)
        // Seen once, it is not offered again.
        assertFalse(app.rootComponent.bottomNavigationPreferences.shouldShowBottomMenuSettingsTooltip())
        // The first activity is torn down before the second starts, so only one activity is alive
        // for the rest of the test.
        first.pause().stop().destroy()

        val activity = ShellRun.start(ShellRun.launcher(app)).get()

        val bar = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // Only items 1 to 3 are read, and an empty slot has the empty title.
        fun titles() = (1..3).map { bar.menu.getItem(it).title.toString() }
        assertEquals(listOf("Favourites", "Latest", ""), titles())
        // The empty slot opens the settings.
        bar.findViewById<View>(R.id.action_placeholder3).performClick()
        ShellRun.awaitDestination(activity, R.id.bottomMenuSettingsDialog)
        val settings = ShellRun.dialog(activity).requireView()
        fun toggle(id: Int) = settings.findViewById<ToggleButton>(id)
        assertTrue(toggle(R.id.btnFavoriteMenu).isChecked && toggle(R.id.btnLatestNewsMenu).isChecked)

        toggle(R.id.btnExplorationMenu).performClick()
        assertEquals(listOf("Favourites", "Latest", "Exploration"), titles())
        // Three is the most: the others can't be added now.
        assertFalse(toggle(R.id.btnFinanceMenu).isEnabled)
        toggle(R.id.btnFavoriteMenu).performClick()
        // Removing Favourites shifts the other two left and frees the last slot, so Finance can be
        // added again.
        assertEquals(listOf("Latest", "Exploration", ""), titles())
        assertTrue(toggle(R.id.btnFinanceMenu).isEnabled)

    }
}
