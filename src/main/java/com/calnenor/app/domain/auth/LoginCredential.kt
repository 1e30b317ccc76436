/*
 * Login credentials that Gson maps to the JSON keys email and password, both defaulting to empty
 * strings.
 */
package com.calnenor.app.domain.auth

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoginCredential(
    @SerializedName("email")
    var userName: String = "",

    @SerializedName("password")
    var password: String = ""
): Serializable
