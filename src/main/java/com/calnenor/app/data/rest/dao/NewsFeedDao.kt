package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * One feed page; every field stays null when the response omits its key.
 */
data class NewsFeedDao(
    @SerializedName("updated_at")
    val updated_at: String?,
    @SerializedName("total")
    val total: Int?,
    @SerializedName("offset")
    val offset: Int?,
    @SerializedName("size")
    val size: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("subscription_enabled")
    val subscription_enabled: Boolean?,
    @SerializedName("alert_info")
    val alert_info: AlertInfoDao?,
    @SerializedName("components")
    val components: List<FeedComponentDao>?,
    @SerializedName("filters")
    val filters: List<FilterItemDao>?
)
