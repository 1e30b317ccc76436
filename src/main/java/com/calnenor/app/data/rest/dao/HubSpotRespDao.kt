/*
 * Gson response model holding a nullable vid string and isNew flag.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class HubSpotRespDao (
    @SerializedName("vid")
    val vid: String?,
    @SerializedName("isNew")
    val isNew: Boolean?
)
