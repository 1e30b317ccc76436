package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * The name stays null when the response omits it.
 */
data class PhotographerDao(
    @SerializedName("name")
    val name: String?
)
