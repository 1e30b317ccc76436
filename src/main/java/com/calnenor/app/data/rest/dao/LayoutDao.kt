/*
 * Gson model pairing nullable style and theme strings for a layout.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class LayoutDao(
    @SerializedName("style")
    val style: String?,
    @SerializedName("theme")
    val theme: String?
)
