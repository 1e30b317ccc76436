/*
 * Source-only annotation whose companion holds the string identifiers for the kinds of feed
 * entries.
 */
package com.calnenor.app.usecase.feed

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class FeedType {

    companion object {
        const val INLINE_FEED = "inline_feed"
        const val ARTICLE_SUMMARY = "article_summary"
        const val JOB_SUMMARY = "job_summry"
        const val DFP_AD = "dfp_ad"
    }
}
