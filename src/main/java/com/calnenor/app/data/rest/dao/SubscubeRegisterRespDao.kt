/*
 * Parses the registration response; the JSON status code fills username, the message fills email,
 * alongside the returned identifiers.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class SubscubeRegisterRespDao(
    @SerializedName("status") val username: Int?,
    @SerializedName("message") val email: String?,
    @SerializedName("zephr_id") val zephrId: String,
    @SerializedName("one_id") val oneId: String,
    @SerializedName("ncp_ids") val ncpInfo: List<NcpIdResp>,
)
