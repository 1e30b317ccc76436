/*
 * Gson fills this from response JSON, and any absent key leaves its field null.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * Cookies arrive as a JSON object that maps each name to a string value.
 */
data class AuthRespDao(
        @SerializedName(value = "auth_token")
        val auth_token: String?,

        @SerializedName(value = "valid_until")
        val valid_until: String?,

    @SerializedName(value = "login_status")
    val login_status: String?,

    @SerializedName(value = "cookies")
    val cookies: Map<String,String>?
)
