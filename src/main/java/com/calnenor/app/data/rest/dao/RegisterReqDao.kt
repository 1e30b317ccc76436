package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * Profile update body; null fields are left out of the JSON under Gson defaults.
 */
data class RegisterReqDao(
    @SerializedName("email")
    val email: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("password")
    val password: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("industry")
    val industry: String? = null,
    @SerializedName("position")
    val jobTitle: String? = null,
    @SerializedName("has_agreed")
    val hasAgreed: Boolean? = null,
    @SerializedName("addresses")
    val addresses: ArrayList<AddressReqDao> = arrayListOf()
)
