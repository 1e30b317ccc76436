/*
 * Gson maps a notification-settings response onto three booleans: the request status and the
 * breaking and recommended alert switches.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class SpecialNotificationSettingsRespDao(
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("breaking_alert_enabled")
    val breakingAlertEnabled: Boolean,
    @SerializedName("recommended_alert_enabled")
    val recommendedAlertEnabled: Boolean
)
