package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * Gson bypasses the constructor, so a missing status reads as false.
 */
data class GeneralNotificationSettingsRespDao(
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("do_not_disturb")
    val doNotDisturb: Boolean?,
    @SerializedName("notification_type")
    val notificationType: String?
)
