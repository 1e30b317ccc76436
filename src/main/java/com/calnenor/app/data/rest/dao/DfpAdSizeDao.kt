/*
 * Holds a type with integer width and height from JSON; each may be null.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class DfpAdSizeDao (
    @SerializedName("type")
    val type: String?,
    @SerializedName("width")
    val width: Int?,
    @SerializedName("height")
    val height: Int?)
