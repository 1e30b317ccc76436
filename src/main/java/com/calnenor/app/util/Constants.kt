/*
 * Holds app-wide compile-time constants: a widget refresh interval and intent action, shortcut
 * IDs, and an A/B cookie value.
 */
package com.calnenor.app.util

class Constants {

    companion object {
        const val UPDATE_INTERVAL = 1800000L // 30m
        const val REFRESH_INTENT_ACTION = "WIDGET_REFRESH"

        const val ID_FIELD_DEVELOPMENT_SHORTCUT = "field_development"
        const val ID_EXPLORATION_SHORTCUT = "exploration"
        const val ID_LNG_SHORTCUT = "lng"
        const val ID_FAVOURITES_SHORTCUT = "favourites"

        // A/B
        const val NEW_TEMPLATE_COOKIE = "DNMG_AB_CPP=B"
    }
}
