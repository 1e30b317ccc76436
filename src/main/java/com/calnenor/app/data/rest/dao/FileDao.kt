package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * One rendition of an image.
 */
data class FileDao(
    @SerializedName("size")
    val size: SizeDao?,
    @SerializedName("url")
    val url: String?
)
