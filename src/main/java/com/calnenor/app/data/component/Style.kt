package com.calnenor.app.data.component

import androidx.annotation.StringDef

/**
 * Annotation definition for standard style names.
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(
    Style.DEFAULT
)
/**
 * Lint only accepts the listed constants here; the annotation is dropped after compiling.
 */
annotation class Style {
    companion object {
        /**
         * DEFAULT.
         */
        const val DEFAULT: String = "default"
    }
}
