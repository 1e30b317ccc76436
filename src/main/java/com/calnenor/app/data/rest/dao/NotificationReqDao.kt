package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * Alert setting sent with a follow or edit request; null parts are left out of the JSON.
 */
data class NotificationReqDao(
    @SerializedName("type")
    val type: String,
    @SerializedName("interval")
    val interval: String?,
    @SerializedName("day")
    val day: String?,
    @SerializedName("time")
    val time: String?
)
