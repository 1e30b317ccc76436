package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * Image URLs per aspect ratio; each may be missing.
 */
data class RepresentationDao(
    @SerializedName("square_representation")
    val squareRepresentation: String?,
    @SerializedName("landscape_representation")
    val landscapeRepresentation: String?,
    @SerializedName("portrait_representation")
    val portraitRepresentation: String?,
    @SerializedName("portrait_wide_representation")
    val portraitWideRepresentation: String?
)
