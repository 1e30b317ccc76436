/*
 * Restricts Strings marked @TagSearchType, through lint only, to three search kinds: topic,
 * section and tag.
 */
package com.calnenor.app.util

import androidx.annotation.StringDef
import com.calnenor.app.util.TagSearchType.Companion.SECTION
import com.calnenor.app.util.TagSearchType.Companion.TAG
import com.calnenor.app.util.TagSearchType.Companion.TOPIC

@Retention(AnnotationRetention.SOURCE)
@StringDef(value = [TOPIC, SECTION, TAG])

annotation class TagSearchType {
    companion object {
        const val TOPIC = "topic"
        const val SECTION = "section"
        const val TAG = "tag"

    }
}
