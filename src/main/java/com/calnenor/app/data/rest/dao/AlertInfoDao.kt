package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * This is the data object class used to deserialize one alert item
 */
data class AlertInfoDao(
        @SerializedName(value = "identifier")
        val identifier: String?,

        @SerializedName(value = "name")
        val name: String?,

        @SerializedName(value = "type")
        val type: String?,

        @SerializedName(value = "sub_type")
        val sub_type: String?
)
