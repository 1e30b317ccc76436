/*
 * Collects six lowercase request kind strings, from section to job, under one annotation.
 */
package com.calnenor.app.data.component

import kotlin.annotation.AnnotationRetention

/**
 * With SOURCE retention the annotation does not reach compiled code, but its constants do.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class RequestType {
    companion object {
        const val SECTION = "section"
        const val TOPIC = "topic"
        const val TAG = "tag"
        const val CATEGORY = "category"
        const val AUTHOR = "author"
        const val JOB = "job"
    }

}
