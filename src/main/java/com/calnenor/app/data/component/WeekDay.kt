/*
 * Lists the seven weekday names as a StringDef for lint checks on String values annotated
 * @WeekDay.
 */
package com.calnenor.app.data.component

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention

@StringDef(
        WeekDay.MONDAY,
        WeekDay.TUESDAY,
        WeekDay.WEDNESDAY,
        WeekDay.THURSDAY,
        WeekDay.FRIDAY,
        WeekDay.SATURDAY,
        WeekDay.SUNDAY
)
/**
 * Unlike Theme and ViewType, retention is RUNTIME, so the annotation stays readable by reflection
 * while the app runs.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class WeekDay {
    companion object {
        const val MONDAY = "MONDAY"
        const val TUESDAY = "TUESDAY"
        const val WEDNESDAY = "WEDNESDAY"
        const val THURSDAY = "THURSDAY"
        const val FRIDAY = "FRIDAY"
        const val SATURDAY = "SATURDAY"
        const val SUNDAY = "SUNDAY"
    }
}
