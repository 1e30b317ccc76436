/*
 * Gson-mapped node of a menu tree holding display fields, a source and an event. Its
 * "sub_components" array is parsed recursively into further MenuItemDao nodes. Every field is
 * nullable, so any key missing from the JSON leaves that field null.
 */
package com.calnenor.app.data.rest.dao

import com.google.gson.annotations.SerializedName

data class MenuItemDao(
    @SerializedName("title")
    val title: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("source_type")
    val sourceType: String?,
    @SerializedName("source_name")
    val sourceName: String?,
    @SerializedName("source_url")
    val sourceUrl: String?,
    @SerializedName("event_name")
    val eventName: String?,
    @SerializedName("event_value")
    val eventValue: String?,
    @SerializedName("sub_components")
    val subMenus: List<MenuItemDao>?
)
