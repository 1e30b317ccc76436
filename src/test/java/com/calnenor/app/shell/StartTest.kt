package com.calnenor.app.shell

import com.calnenor.app.R
import com.calnenor.app.TestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 6: the start from the manifest's launcher intent, behind the login wall. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun loggedOutUserEndsOnWelcome() {
        val app = TestSupport.useTestEnvironment()
        val activity = ShellRun.start(ShellRun.launcher(app)).get()
        ShellRun.awaitDestination(activity, R.id.welcomeFragment)
    }
}
