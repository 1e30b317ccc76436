package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

/**
 * Popular favourites by kind; each list may be missing.
 */
data class FavouriteListDao(
    @SerializedName("favourite_topics")
    val favouriteTopics: List<FavouriteDao>?,
    @SerializedName("favourite_authors")
    val favouriteAuthors: List<FavouriteDao>?,
    @SerializedName("favourite_companies")
    val favouriteCompanies: List<FavouriteDao>?
)
