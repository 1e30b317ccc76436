package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * One feed row of any type (article, swipe section, job, ad); the converter reads only the fields
 * of its type. view_type and priority are mutable because the feed converters overwrite them.
 */
data class FeedComponentDao(
    @SerializedName("type")
    val type: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("kicker")
    val kicker: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("public_link")
    val public_link: String?,
    @SerializedName("published_at")
    val published_at: String?,
    @SerializedName("created_time")
    val created_time: String?,
    @SerializedName("background")
    val background: String?,
    @SerializedName("alias")
    val alias: String?,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("recruiter")
    val recruiter: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("identifier")
    val identifier: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("section_type")
    val section_type: String?,
    @SerializedName("request_type")
    val request_type: String?,
    @SerializedName("view_type")
    var view_type: String?,
    @SerializedName("priority")
    var priority: String?,
    @SerializedName("paid")
    val paid: Boolean?,
    @SerializedName("position")
    val position: Int?,
    @SerializedName("header")
    val header: HeaderDao?,
    @SerializedName("image")
    val image: ImageDao?,
    @SerializedName("video")
    val video: VideoDao?,
    @SerializedName("sizes")
    val sizes: List<DfpAdSizeDao>?,
    @SerializedName("feed_header")
    val feed_header: SwipeSectionHeaderDao?
)
