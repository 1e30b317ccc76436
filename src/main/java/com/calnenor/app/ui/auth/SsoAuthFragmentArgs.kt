/*
 * Turns the SSO login screen's argument into a Bundle and back again, under the key "ssoEmail".
 * toBundle writes the address. fromBundle reads it back and throws IllegalArgumentException when
 * the key is missing or holds null, so every instance it returns has a non-null address.
 */
package com.calnenor.app.ui.auth

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the SSO login screen: the e-mail address that matched an SSO user or domain.
 */
data class SsoAuthFragmentArgs(
    val ssoEmail: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("ssoEmail", this.ssoEmail)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SsoAuthFragmentArgs {
            bundle.classLoader = SsoAuthFragmentArgs::class.java.classLoader
            val __ssoEmail : String
            if (bundle.containsKey("ssoEmail")) {
                // A key that is present but mapped to null fails with its own message, apart from
                // the missing-key case below.
                __ssoEmail = bundle.getString("ssoEmail") ?:
                        throw IllegalArgumentException("Argument \"ssoEmail\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"ssoEmail\" is missing and does not have an android:defaultValue")
            }
            return SsoAuthFragmentArgs(__ssoEmail)
        }
    }
}
