/*
 * Groups four string constants, including the combined PUSH_EMAIL, under one annotation's
 * companion.
 */
package com.calnenor.app.data.component

annotation class NotificationType {
    companion object {
        const val NO_ALERT = "NO_ALERT"
        const val EMAIL = "EMAIL"
        const val PUSH = "PUSH"
        const val PUSH_EMAIL = "PUSH_EMAIL"
    }
}
