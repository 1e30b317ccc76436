package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * Sent under the same keys that SpecialNotificationSettingsRespDao reads.
 */
data class SpecialNotificationSettingsReqDao(
    @SerializedName("breaking_alert_enabled")
    val breakingAlertEnabled: Boolean,
    @SerializedName("recommended_alert_enabled")
    val recommendedAlertEnabled: Boolean
)
