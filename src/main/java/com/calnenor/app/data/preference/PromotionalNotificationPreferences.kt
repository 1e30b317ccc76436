/*
 * Records data for promotional notifications: a first-launch time, a count of notifications shown
 * and a notification-change flag. Each getter reads the stored value anew and falls back to 0 or
 * false. The flag is true only after saveNotificationChange and before the next saveAppLaunchTime,
 * because saveAppLaunchTime resets it. The count is never incremented here: the caller reads
 * totalNumberOfShown, works out the new total and passes it to saveTotalNotificationShown.
 */
package com.calnenor.app.data.preference

import android.content.Context
import com.calnenor.app.di.util.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PromotionalNotificationPreferences @Inject constructor(
    @ApplicationContext
    private val context: Context
) {

    /**
     * Returns 0 until saveAppLaunchTime has run.
     */
    val firstLaunchTime: Long
        get() {
            val preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            return preferences.getLong(PREF_KEY_FIRST_LAUNCH_TIME, 0)
        }

    val totalNumberOfShown: Int
        get() {
            val preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            return preferences.getInt(PREF_KEY_TOTAL_SHOWN, 0)
        }

    val notificationChangeStatus: Boolean
        get() {
            val preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            return preferences.getBoolean(PREF_KEY_IS_NOTIFICATION_CHANGE, false)
        }


    /**
     * Stores the launch time and clears the change flag in the same commit, so they are written
     * together.
     */
    fun saveAppLaunchTime(launchTime: Long): Boolean {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().apply {
            putLong(PREF_KEY_FIRST_LAUNCH_TIME, launchTime)
            putBoolean(PREF_KEY_IS_NOTIFICATION_CHANGE, false)
        }.commit()
    }

    /**
     * Overwrites the stored total with the given value; it does not add to it.
     */
    fun saveTotalNotificationShown(total: Int): Boolean {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().apply {
            putInt(PREF_KEY_TOTAL_SHOWN, total)
        }.commit()
    }

    fun saveNotificationChange(): Boolean {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().apply {
            putBoolean(PREF_KEY_IS_NOTIFICATION_CHANGE, true)
        }.commit()
    }

    companion object {
        private const val PREF_NAME = "PromotionalNotificationPreferences"
        private const val PREF_KEY_FIRST_LAUNCH_TIME = "first_launch_time"
        private const val PREF_KEY_TOTAL_SHOWN = "total_shown"
        private const val PREF_KEY_IS_NOTIFICATION_CHANGE = "is_notification_change"
    }
}
