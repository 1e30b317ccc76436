/*
 * Groups the string constants IMMEDIATE, DAILY and WEEKLY under one annotation.
 */
package com.calnenor.app.data.component

annotation class NotificationInterval {
    companion object {
        const val IMMEDIATE = "IMMEDIATE"
        const val DAILY = "DAILY"
        const val WEEKLY = "WEEKLY"
    }
}
