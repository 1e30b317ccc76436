package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * Author item.
 */
data class AuthorDao(
    @SerializedName(value = "name")
    val name: String?,
    @SerializedName(value = "title")
    val title: String?,
    @SerializedName(value = "image")
    val image: ImageDao?
)
