package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * The alert setting of one followed author or topic, as the server returns it.
 */
data class SubscriptionNotificationDao(
    @SerializedName("type")
    val type: String?,
    @SerializedName("interval")
    val interval: String?,
    @SerializedName("day")
    val day: String?,
    @SerializedName("time")
    val time: String?
)
