package com.calnenor.app.data.preference

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calnenor.app.di.util.ApplicationContext
import com.calnenor.app.domain.auth.AuthCredential
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Preference class to store the authentication status of a user.
 *
 * This is a singleton class.
 */
@Singleton
class AuthPreferences @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gson: Gson
) {
    /**
     * Returns the authenticated state of the user.
     */
    fun isLoggedIn(): Boolean {
            val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            // Only the session cookie decides login state. A missing key reads as "" and counts as
            // logged out.
            val sessionCookie = pref.getString(KEY_COOKIE_BLAIZE_SESSION, "")
            return !sessionCookie.isNullOrEmpty()
        }

    /**
     * Returns the cookie string of an authenticated user.
     */
    val cookieBlaizeSession: String
        get() = getStringValue(KEY_COOKIE_BLAIZE_SESSION)

    /**
     * Returns the user id of an authenticated user.
     */
    fun getUserId(): String
        = getStringValue(KEY_ID)

    /**
     * Get the first name of the authenticated user.
     */
    val firstName: String
        get() = getStringValue(KEY_FIRST_NAME)

    /**
     * Get the last name of the authenticated user.
     */
    val lastName: String
        get() = getStringValue(KEY_LAST_NAME)

    /**
     * Get the username of the authenticated user.
     */
    val username: String
        get() = getStringValue(KEY_USERNAME)

    /**
     * Get the email of the authenticated user.
     */
    val email: String
        get() = getStringValue(KEY_EMAIL)

    /**
     * Check if this app is going through a panic mode.
     *
     * @return True if the app is in panic mode, otherwise false.
     */
    val isPanicMode: Boolean
        get() {
            val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            // False until savePanicMode has been called. saveAuthCredential never writes this key.
            return pref.getBoolean(KEY_IS_PANIC_MODE, false)
        }

    /**
     * Get the value of last time information properties shown
     */
    val lastTimeMoreInformationShown: Long
        get() {
            val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            // 0 when no time was ever stored.
            return pref.getLong(KEY_LAST_TIME_MORE_INFORMATION_SHOWN, 0)
        }

    /**
     * Get the vpw cookie id
     */
    val cookieVpwId: String
        get() = getStringValue(KEY_COOKIE_VPW_ID)

    /**
     * Empty when no list was stored or the stored JSON cannot be parsed.
     */
    val cookieList: List<String>
        get() {
            val cookieListString = getStringValue(KEY_COOKIE_LIST)
            return getDeserializeCookieList(cookieListString)
        }

    val cookieOneIdInfo: String
        get() = getStringValue(KEY_COOKIE_ONE_ID_INFO)

    /**
     * Returns the authentication credential of a user.
     */
    fun loadAuthCredential(): AuthCredential {
        val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val cookieListString = pref.getString(KEY_COOKIE_LIST, "")
        // Arguments are positional, so their order must match the AuthCredential constructor.
        // Missing keys give "", tracking defaults to true, and both times default to 0.
        return AuthCredential(
            getDeserializeCookieList(cookieListString ?: ""),
            pref.getString(KEY_COOKIE_BLAIZE_SESSION, "") ?: "",
            pref.getString(KEY_COOKIE_ONE_ID, "") ?: "",
            pref.getString(KEY_COOKIE_ONE_ID_INFO, "") ?: "",
            pref.getString(KEY_COOKIE_AUTH_REFRESHED, "") ?: "",
            pref.getString(KEY_COOKIE_JSESSION_ID, "") ?: "",
            pref.getString(KEY_COOKIE_VPW_ID, "") ?: "",
            pref.getString(KEY_ID, "") ?: "",
            pref.getString(KEY_ZEPHR_ID, "") ?: "",
            pref.getString(KEY_ONE_ID, "") ?: "",
            pref.getString(KEY_USERNAME, "") ?: "",
            pref.getString(KEY_FIRST_NAME, "") ?: "",
            pref.getString(KEY_LAST_NAME, "") ?: "",
            pref.getString(KEY_EMAIL, "") ?: "",
            pref.getString(KEY_INDUSTRY, "") ?: "",
            pref.getString(KEY_COUNTRY, "") ?: "",
            pref.getString(KEY_POSITION, "") ?: "",
            pref.getString(KEY_VISITOR_TYPE, "") ?: "",
            pref.getBoolean(KEY_IS_TRACKING_ENABLED, true),
            pref.getLong(KEY_LAST_TIME_MORE_INFORMATION_SHOWN, 0),
            pref.getLong(KEY_EXPIRE_TIME, 0)
        )
    }

    /**
     * Store an authenticated user's credential.
     *
     * @param authCredential Authenticated user's credential to store.
     * @return True if user credential is successfully stored, otherwise false.
     */
    fun saveAuthCredential(authCredential: AuthCredential): Boolean {
        val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val editor = pref.edit()
        // The list is stored as a JSON array string, e.g. ["a=1","b=2"], and
        // getDeserializeCookieList reverses this.
        editor.putString(KEY_COOKIE_LIST, gson.toJson(authCredential.cookieList))
        editor.putString(KEY_COOKIE_BLAIZE_SESSION, authCredential.cookieBlaizeSession)
        editor.putString(KEY_COOKIE_ONE_ID, authCredential.cookieOneId)
        editor.putString(KEY_COOKIE_ONE_ID_INFO, authCredential.cookieOneIdInfo)
        editor.putString(KEY_COOKIE_AUTH_REFRESHED, authCredential.cookieAuthRefreshed)
        editor.putString(KEY_COOKIE_JSESSION_ID, authCredential.cookieJSessionID)
        editor.putString(KEY_COOKIE_VPW_ID, authCredential.cookieVpwId)
        editor.putString(KEY_ONE_ID, authCredential.oneId)
        editor.putString(KEY_ZEPHR_ID, authCredential.zephrId)
        editor.putString(KEY_ID, authCredential.id)
        editor.putString(KEY_USERNAME, authCredential.username)
        editor.putString(KEY_FIRST_NAME, authCredential.firstName)
        editor.putString(KEY_LAST_NAME, authCredential.lastName)
        editor.putString(KEY_EMAIL, authCredential.email)
        editor.putString(KEY_INDUSTRY, authCredential.industry)
        editor.putString(KEY_COUNTRY, authCredential.country)
        editor.putString(KEY_POSITION, authCredential.position)
        editor.putString(KEY_VISITOR_TYPE, authCredential.visitorType)
        editor.putBoolean(KEY_IS_TRACKING_ENABLED, authCredential.isTrackingEnabled)
        // This shares KEY_LAST_TIME_MORE_INFORMATION_SHOWN with setLastTimeMoreInformationShown,
        // so each overwrites the value the other wrote.
        editor.putLong(KEY_LAST_TIME_MORE_INFORMATION_SHOWN, authCredential.lastTimeMoreInformationShown)
        editor.putLong(KEY_EXPIRE_TIME, authCredential.cookieExpireTime)
        // All fields go through one editor, so the commit applies every field or none.
        return editor.commit()
    }

    /**
     * Put the app into panic mode.
     *
     * @param isPanicMode If true, the panic mode will be enabled, otherwise it will be disabled.
     * @return True if the panic mode is successfully stored, otherwise false.
     */
    fun savePanicMode(isPanicMode: Boolean): Boolean {
        val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean(KEY_IS_PANIC_MODE, isPanicMode)
        return editor.commit()
    }

    /**
     * Store time more information shown.
     */
    fun setLastTimeMoreInformationShown(time: Long): Boolean {
        val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putLong(KEY_LAST_TIME_MORE_INFORMATION_SHOWN, time)
        return editor.commit()
    }

    private fun getDeserializeCookieList(cookieListString: String): ArrayList<String> {
        // The TypeToken keeps the String element type that erasure would otherwise drop.
        val cookieListType = object : TypeToken<List<String>>() {}.type
        // An empty string means nothing was stored, so parsing is skipped.
        return if (cookieListString.isEmpty()) {
            ArrayList()
        } else {
            try {
                // The cast relies on Gson building an ArrayList for a List target. Any parse or
                // cast failure falls through to the catch.
                gson.fromJson<Any>(cookieListString, cookieListType) as ArrayList<String>
            } catch (e: Exception) {
                // Malformed stored data falls back to an empty list.
                ArrayList()
            }
        }
    }

    /**
     * A missing key yields "", and the elvis also covers a null from the platform call, so callers
     * never see null.
     */
    private fun getStringValue(key: String): String {
        val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        return pref.getString(key, "") ?: ""
    }

    companion object {
        /**
         * This file name differs from the class name. Changing it or any key below loses
         * credentials already stored.
         */
        private const val PREF_NAME = "AuthCredentialPreferences"
        private const val KEY_COOKIE_LIST = "cookie_list"
        private const val KEY_COOKIE_BLAIZE_SESSION = "cookie_blaize_session"
        private const val KEY_COOKIE_ONE_ID = "cookie_one_id"
        private const val KEY_COOKIE_ONE_ID_INFO = "cookie_one_id_info"
        /**
         * Keys are case-sensitive, so the capital R must stay to keep reading existing data.
         */
        private const val KEY_COOKIE_AUTH_REFRESHED = "cookie_auth_Refreshed"
        private const val KEY_COOKIE_JSESSION_ID = "cookie_jsession_id"
        private const val KEY_COOKIE_VPW_ID = "cookie_vpw_id"
        private const val KEY_ONE_ID = "one_id"
        private const val KEY_ZEPHR_ID = "zephr_id"
        private const val KEY_ID = "id"
        private const val KEY_USERNAME = "username"
        private const val KEY_FIRST_NAME = "first_name"
        private const val KEY_LAST_NAME = "last_name"
        private const val KEY_EMAIL = "email"
        private const val KEY_INDUSTRY = "industry"
        private const val KEY_COUNTRY = "country"
        private const val KEY_POSITION = "position"
        private const val KEY_VISITOR_TYPE = "visitor_type"
        private const val KEY_IS_TRACKING_ENABLED = "is_tracking_enabled"
        private const val KEY_EXPIRE_TIME = "expire_time"

        private const val KEY_IS_PANIC_MODE = "is_panic_mode"
        private const val KEY_LAST_TIME_MORE_INFORMATION_SHOWN = "last_time_more_information_shown"
    }
}
