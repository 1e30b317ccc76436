/*
 * Profile update body; trial defaults to the string "true", not a boolean.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class UpdateProfileDao(
    @SerializedName("trial")
    val trial: String = "true"
)
