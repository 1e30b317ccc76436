/*
 * Shared UI constants: click throttle and text debounce delays, snackbar and animation timings,
 * input length limits, time-difference thresholds, and link phrases.
 */
package com.calnenor.app.util.ui

class ViewConstants {
    companion object {
        const val IMAGE_SPAN_PLACEHOLDER = "#image#"
        const val VIEW_CLICK_THROTTLE_DEFAULT = 500L
        const val TEXT_CHANGE_DEBOUNCE = 500L
        /**
         * SnackbarUtils assigns these directly to Snackbar.duration, so they are milliseconds: 3 s
         * for short and 5 s for long.
         */
        const val SHORT_DURATION_SNACKBAR = 3000
        const val LONG_DURATION_SNACKBAR = 5000
        const val MIN_HANDLER_DELAY_TIME = 150L
        const val MIN_ANIMATION_TIME = 150L
        const val MID_ANIMATION_TIME = 250L

        const val MAX_NAME_LENGTH = 38
        const val MIN_PASSWORD_LENGTH = 8
        const val MAX_TIME_DIFF_MORE_INFORMATION = 24
        const val MAX_TIME_DIFF_NOTIFICATIONS_TOOLTIP = 7
        const val MAX_TIME_DIFF_ENABLE_NOTIFICATIONS_POPUP = 24

        const val TERMS_AND_CONDITION_LINK_TEXT = "terms and conditions"
        const val PRIVACY_POLICY_LINK_TEXT = "privacy policy"
        const val TURN_ON_NOTIFICATION_LINK_TEXT = "click here."
    }
}
