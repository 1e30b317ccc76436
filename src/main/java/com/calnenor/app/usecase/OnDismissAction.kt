/*
 * Int codes for dialog dismissal outcomes; SOURCE retention keeps the annotation out of compiled
 * classes, so it only marks values.
 */
package com.calnenor.app.usecase

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class OnDismissAction {

    @Suppress("unused")
    companion object {
        const val NONE = 0
        const val ACTION_POSITIVE1 = 1
        const val ACTION_POSITIVE2 = 2
        const val ACTION_NEGATIVE = 3
        const val SHOW_NOTIFICATION_SETTINGS = 4
        const val SHOW_FAVOURITE_SETTINGS = 5
        const val BOTTOM_NAVIGATION_CHANGED = 6
    }
}
