/*
 * Gson model of an image with alignment, caption, file list, photographer and representation;
 * every field is nullable, so callers must handle any missing part.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class ImageDao(
    @SerializedName("alignment")
    val alignment: String?,
    @SerializedName("caption")
    val caption: String?,
    @SerializedName("files")
    val files: List<FileDao>?,
    @SerializedName("photographer")
    val photographer: PhotographerDao?,
    @SerializedName("representation")
    val representation: RepresentationDao?
)
