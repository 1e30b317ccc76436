/*
 * Lists the string keys for each kind of menu entry, and @StringDef lets lint flag plain strings
 * that are not one of them.
 */
package com.calnenor.app.usecase.menu

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@StringDef(
    MenuType.CONTENT_MENU,
    MenuType.SUB_CONTENT_MENU,
    MenuType.SETTINGS_MENU,
    MenuType.USER,
    MenuType.LABEL,
    MenuType.APP_VERSION
)
/**
 * Source retention keeps this check at compile time only.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class MenuType {
    companion object {
        const val CONTENT_MENU = "CONTENT_MENU"
        const val SUB_CONTENT_MENU = "SUB_CONTENT_MENU"
        const val SETTINGS_MENU = "SETTINGS_MENU"
        const val USER = "USER"
        const val LABEL = "LABEL"
        const val APP_VERSION = "APP_VERSION"
    }
}
