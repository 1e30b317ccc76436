package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * Height and width of an image file.
 */
data class SizeDao(
    @SerializedName("height")
    val height: Int?,
    @SerializedName("width")
    val width: Int?
)
