/*
 * Holds a category's id and name from JSON; either may be null.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class CategoryDao (
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?)
