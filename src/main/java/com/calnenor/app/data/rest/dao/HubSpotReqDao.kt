/*
 * Gson request body that holds PropertyReqDao entries under "properties", defaulting to an empty
 * list.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class HubSpotReqDao (
    @SerializedName("properties")
    val properties: ArrayList<PropertyReqDao> = arrayListOf()
)
