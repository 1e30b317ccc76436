/*
 * Tracks the app's foreground and background transitions by counting started activities across all
 * activity lifecycle callbacks. When the count goes from 0 to 1, an app-started event is sent and
 * an app-opened event is armed; the next resume sends it. When the count drops back to 0, a
 * background event is sent. The public flags are shared mutable state that other code reads and
 * sets; here they are only reset.
 */
package com.calnenor.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.usecase.analytics.AnalyticsModel
import java.util.Calendar

object AppLifecycleTracker : Application.ActivityLifecycleCallbacks {
    /**
     * This is armed only on the 0 to 1 start transition and cleared by the next resume, so one
     * app-opened event is sent per foreground entry.
     */
    private var sendAppOpenedEvent = false
    /**
     * Every activity stop sets this to true; nothing in this object sets it back to false.
     */
    var shouldRefreshFront = true
    var shouldRefreshFavourites = true
    /**
     * Moving from activity A to activity B starts B (count 2) before A stops (count 1), so no
     * background event fires in between.
     */
    var numberOfActivityStarted = 0

    var showMoreInformation = true
    var showLaunchDialogs = true
    var pushClicked = false
    var shouldHideSearchBar = false

    /**
     * This returns true for a null or empty stored version, or for any value other than the
     * hard-coded one.
     */
    private fun isNewAppVersion(): Boolean {
        val lastAppVersion =
            UpstreamApp.instance.rootComponent.appSessionPreferences
                .lastAppVersion
        return lastAppVersion.isNullOrEmpty()
                || lastAppVersion != "2.2.6.97"
    }

    private fun saveInitialAppLaunchTime() {
        // The time is written only while the stored value is 0L, so the first recorded time is
        // kept.
        if (UpstreamApp.instance.rootComponent.promotionalNotificationPreferences
                .firstLaunchTime == 0L
        )
            UpstreamApp.instance.rootComponent.promotionalNotificationPreferences
                .saveAppLaunchTime(Calendar.getInstance().timeInMillis)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is MainActivity) {
            // A null bundle means a fresh creation rather than a restore, so the dialog flags are
            // reset only then.
            if (savedInstanceState == null) {
                showMoreInformation = true
                showLaunchDialogs = true
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {
        // Analytics is paused only while exactly one activity counts as started.
        if (numberOfActivityStarted == 1) UpstreamApp.instance.rootComponent.analyticsManager.lifecyclePause()
    }

    override fun onActivityResumed(activity: Activity) {
        UpstreamApp.instance.rootComponent.analyticsManager.lifecycleStart(activity.application)
        if (sendAppOpenedEvent) {
            sendAppOpenedEvent = false
            val analyticsManager = UpstreamApp.instance.rootComponent.analyticsManager
            val model = AnalyticsModel(
                activity.getString(R.string.event_app_opened)
            )
            model.contextData[activity.getString(R.string.key_app_opened)] =
                activity.getString(R.string.value_app_opened)
            model.contextData[activity.getString(R.string.key_blacklisted)] = "1"
            analyticsManager.trackAction(model)
            UpstreamApp.instance.menuPreferences.saveMenuItems(null)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {
        val appSessionPreferences = UpstreamApp.instance.rootComponent.appSessionPreferences
        if (isNewAppVersion()) {
            appSessionPreferences.saveLastAppVersion()
        }
        // The counter is incremented before the comparison. A later start sets the flag to false,
        // which cancels an app-opened event that has not yet been sent.
        sendAppOpenedEvent = ++numberOfActivityStarted == 1
        if (numberOfActivityStarted == 1) {
            UpstreamApp.instance.rootComponent.analyticsManager.trackAction(
                AnalyticsModel(
                    activity.getString(
                        R.string.event_app_started
                    )
                )
            )
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // The session time is saved on every activity stop, not only when the app goes to the
        // background.
        UpstreamApp.instance.rootComponent.appSessionPreferences
            .saveAppLastSessionTime(Calendar.getInstance().timeInMillis)
        shouldRefreshFront = true
        if (--numberOfActivityStarted == 0) {
            val analyticsManager = UpstreamApp.instance.rootComponent.analyticsManager
            val model = AnalyticsModel(activity.getString(R.string.event_app_background))
            model.contextData[activity.getString(R.string.key_app_background)] =
                activity.getString(R.string.value_app_background)
            analyticsManager.trackAction(model)
        }
        // This runs after the counter update, on every stop.
        saveInitialAppLaunchTime()
    }
}
