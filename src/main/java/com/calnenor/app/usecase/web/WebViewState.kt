/*
 * Defines six integer page-load states, and an IntDef annotation whose source retention lets lint
 * restrict annotated values to these constants.
 */
package com.calnenor.app.usecase.web

import androidx.annotation.IntDef

@IntDef(
    WebViewState.LOADING,
    WebViewState.PAGE_COMMITTED,
    WebViewState.FINISHED,
    WebViewState.ERROR_GENERAL,
    WebViewState.ERROR_HTTP,
    WebViewState.ERROR_SSL
)
@Retention(AnnotationRetention.SOURCE)
annotation class WebViewState {

    companion object {
        const val LOADING = 0
        const val PAGE_COMMITTED = 1
        const val FINISHED = 2
        const val ERROR_GENERAL = 3
        const val ERROR_HTTP = 4
        const val ERROR_SSL = 5
    }
}
