package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * Registration response wrapping the login result.
 */
data class RegisterRespDao(
    @SerializedName("auth_resp_dao")
    val authRespDao: AuthRespDao?
)
