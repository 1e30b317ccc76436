/*
 * Limits String values annotated @Theme to Theme.DEFAULT through a source-retained lint
 * annotation.
 */
package com.calnenor.app.data.component

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention

@StringDef(Theme.DEFAULT)
@Retention(AnnotationRetention.SOURCE)
annotation class Theme {
    companion object {
        const val DEFAULT = "default"
    }
}
