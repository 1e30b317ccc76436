package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user's profile; every field stays null when the response omits its key.
 */
data class UserInfoDao(
    @SerializedName("id")
    val id: String?,
    @SerializedName("first_name")
    val first_name: String?,
    @SerializedName("last_name")
    val last_name: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("industry")
    val industry: String?,
    @SerializedName("position")
    val position: String?,
    @SerializedName("addresses")
    val addresses: List<AddressRespDao>?,
    @SerializedName("products")
    val products: List<ProductDao>?
)
