/*
 * Swipe-section header with a title, link text and URL, each possibly absent.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class SwipeSectionHeaderDao(
    @SerializedName("title")
    val title: String?,

    @SerializedName("link_title")
    val link_title: String?,

    @SerializedName("link_url")
    val link_url: String?
)
