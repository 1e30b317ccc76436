/*
 * Holds the tag search ids as lowercase String constants, with a source-only annotation that lets
 * lint restrict Strings marked @TagSearchId to these six values.
 */
package com.calnenor.app.util

import androidx.annotation.StringDef
import com.calnenor.app.util.TagSearchId.Companion.ENERGY_TRANSITION
import com.calnenor.app.util.TagSearchId.Companion.EXPLORATION
import com.calnenor.app.util.TagSearchId.Companion.FIELD_DEVELOPMENT
import com.calnenor.app.util.TagSearchId.Companion.FINANCE
import com.calnenor.app.util.TagSearchId.Companion.LNG
import com.calnenor.app.util.TagSearchId.Companion.OPINION

/**
 * The check exists only at build time, so ids read at runtime are not checked against this list.
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(value = [FINANCE,
    OPINION,
    EXPLORATION,
    ENERGY_TRANSITION,
    FIELD_DEVELOPMENT,
    LNG
])
annotation class TagSearchId {
    companion object {
        /**
         * Values use lowercase and underscores, so only an exact match such as "energy_transition"
         * fits.
         */
        const val FINANCE = "finance"
        const val OPINION = "opinion"
        const val EXPLORATION = "exploration"
        const val ENERGY_TRANSITION = "energy_transition"
        const val FIELD_DEVELOPMENT = "field_development"
        const val LNG = "lng"

    }

}
