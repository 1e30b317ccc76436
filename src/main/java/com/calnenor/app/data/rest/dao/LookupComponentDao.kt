/*
 * Gson model of a lookup component with id, title, public URL and lead text; image and
 * fallback_image_url default to null when omitted in a Kotlin constructor call.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class LookupComponentDao(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("public_url")
    val public_url: String?,
    @SerializedName("lead_text")
    val lead_text: String?,
    @SerializedName("image")
    val image: ImageDao? = null,
    @SerializedName("fallback_image_url")
    val fallback_image_url: String? = null
)
