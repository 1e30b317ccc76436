/*
 * Carries only the message text from a general response body.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class SubscubeGeneralRespDao (
    @SerializedName("message") val message: String,
)
