package com.calnenor.app.domain

import android.content.Intent
import android.os.Bundle
import com.adobe.marketing.mobile.MobileCore
import com.calnenor.app.AppLifecycleTracker
import com.calnenor.app.Capture
import com.calnenor.app.R
import com.calnenor.app.TestSupport
import com.calnenor.app.UpstreamApp
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.usecase.analytics.AnalyticsModel
import com.calnenor.app.util.rest.NetworkConstants
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** UpstreamApp as Android creates it from the manifest, and the domain services it wires up. */
@RunWith(RobolectricTestRunner::class)
class DomainServicesTest {

    private lateinit var app: UpstreamApp

    @Before
    fun setUp() {
        app = TestSupport.useTestEnvironment()
    }

    private fun login() = TestSupport.signIn(app)

    @Test
    fun appStartTakesOffPushAndInitialisesAnalytics() {
        assertTrue(UAirship.shared().channel.id.isNotEmpty())
        assertEquals(app, MobileCore.getApplication())
        MobileCore.waitForEvents()
        assertEquals(app.getString(R.string.adobe_id_production), MobileCore.getAppId())
    }

    @Test
    fun loginAssociatesThePushUserAndLogoutClearsIt() {
        login()
        Capture<Boolean>().also { app.rootComponent.getAuthManager().getUserInfo(it) }.await()
        assertEquals("reader@newsportal.example", UAirship.shared().contact.namedUserId)
        app.rootComponent.getAuthManager().logout()
        assertNull(UAirship.shared().contact.namedUserId)
        assertFalse(app.rootComponent.getAuthManager().isLoggedIn())
    }

    @Test
    fun notificationOpenSetsPushClickedAndOpensItsDeepLink() {
        AppLifecycleTracker.pushClicked = false
        val extras = Bundle().apply { putString(NetworkConstants.KEY_AIRSHIP_DEEP_LINK, "upstreamapp://article/2-1-100003") }
        assertTrue(UAirship.shared().pushManager.deliverNotificationOpened(PushMessage(extras)))
        TestSupport.await { true }
        assertTrue(AppLifecycleTracker.pushClicked)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("upstreamapp://article/2-1-100003", started.dataString)
    }

    @Test
    fun trackedPageViewCarriesTheUserData() {
        login()
        MobileCore.getTrackedStates().clear()
        app.rootComponent.analyticsManager.trackState(AnalyticsModel("page:front"))
        val (name, data) = MobileCore.getTrackedStates().last().let { it.key to it.value }
        assertEquals("page:front", name)
        assertEquals("1", data[app.getString(R.string.key_analytics_privacy)])
        assertTrue(data[app.getString(R.string.key_user_id)]!!.isNotEmpty())
        assertTrue(data[app.getString(R.string.key_one_id)]!!.isNotEmpty())
    }
}
