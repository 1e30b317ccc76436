/*
 * Wraps one non-null string that Gson writes under the JSON key oneid_info.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class EpaperTokenReqDao (
    @SerializedName("oneid_info")
    val oneidInfo: String)
