package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * One followed author or topic. type, identifier and name are declared non-null for the converter,
 * yet Gson can still leave them null, so it checks them before use.
 */
data class FavouriteSubscriptionRespDao(
    @SerializedName("subscription_id")
    val subscriptionId: Int?,
    @SerializedName("type")
    val type: String,
    @SerializedName("sub_type")
    val subType: String?,
    @SerializedName("identifier")
    val identifier: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("notification_dao")
    val notificationDao: SubscriptionNotificationDao?
)
