package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * Image URLs of a widget article: inline for list rows, top for the featured article.
 */
data class WidgetRepresentationDao(
    @SerializedName("inline")
    val inline: String?,
    @SerializedName("top")
    val top: String?
)
