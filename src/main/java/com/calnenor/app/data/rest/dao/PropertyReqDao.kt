/*
 * Pairs a property key with its value for Gson; both fields are non-null strings.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class PropertyReqDao(
        @SerializedName("property") val property: String,
        @SerializedName("value") val value: String
)
