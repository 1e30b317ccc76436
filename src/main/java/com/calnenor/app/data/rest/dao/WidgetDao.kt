package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * Widget list; Gson reads the list as an ArrayList, which the data providers rely on.
 */
data class WidgetDao(
    @SerializedName("components")
    val components: List<WidgetItemDao>?
)
