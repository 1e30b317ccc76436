/*
 * Carries a badge's type and label, both nullable, mapped by Gson from JSON.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable, so instances can go through Java object serialization.
 */
data class BadgeInfo (
    @SerializedName("type")
    val type: String?,
    @SerializedName("label")
    val label: String?
    ) : Serializable
