/*
 * Gson model of a header's HTML text, id and external-source flag, with every field nullable.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class HeaderDao(
    @SerializedName("html_text")
    val html_text: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("external_source")
    val external_source: Boolean?
)
