/*
 * Turns a menu response into an ordered list of menu components, keeping the server's order and
 * dropping entries whose type is not recognised. The public extension walks the top-level entries
 * and hands each to the private type dispatcher, which builds a settings item, a content item or a
 * label. Content items take their nested entries along as sub-items, and settings items are the
 * only ones given an icon resource.
 */
package com.calnenor.app.data.converter

import com.calnenor.app.R
import com.calnenor.app.data.component.BaseComponent
import com.calnenor.app.data.component.ContentMenuItem
import com.calnenor.app.data.component.Label
import com.calnenor.app.data.component.SettingsMenuItem
import com.calnenor.app.data.component.SubContentMenuItem
import com.calnenor.app.data.rest.dao.MenuItemDao
import com.calnenor.app.data.rest.dao.MenuItemsDao

/**
 * A null receiver, a null component list and an empty list all produce an empty list rather than
 * null.
 */
fun MenuItemsDao?.fromDao(): ArrayList<BaseComponent> {
    val dao = this
    val list = arrayListOf<BaseComponent>()
    dao?.components?.let { components ->
        if (components.isNotEmpty()) {
            // Null entries and entries with an unrecognised type come back as null and are
            // skipped, so the result can be shorter than the input.
            components.forEach { fromDao(it)?.let { item -> list.add(item) } }
        }
    }
    return list
}

private fun fromDao(dao: MenuItemDao?): BaseComponent? {
    dao ?: return null
    // The match on type is exact and case-sensitive, so "label" or "Settings_Menu" fall into the
    // else branch and are dropped. A label with no title gets an empty string instead.
    return when (dao.type) {
        "SETTINGS_MENU" -> getSettingsMenu(dao)
        "CONTENT_MENU" -> getContentMenu(dao)
        "LABEL" -> Label(dao.title ?: "")
        else -> null
    }
}

/**
 * The raw icon key is mapped to a drawable through getIcon, and every other field is copied
 * unchanged.
 */
fun getSettingsMenu(dao: MenuItemDao): SettingsMenuItem {
    return SettingsMenuItem(
        title = dao.title,
        icon = getIcon(dao.icon),
        sourceType = dao.sourceType,
        sourceName = dao.sourceName,
        sourceUrl = dao.sourceUrl,
        eventName = dao.eventName,
        eventValue = dao.eventValue
    )
}

/**
 * No icon is set here. Nested entries are added after construction because the sub-menu list is
 * filled in place on the new item.
 */
fun getContentMenu(dao: MenuItemDao): ContentMenuItem {
    val contentMenuItem = ContentMenuItem(
        title = dao.title,
        sourceType = dao.sourceType,
        sourceName = dao.sourceName,
        sourceUrl = dao.sourceUrl,
        eventName = dao.eventName,
        eventValue = dao.eventValue
    )
    // Every nested entry becomes a SubContentMenuItem whatever its own type says, and only one
    // level of nesting is read.
    dao.subMenus?.let { subMenus ->
        if (subMenus.isNotEmpty()) subMenus.forEach {
            contentMenuItem.subMenus.add(getSubContentMenu(it))
        }
    }
    return contentMenuItem
}

fun getSubContentMenu(dao: MenuItemDao): SubContentMenuItem {
    return SubContentMenuItem(
        title = dao.title,
        sourceType = dao.sourceType,
        sourceName = dao.sourceName,
        sourceUrl = dao.sourceUrl,
        eventName = dao.eventName,
        eventValue = dao.eventValue
    )
}

/**
 * Returns null both for a null key and for any key outside the four listed. The "ic_settings" key
 * maps to the active variant of the settings drawable.
 */
private fun getIcon(icon: String?): Int? {
    icon?.let {
        return when (icon) {
            "ic_settings" -> R.drawable.ic_settings_active
            "ic_alert" -> R.drawable.ic_alert
            "ic_favourites" -> R.drawable.ic_favourites
            "ic_user" -> R.drawable.ic_user
            else -> null
        }
    }
    return null
}
