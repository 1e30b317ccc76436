/*
 * Holds a country's code and name from JSON; either may be null.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class CountryDao (
    @SerializedName("code")
    val code: String?,
    @SerializedName("name")
    val name: String?)
