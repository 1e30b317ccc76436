/*
 * Wraps the SSO config response; a missing companies key leaves it null.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class SsoConfigRespDao(
    @SerializedName("companies") val companies: List<Company>?
)
