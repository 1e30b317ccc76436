/*
 * Verifies, under Robolectric, that the started app registers itself and its production app id
 * with the analytics core, and that signing in and out sets and clears the push contact's named
 * user. setUp calls TestSupport.useTestEnvironment before each test and keeps the app it returns,
 * so the assertions read whatever state that call prepares.
 */
package com.calnenor.app.domain

import com.adobe.marketing.mobile.MobileCore
import com.calnenor.app.Capture
import com.calnenor.app.R
import com.calnenor.app.TestSupport
import com.calnenor.app.UpstreamApp
import com.urbanairship.UAirship
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
    fun appStartInitialisesAnalytics() {
        assertEquals(app, MobileCore.getApplication())
        // The app id is read only after waiting on the analytics event queue, so configuration
        // queued at app start has been applied first.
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
}
