package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * One option of a search filter; label is the value sent back when it is selected.
 */
data class FilterOptionDao(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("label")
    val label: String?
)
