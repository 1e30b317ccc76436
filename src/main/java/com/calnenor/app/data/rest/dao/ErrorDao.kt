package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * Error body; error_name is matched against NetworkConstants' ERROR_NAME_* values.
 */
data class ErrorDao(
    @SerializedName("error_name")
    val error_name: String?
)
