/*
 * Defines the int view types for menu rows, used by both mapping methods of MenuViewHolderFactory.
 * @IntDef lets lint reject ints outside this set.
 */
package com.calnenor.app.usecase.menu

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@IntDef(
    MenuViewType.ROW_DEFAULT,
    MenuViewType.ROW_USER,
    MenuViewType.ROW_LABEL,
    MenuViewType.ROW_SETTINGS_MENU_ITEM,
    MenuViewType.ROW_CONTENT_MENU_ITEM,
    MenuViewType.ROW_APP_VERSION
)
@Retention(AnnotationRetention.SOURCE)
annotation class MenuViewType {
    companion object {
        /**
         * This is the type for any component without its own row.
         */
        const val ROW_DEFAULT = 0
        const val ROW_USER = 1
        const val ROW_LABEL = 2
        const val ROW_SETTINGS_MENU_ITEM = 3
        const val ROW_CONTENT_MENU_ITEM = 4
        const val ROW_APP_VERSION = 5
    }
}
