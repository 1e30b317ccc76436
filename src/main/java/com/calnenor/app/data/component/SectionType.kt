/*
 * Groups the section type strings; the annotation exists only in source.
 */
package com.calnenor.app.data.component

@Retention(AnnotationRetention.SOURCE)
annotation class SectionType {

    companion object {
        const val DEFAULT = "default"
        const val JOB = "job"
    }
}
