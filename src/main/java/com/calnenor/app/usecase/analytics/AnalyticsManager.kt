/*
 * Connects the app to the mobile analytics SDK and sends tracked actions and screen states with
 * user data added. init registers the SDK extensions. When the companion's onMobileCoreConfigured
 * is reached, the app ID, advertising ID and opt-in status are set, and the Experience Cloud ID
 * and URL variables are requested. Those values arrive asynchronously through the companion entry
 * points and are kept in two fields. They later feed push analytics and URL tagging. Every track
 * call reads the stored auth credential and writes user fields into the model's map before sending
 * it.
 */
@file:Suppress("UNCHECKED_CAST")

package com.calnenor.app.usecase.analytics

import android.app.Application
import android.content.Context
import analytics.AnalyticsCallback
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile
import com.adobe.marketing.mobile.VisitorID
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.calnenor.app.R
import com.calnenor.app.data.preference.AuthPreferences
import com.calnenor.app.di.util.ApplicationContext
import com.calnenor.app.domain.auth.AuthCredential
import com.calnenor.app.domain.push.PushManager
import com.calnenor.app.util.Config
import com.calnenor.app.util.decodedBase64
import com.calnenor.app.util.hash256
import com.urbanairship.push.fcm.AirshipFirebaseIntegration
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnalyticsManager @Inject constructor(
        @ApplicationContext private val context: Context,
        private val config: Config,
        private val authPreferences: AuthPreferences,
        private val pushManager: PushManager
) {
    /**
     * Null until the SDK returns it; while it is null or empty, track calls leave out the mid
     * field.
     */
    private var experienceCloudId: String? = null
    /**
     * Visitor query string with the outer "?" and "&" trimmed; while it is null or empty, URLs
     * pass through unchanged.
     */
    private var urlParameters: String? = null

    private fun getAuthCredential(): AuthCredential {
        return authPreferences.loadAuthCredential()
    }

    /**
     * Both requests are answered asynchronously, so the two fields stay unset until their
     * callbacks arrive.
     */
    private fun loadData() {
        Identity.getExperienceCloudId(AnalyticsCallback(this, 0) as AdobeCallback<String>)
        Identity.getUrlVariables(AnalyticsCallback(this, 1) as AdobeCallback<String>)
    }

    private fun loadPushToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(AnalyticsCallback(this, 3) as OnCompleteListener<String>)
    }

    private fun setAdvertisingIdentifier() {
        // Any failure is swallowed, so configureMobileCore still goes on to set privacy and
        // request data.
        try {
            val idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            MobileCore.setAdvertisingIdentifier(idInfo.id)
        } catch (ignore: Exception) {
        }
    }

    /**
     * Mutates the given map in place. When logged in with tracking on, it adds the hashed email as
     * user ID, the subscriber type, mid if known, and the one ID. Otherwise only the one ID (if it
     * can be read) and privacy "1" or "0" are added.
     */
    private fun setUserData(data: HashMap<String, String>) {
        val credential = getAuthCredential()
        val analyticsPrivacy = if (credential.isTrackingEnabled) "1" else "0"
        // Third "|"-separated field of the decoded cookie; null when the cookie is empty or has
        // fewer than three fields.
        val oneId = if (credential.cookieOneId.isNotEmpty()) decodedBase64(credential.cookieOneId).split("|").getOrNull(2) else null
        if (oneId != null) {
            data[context.getString(R.string.key_one_id)] = oneId
        }
        data.apply {
            if (credential.isLoggedIn && credential.isTrackingEnabled) {
                put(context.getString(R.string.key_user_id), credential.email.hash256())
                put(context.getString(R.string.key_subscription_type), context.getString(R.string.visitor_type_subscriber))
                if (!experienceCloudId.isNullOrEmpty()) {
                    put(context.getString(R.string.key_mid), experienceCloudId!!)
                }
                oneId?.let { put(context.getString(R.string.key_one_id), it) }
            }
            put(context.getString(R.string.key_analytics_privacy), analyticsPrivacy)
        }
    }

    private fun updatePrivacyStatus() {
        // Opt-in is set unconditionally; the credential's tracking flag is only reported through
        // the privacy field.
        MobileCore.setPrivacyStatus(MobilePrivacyStatus.OPT_IN)
    }

    /**
     * Stores the ID first so that later track calls can add it as mid, then resyncs identifiers
     * and passes the ID, even if null, to the push manager.
     */
    private fun setExperienceCloudId(experienceCloudId: String?) {
        this.experienceCloudId = experienceCloudId
        syncIdentifiers()
        pushManager.enableAnalytics(experienceCloudId)
    }

    private fun setUrlParameters(url: String) {
        // Trims one leading or trailing "?", then "&": "?a=1&" becomes "a=1".
        urlParameters = url.removePrefix("?").removeSuffix("?")
                .removePrefix("&").removeSuffix("&")
    }

    /**
     * Appends the visitor parameters unless they are absent or already in the URL. With parameters
     * "a=1", "/page?" is trimmed to "/page" and becomes "/page?a=1", and "/page?q=2&" becomes
     * "/page?q=2&a=1".
     */
    fun getVisitorInfoProcessedUrl(url: String): String {
        return if (urlParameters.isNullOrEmpty()) url
        else if (url.contains(urlParameters!!)) url
        else {
            var processedUrl = url
            // clean up url
            processedUrl = processedUrl.removeSuffix("?")
            processedUrl = processedUrl.removeSuffix("&")
            if (processedUrl.contains("?")) {
                // append with additional query parameter
                processedUrl = "$processedUrl&${this.urlParameters}"
            } else {
                // append with query parameter separator
                processedUrl = "$processedUrl?${this.urlParameters}"
            }
            processedUrl
        }
    }

    /**
     * Only registers the SDK; the app ID and identifiers are applied later in configureMobileCore.
     */
    fun init(application: Application) {
        // Initialize the SDK
        MobileCore.setApplication(application)
        MobileCore.setLogLevel(LoggingMode.VERBOSE)
        MobileCore.registerExtensions(
                listOf(Identity.EXTENSION, Signal.EXTENSION, Lifecycle.EXTENSION, UserProfile.EXTENSION, Analytics.EXTENSION),
                AnalyticsCallback(this, 2)
        )
    }

    fun lifecyclePause() {
        MobileCore.lifecyclePause()
    }

    fun lifecycleStart(application: Application) {
        MobileCore.setApplication(application)
        // Null means no extra context data is sent with the lifecycle start.
        MobileCore.lifecycleStart(null)
    }

    private fun configureMobileCore(event: Any?) {
        MobileCore.configureWithAppID(config.adobeId)
        setAdvertisingIdentifier()
        updatePrivacyStatus()
        loadData()
    }

    fun syncIdentifiers() {
        val credential = getAuthCredential()
        // Empty when the cookie is missing or has no third field; in that case an empty ID map is
        // sent.
        val oneId = if (credential.cookieOneId.isNotEmpty()) decodedBase64(credential.cookieOneId).split("|").getOrNull(2).orEmpty() else ""
        // The logged-out state is sent whenever the credential is not logged in, even when a one
        // ID is present.
        val authState = if (credential.isLoggedIn) VisitorID.AuthenticationState.AUTHENTICATED else VisitorID.AuthenticationState.LOGGED_OUT
        val authIds = HashMap<String, String>()
        if (oneId.isNotEmpty()) {
            authIds[context.getString(R.string.key_one_id)] = oneId
        }
        Identity.syncIdentifiers(authIds, authState)
    }

    private fun handlePushToken(task: Task<String>) {
        // Failed tasks and empty tokens are ignored, leaving both push registrations unchanged.
        if (task.isSuccessful && !task.result.isNullOrEmpty()) {
            // Get new FCM registration token
            val token = task.result
            AirshipFirebaseIntegration.processNewToken(context.applicationContext, task.result)
            MobileCore.setPushIdentifier(token)
        }
    }

    /**
     * The model's map is enriched before sending and keeps those added fields afterwards.
     */
    fun trackAction(analyticsModel: AnalyticsModel) {
        setUserData(analyticsModel.contextData)
        MobileCore.trackAction(analyticsModel.event, analyticsModel.contextData)
    }

    fun trackState(analyticsModel: AnalyticsModel) {
        setUserData(analyticsModel.contextData)
        MobileCore.trackState(analyticsModel.event, analyticsModel.contextData)
    }

    /**
     * The callbacks that analytics.AnalyticsCallback hands on to the SDKs.
     */
    companion object {
        @JvmStatic
        fun onExperienceCloudIdReceived(manager: AnalyticsManager, experienceCloudId: String?) = manager.setExperienceCloudId(experienceCloudId)

        @JvmStatic
        fun onUrlVariablesReceived(manager: AnalyticsManager, url: String) = manager.setUrlParameters(url)

        @JvmStatic
        fun onMobileCoreConfigured(manager: AnalyticsManager, event: Any?) = manager.configureMobileCore(event)

        @JvmStatic
        fun onPushTokenComplete(manager: AnalyticsManager, task: Task<String>) = manager.handlePushToken(task)
    }
}
