/*
 * Runs the update check twice on the same AppUpdateManager. The first check uses the Play client
 * the app made for itself, whose lookup fails under Robolectric, so checkForUpdate reports false.
 * The second puts the library's FakeAppUpdateManager into the manager's private field, so moving
 * to another screen shows the update dialog. That dialog's button starts a store view intent, and
 * the dialog is left off the back stack. The private flag isUpdateChecked is cleared before each
 * check, so neither check depends on one made earlier.
 */
package com.calnenor.app.shell

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.calnenor.app.R
import com.calnenor.app.TestSupport
import com.calnenor.app.domain.AppUpdateManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app-update check through the Play library, and the prompt that opens the store. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    /**
     * Reflection ties the test to the private field names, so a renamed field throws
     * NoSuchFieldException here and fails the test at once.
     */
    private fun field(name: String) = AppUpdateManager::class.java.getDeclaredField(name).apply { isAccessible = true }

    @Test
    fun withoutPlayNoPromptShowsAndAnAvailableUpdateOpensTheStore() {
        val app = TestSupport.useTestEnvironment()
        ShellRun.signIn(app)
        val activity = ShellRun.start(ShellRun.launcher(app)).get()
        ShellRun.awaitDestination(activity, R.id.frontFragment)
        val updates = activity.appUpdateManager

        // The library the app made for itself finds no Play Store here: its lookup fails, no prompt.
        field("isUpdateChecked").setBoolean(updates, false)
        var shown: Boolean? = null
        // The callback receives whether a prompt shows. shown stays null until the callback runs,
        // which keeps the await below polling.
        updates.checkForUpdate { shown = it }
        assertFalse(TestSupport.await { shown })

        // The library's fake in its place reports an update: the next screen's resume prompts.
        field("updateManager").set(updates, FakeAppUpdateManager(activity).apply { setUpdateAvailable(98) })
        field("isUpdateChecked").setBoolean(updates, false)
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // Item 2 leads to the latest-news screen, and that screen's resume runs the check that now
        // finds the fake's update.
        bar.findViewById<View>(bar.menu.getItem(2).itemId).performClick()
        ShellRun.awaitDestination(activity, R.id.appUpdateDialog)
        val dialog = ShellRun.dialog(activity).requireView()
        assertEquals("A new version of the app is available. Update now to get the latest features and fixes.",
            dialog.findViewById<TextView>(R.id.tvUpdateMessage).text.toString())

        dialog.findViewById<View>(R.id.btnUpdate).performClick()
        // The store intent is started asynchronously after the tap, so it is awaited rather than
        // read at once.
        val store = TestSupport.await { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.calnenor.app", store.dataString)
        ShellRun.awaitDestination(activity, R.id.latestNewsFragment)
        // The dialog must be gone from the back stack, not merely covered by the next screen.
        assertFalse(ShellRun.nav(activity).currentBackStack.value.any { it.destination.id == R.id.appUpdateDialog })
    }
}
