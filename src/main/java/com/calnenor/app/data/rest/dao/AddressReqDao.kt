package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * This is the data object class used to serialize one address request
 */
data class AddressReqDao(
    @SerializedName(value = "country")
    val country: String? = null
)
