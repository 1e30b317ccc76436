/*
 * Stores the username and domain lists of an SsoConfig as two JSON arrays and exposes them as
 * List<String> properties. The properties decode the JSON again on every access. A missing, empty
 * or unparsable value gives an empty list instead of an error.
 */
package com.calnenor.app.data.preference

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calnenor.app.di.util.ApplicationContext
import com.calnenor.app.domain.auth.SsoConfig
import java.util.ArrayList
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SsoConfigPreferences @Inject constructor(
    @ApplicationContext
    private val context: Context,
    private val gson: Gson
) {

    val ssoDomains: List<String> get() {
        val preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        val ssoDomainString = preferences.getString(KEY_SSO_DOMAINS, null)
        // The TypeToken keeps the List<String> element type, which Gson needs at runtime.
        val type = object : TypeToken<List<String>>() {}.type
        // An exception from fromJson falls back to a new empty list, just as a missing value does.
        return if(ssoDomainString.isNullOrEmpty()) ArrayList() else try{gson.fromJson(ssoDomainString, type)}catch (e: Exception){
            ArrayList()
        }
    }

    val ssoUsernames: List<String> get() {
        val preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        val ssoUsernameString = preferences.getString(KEY_SSO_USERNAMES, null)
        val type = object : TypeToken<List<String>>() {}.type
        return if(ssoUsernameString.isNullOrEmpty()) ArrayList() else try{gson.fromJson(ssoUsernameString, type)}catch (e: Exception){
            ArrayList()
        }
    }

    /**
     * Serializes each list on its own and writes both keys in one commit, so they are stored
     * together.
     */
    fun saveSsoConfig(ssoConfig: SsoConfig): Boolean {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().apply {
            putString(KEY_SSO_USERNAMES, gson.toJson(ssoConfig.ssoUsernames))
            putString(KEY_SSO_DOMAINS, gson.toJson(ssoConfig.ssoDomains))
        }.commit()
    }



    companion object {
        private const val PREF_NAME = "SsoConfigPreferences"
        private const val KEY_SSO_USERNAMES = "sso_usernames"
        private const val KEY_SSO_DOMAINS = "sso_domains"

    }
}
