/*
 * Carries credentials that Gson writes as the "username" and "password" JSON fields.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class AuthReqDao(
        @SerializedName(value = "username")
        val username: String,

        @SerializedName(value = "password")
        val password: String = ""
)
