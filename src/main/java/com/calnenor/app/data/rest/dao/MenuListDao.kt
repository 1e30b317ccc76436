/*
 * Root of the menu response: the "menu" object holding the components list.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class MenuListDao(
    @SerializedName("menu")
    val menuItems: MenuItemsDao?
)
