package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * The video of a feed row; a non-empty jw_player_id marks the row as a video.
 */
data class VideoDao(
    @SerializedName("jw_player_id")
    val jw_player_id: String?,
    @SerializedName("image")
    val image: ImageDao?
)
