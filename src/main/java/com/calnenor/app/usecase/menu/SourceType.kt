/*
 * Names the two allowed source kinds, native or web, as string constants checked by lint.
 */
package com.calnenor.app.usecase.menu

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@StringDef(
    SourceType.NATIVE,
    SourceType.WEB
)
@Retention(AnnotationRetention.SOURCE)
annotation class SourceType {
    companion object {
        const val NATIVE = "NATIVE"
        const val WEB = "WEB"
    }
}
