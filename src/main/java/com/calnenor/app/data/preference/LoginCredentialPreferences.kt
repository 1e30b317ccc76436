/*
 * Keeps one LoginCredential as Gson JSON that is passed through AESEncyption.encrypt and stored
 * under a single key, and undoes those steps in the reverse order on load. Loading never throws
 * for bad data: empty decrypted text or JSON that fails to parse gives a default
 * LoginCredential().
 */
package com.calnenor.app.data.preference

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calnenor.app.di.util.ApplicationContext
import com.calnenor.app.domain.auth.LoginCredential
import com.calnenor.app.util.AESEncyption
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LoginCredentialPreferences @Inject constructor(
    @ApplicationContext
    private val context: Context,
    private val gson: Gson
) {



    fun loadLoginCredential(): LoginCredential {
        val preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // A missing key becomes "" so that decrypt always receives a non-null string.
        val loginCredentialJson = preferences.getString(KEY_LOG_IN_CREDENTIAL, null) ?: ""
        val decryptedLoginCredentialJson = AESEncyption.decrypt(loginCredentialJson)
        val type = object : TypeToken<LoginCredential>() {}.type
        // If fromJson throws for any reason, the default LoginCredential() is returned instead.
        return if(decryptedLoginCredentialJson.isEmpty()) LoginCredential() else try{gson.fromJson(decryptedLoginCredentialJson, type)}catch (e: Exception){LoginCredential()}
    }

    fun removeLoginCredential(): Boolean {
        // clear() drops every key in this preferences file, which here holds only the credential.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().clear().commit()
    }

    fun saveLoginCredential(loginCredential: LoginCredential): Boolean {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().apply {
            // The object is serialized before encryption, and loadLoginCredential relies on that
            // order.
            val stringResult = gson.toJson(loginCredential);
            putString(KEY_LOG_IN_CREDENTIAL, AESEncyption.encrypt(stringResult))
        }.commit()
    }

    companion object {
        private const val PREF_NAME = "LoginCredentialPreferences"
        private const val KEY_LOG_IN_CREDENTIAL = "log_in_credential"
        
    }
}
