/*
 * Gson mapping of an id-and-domain response, whose two fields are declared non-null, unlike the
 * menu types.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class NcpIdResp(
    @SerializedName("id")
    val id: String,
    @SerializedName("domain")
    val domain: String
)
