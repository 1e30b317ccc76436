package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * The e-paper token; null when the response omits it.
 */
data class EpaperTokenResDao(
    @SerializedName("token")
    val token: String?
)
