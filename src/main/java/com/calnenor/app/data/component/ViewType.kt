/*
 * Defines the allowed view-type strings as a source-retained StringDef, so lint can flag a String
 * annotated @ViewType that is not one of the five constants.
 */
package com.calnenor.app.data.component

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention

@StringDef(ViewType.TAG, ViewType.DEFAULT, ViewType.LATEST_NEWS, ViewType.SECTION, ViewType.SEARCH)
@Retention(AnnotationRetention.SOURCE)
annotation class ViewType {
    companion object {
        const val TAG = "TAG"
        const val DEFAULT = "DEFAULT"
        const val LATEST_NEWS = "LATEST_NEWS"
        const val SECTION = "SECTION"
        const val SEARCH = "SEARCH"
    }
}
