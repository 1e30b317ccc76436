/*
 * A source-retained annotation whose companion holds the three Int label type constants, 0 to 2.
 */
package com.calnenor.app.data.component

@Retention(AnnotationRetention.SOURCE)
annotation class LabelType {
    companion object {
        const val DEFAULT = 0
        const val MENU = 1
        const val FAVOURITES = 2
    }
}
