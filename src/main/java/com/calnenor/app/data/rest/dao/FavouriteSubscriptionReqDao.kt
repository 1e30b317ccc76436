package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * Follow or edit request; the notification goes under the same key the response uses.
 */
data class FavouriteSubscriptionReqDao(
    @SerializedName("subscription_id")
    val subscriptionId: Int?,
    @SerializedName("identifier")
    val identifier: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("sub_type")
    val subType: String?,
    @SerializedName("notification_dao")
    val notificationDao: NotificationReqDao
)
