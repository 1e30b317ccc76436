package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * One search filter (facet) with its options.
 */
data class FilterItemDao(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("is_single_selection")
    val isSingleSelection: Boolean?,
    @SerializedName("options")
    val options: List<FilterOptionDao>?
)
