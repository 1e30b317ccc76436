package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * The user's followed authors and topics; either list may be missing.
 */
data class FavouriteSubscriptionListDao(
    @SerializedName("author_subscriptions_dao")
    val authorSubscriptionsDao: List<FavouriteSubscriptionRespDao>?,
    @SerializedName("topic_subscriptions_dao")
    val topicSubscriptionsDao: List<FavouriteSubscriptionRespDao>?
)
