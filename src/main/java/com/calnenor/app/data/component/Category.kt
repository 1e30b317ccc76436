package com.calnenor.app.data.component

import com.google.gson.annotations.SerializedName

/**
 * A web category; CategoryPreferences stores the list as Gson JSON under these keys.
 */
data class Category(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String
)
