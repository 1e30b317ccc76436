package com.calnenor.app.data.preference

import android.content.Context
import com.calnenor.app.di.util.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Preference class keeping global app states.
 *
 * This is a singleton class.
 */
@Singleton
class AppStatePreferences @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Returns the app version stored with the last app installation state, or null if none was
     * stored.
     */
    val lastAppVersion: String?
        get() {
            // Null until saveLastAppVersion has run at least once for this file.
            val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            return pref.getString(PREF_KEY_LAST_APP_VERSION, null)
        }

    /**
     * Store app's last session time.
     */
    fun saveAppLastSessionTime(sessionTime: Long): Boolean {
        val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putLong(PREF_KEY_APP_LAST_SESSION_TIME, sessionTime)
        // commit() writes synchronously on the calling thread and returns whether the write
        // reached storage.
        return editor.commit()
    }

    /**
     * Save the current app version.
     *
     * @return True if app version is successfully saved, otherwise false.
     */
    fun saveLastAppVersion(): Boolean {
        val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val editor = pref.edit()
        // The stored version is this fixed string, so lastAppVersion reads back exactly this
        // literal until it is edited here.
        editor.putString(PREF_KEY_LAST_APP_VERSION, "2.2.6.97")
        return editor.commit()
    }

    companion object {
        /**
         * Renaming the file or keys orphans values already stored on devices.
         */
        private const val PREF_NAME = "AppStatePreferences"
        private const val PREF_KEY_LAST_APP_VERSION = "last_app_version"
        private const val PREF_KEY_APP_LAST_SESSION_TIME = "app_last_session_time"
    }
}
