package com.calnenor.app.data.rest.dao

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * This is the definition of the typedef used for the app event values
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class AppEventValue {
    /**
     * Event values are plain strings, and these two are the only ones defined here.
     */
    companion object {
        const val APP_EVENT_YES = "YES"
        const val APP_EVENT_NO = "NO"
    }
}
