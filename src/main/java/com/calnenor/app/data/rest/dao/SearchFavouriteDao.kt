package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * Favourite search result; components stays null when the key is missing.
 */
data class SearchFavouriteDao(
    @SerializedName("components")
    val components: List<FavouriteDao>?
)
