/*
 * Source-only marker annotation holding the allowed ad size string constants.
 */
package com.calnenor.app.data.component

@Retention(AnnotationRetention.SOURCE)
annotation class AdSizeType {
    companion object {
        const val REGULAR = "regular"
        const val FLUID = "fluid"
    }
}
