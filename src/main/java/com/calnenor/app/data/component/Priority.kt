/*
 * Collects six string constants under one annotation: four letter grades and two swipe section
 * kinds.
 */
package com.calnenor.app.data.component

import kotlin.annotation.AnnotationRetention

/**
 * With SOURCE retention the annotation does not reach compiled code, but its constants do.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class Priority {
    companion object {
        /**
         * The value holds a plus sign that the constant's name cannot.
         */
        const val A_PLUS = "A+"
        const val A = "A"
        const val B = "B"
        const val C = "C"
        const val FEATURE_SWIPE_SECTION = "FEATURE_SWIPE_SECTION"
        const val DEFAULT_SWIPE_SECTION = "DEFAULT_SWIPE_SECTION"
    }

}
