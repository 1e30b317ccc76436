package com.calnenor.app.domain.push

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.calnenor.app.AppLifecycleTracker
import com.calnenor.app.di.util.ApplicationContext
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.util.rest.NetworkConstants
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage
import notification.NotificationUtils
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Airship push: take-off with the notification channel, the signed-in user as named user, and the
 * opening of a tapped notification's deep link in MainActivity.
 */
@Singleton
class PushManager @Inject constructor(
    @ApplicationContext private val context: Context
) {

    companion object {
        const val CHANNEL_ID = "news"
        const val CHANNEL_NAME = "News"
        const val KEY_EXPERIENCE_CLOUD_ID = "com.adobe.mid"
    }

    /**
     * Must run before anything else reaches Airship. Analytics stay off until Adobe reports the
     * Experience Cloud id through enableAnalytics.
     */
    fun init() {
        createNotificationChannel()
        val options = AirshipConfigOptions.newBuilder()
            .setNotificationChannel(CHANNEL_ID)
            .setAnalyticsEnabled(false)
            .build()
        UAirship.takeOff(context.applicationContext as Application, options)
        UAirship.shared().pushManager.setNotificationListener { onNotificationOpened(it) }
    }

    /**
     * A null or empty id still enables analytics, but nothing is associated with the channel.
     */
    fun enableAnalytics(experienceCloudId: String?) {
        val analytics = UAirship.shared().analytics
        analytics.isEnabled = true
        if (!experienceCloudId.isNullOrEmpty()) {
            analytics.setAssociatedIdentifier(KEY_EXPERIENCE_CLOUD_ID, experienceCloudId)
        }
    }

    fun associateUser(email: String) {
        UAirship.shared().contact.identify(email)
    }

    fun disassociateUser() {
        UAirship.shared().contact.reset()
    }

    // Notification channels exist from Android O; pushes on this one stay off a secure lock screen.
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
            NotificationUtils.hideChannelOnLockscreen(channel)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Marks the push so the next web load carries utm_medium=push, then brings MainActivity to the
     * front. A deep link is handed on as ACTION_VIEW data; MainActivity routes it (onNewIntent when
     * it is running, the splash otherwise) and keeps the push mark only for app-scheme links.
     * Without a deep link the app simply opens.
     */
    private fun onNotificationOpened(message: PushMessage) {
        AppLifecycleTracker.pushClicked = true
        val deepLink = message.getExtra(NetworkConstants.KEY_AIRSHIP_DEEP_LINK)
        val intent = Intent(context, MainActivity::class.java)
        if (!deepLink.isNullOrEmpty()) {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(deepLink)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }
}
