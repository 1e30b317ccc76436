/*
 * Registration request body; password defaults to null, so a username alone suffices.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class SubscubeRegisterDao(
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String? = null,
)
