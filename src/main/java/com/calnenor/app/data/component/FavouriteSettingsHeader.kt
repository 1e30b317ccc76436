/*
 * Header component holding a required, non-null search hint string.
 */
package com.calnenor.app.data.component

data class FavouriteSettingsHeader(
    val searchHint: String,
) : BaseComponent()
