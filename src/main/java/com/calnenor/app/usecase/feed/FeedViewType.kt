/*
 * Source-only annotation whose companion lists the integer view types that FeedViewHolderFactory
 * returns from getViewTypeForDataClass and accepts in getViewHolderForViewType.
 */
package com.calnenor.app.usecase.feed

import kotlin.annotation.AnnotationRetention

/**
 * [Int] values for the view types available on [FeedViewHolderFactory].
 *
 * A view type is the value returned on the [RecyclerView.Adapter.getItemViewType] method.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class FeedViewType {

    /**
     * The values run from 0 to 17 with no gaps or repeats; ROW_DEFAULT (0) is also the fallback in
     * both factory methods, so a new type needs its own unused number and a branch in each method.
     */
    companion object {
        const val ROW_DEFAULT = 0
        const val ROW_A_PLUS_PRIORITY_TEASER = 1
        const val ROW_A_PRIORITY_TEASER = 2
        const val ROW_B_PRIORITY_TEASER = 3
        const val ROW_C_PRIORITY_TEASER = 4
        const val ROW_DEFAULT_SWIPE_SECTION = 5
        const val COLUMN_DEFAULT_SWIPE_SECTION_TEASER = 6
        const val COLUMN_DEFAULT_SWIPE_SECTION_PLACEHOLDER = 7
        const val ROW_JOB_SWIPE_SECTION = 8
        const val COLUMN_JOB_SWIPE_SECTION_TEASER = 9
        const val COLUMN_JOB_SWIPE_SECTION_PLACEHOLDER = 10
        const val ROW_DFP_AD = 11
        const val ITEM_LOAD_MORE = 12
        const val ROW_LABEL = 13
        const val ROW_LATEST_NEWS_TEASER = 14
        const val ROW_LATEST_NEWS_TEASER_PLACEHOLDER = 15
        const val ROW_SECTION_HEADER = 16
        const val ROW_SEARCH_RESULT_COUNT = 17
    }
}
