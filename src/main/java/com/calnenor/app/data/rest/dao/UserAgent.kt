/*
 * Describes the client device; category and os default to smartphone and Android, browser to null.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class UserAgent(
    @SerializedName("category")
    val category: String? = "smartphone",
    @SerializedName("browser")
    val browser: String? = null,
    @SerializedName("os")
    val os: String? = "Android",
)
