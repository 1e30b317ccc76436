/*
 * Maps a byline's title, name and nested ImageDao from JSON; each may be null.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class BylineDao (
    @SerializedName("title")
    val title: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("image")
    val image: ImageDao?)
