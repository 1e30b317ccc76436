package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * This is the data object class used to deserialize one address item
 */
data class AddressRespDao(
    @SerializedName(value = "phone_number")
    val phoneNumber: String?,

    @SerializedName(value = "building_number")
    val buildingNumber: String?,

    @SerializedName(value = "street_name")
    val street: String?,

    @SerializedName(value = "entrance")
    val entrance: String?,

    @SerializedName(value = "floor")
    val floor: String?,

    @SerializedName(value = "zip_code")
    val zipCode: String?,

    @SerializedName(value = "zip_text")
    val city: String?,

    @SerializedName(value = "country")
    val country: String?,

    @SerializedName(value = "address_type")
    val addressType: String?,

    @SerializedName(value = "displayCountry")
    var displayCountry: String?
)
