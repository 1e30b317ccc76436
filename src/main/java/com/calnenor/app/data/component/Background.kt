/*
 * Source-only annotation listing the teaser background strings, none and highlight.
 */
package com.calnenor.app.data.component

@Retention(AnnotationRetention.SOURCE)
annotation class Background {
    companion object {
        const val NONE = "none"
        const val HIGHLIGHT = "highlight"
    }
}
