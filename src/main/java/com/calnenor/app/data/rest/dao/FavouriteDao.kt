package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * One author, topic, tag, category or company that can be followed.
 */
data class FavouriteDao(
    @SerializedName("type")
    val type: String?,
    @SerializedName("sub_type")
    val subType: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("identifier")
    val identifier: String?,
    @SerializedName("name")
    val name: String?
)
