/*
 * Wraps the JSON "components" array as the top-level list of menu item nodes.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class MenuItemsDao(
    @SerializedName("components")
    val components: List<MenuItemDao>?
)
