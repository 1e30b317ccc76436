/*
 * Gson maps the JSON "components" array to a nullable list.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class ArticleLookupDao(
    @SerializedName(value = "components")
    val components: List<LookupComponentDao>?
)
