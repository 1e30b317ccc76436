/*
 * Carries available_editions as one nullable string, not as a list.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class EditionsDao (
    @SerializedName("available_editions")
    val availableEditions: String?)
