/*
 * A source-retained annotation, dropped at compile time, whose companion holds string keys for
 * three settings dialogs.
 */
package com.calnenor.app.util

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class DialogName {
    companion object {
        const val NOTIFICATION_SETTINGS = "notification_settings"
        const val FAVOURITE_SETTINGS = "favourite_settings"
        const val MENU_SETTINGS = "menu_settings"
    }
}
