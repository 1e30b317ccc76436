/*
 * Gson mapping of a meta tag's title and identifier, either of which may be null.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class MetaTagDao(
    @SerializedName("title")
    val title: String?,
    @SerializedName("identifier")
    val identifier: String?
)
