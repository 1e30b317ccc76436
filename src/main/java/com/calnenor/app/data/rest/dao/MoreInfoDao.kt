/*
 * Gson mapping of a titled link, with both fields nullable when absent from JSON.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class MoreInfoDao(
    @SerializedName("title")
    val title: String?,
    @SerializedName("url")
    val url: String?
)
