package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * One article shown in a home-screen widget.
 */
data class WidgetItemDao(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("topic")
    val topic: String?,
    @SerializedName("public_url")
    val public_url: String?,
    @SerializedName("published_at")
    val published_at: String?,
    @SerializedName("representation")
    val representation: WidgetRepresentationDao?,
    @SerializedName("badge_info")
    val badgeInfo: BadgeInfo?
)
