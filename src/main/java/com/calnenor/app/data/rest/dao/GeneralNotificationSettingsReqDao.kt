package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * Default alert type for followed items and the do-not-disturb switch.
 */
data class GeneralNotificationSettingsReqDao(
    @SerializedName("notification_type")
    val notificationType: String,
    @SerializedName("do_not_disturb")
    val doNotDisturb: Boolean
)
