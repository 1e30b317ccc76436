package com.calnenor.app.shell

import com.calnenor.app.R
import com.calnenor.app.TestSupport
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start from the manifest's launcher intent, behind the login wall. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun loggedOutUserEndsOnWelcome() {
        val app = TestSupport.useTestEnvironment()
        val activity = ShellRun.start(ShellRun.launcher(app)).get()
        ShellRun.awaitDestination(activity, R.id.welcomeFragment)
    }

    @Test
    fun theStartSavesWhatItsLastCallBrings() {
        val app = TestSupport.useTestEnvironment()
        // The io work is held, so the start's calls answer in the order they were made; the favourites come last.
        val io = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { io }
        try {
            val activity = ShellRun.start(ShellRun.launcher(app)).get()
            TestSupport.await { io.triggerActions(); if (ShellRun.nav(activity).currentDestination?.id == R.id.welcomeFragment) true else null }
        } finally {
            RxJavaPlugins.reset()
        }
        assertTrue(app.rootComponent.subscriptionManager.topTopics.isNotEmpty())
    }
}
