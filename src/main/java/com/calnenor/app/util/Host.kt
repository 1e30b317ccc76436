/*
 * Defines a fixed set of host strings as compile-time constants, plus a source-only annotation
 * that lets Android lint warn when a String marked @Host gets a value outside that set.
 */
package com.calnenor.app.util

import androidx.annotation.StringDef
import com.calnenor.app.util.Host.Companion.APP_LINK
import com.calnenor.app.util.Host.Companion.ARTICLE
import com.calnenor.app.util.Host.Companion.ARTICLES
import com.calnenor.app.util.Host.Companion.AUTHOR
import com.calnenor.app.util.Host.Companion.DIALOG
import com.calnenor.app.util.Host.Companion.EPAPER
import com.calnenor.app.util.Host.Companion.OPEN_UPSTREAMNEWS_APP
import com.calnenor.app.util.Host.Companion.PAGE
import com.calnenor.app.util.Host.Companion.TAG_SEARCH

/**
 * SOURCE retention keeps the annotation out of compiled classes, so the check runs only in lint at
 * build time and any String still passes at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(value = [PAGE,
    ARTICLE,
    ARTICLES,
    EPAPER,
    DIALOG,
    APP_LINK,
    OPEN_UPSTREAMNEWS_APP,
    TAG_SEARCH,
    AUTHOR])
annotation class Host {
    companion object {
        const val PAGE = "page"

        const val ARTICLE = "article"
        const val ARTICLES = "articles"
        const val EPAPER = "epaper"
        const val DIALOG = "dialog"

        /**
         * Unlike the single-word values above, these two are dotted domain-style names, so
         * comparisons must match the whole string.
         */
        const val APP_LINK = "www.calnenor.com"
        const val OPEN_UPSTREAMNEWS_APP = "open.upstream.app"

        const val TAG_SEARCH = "tag_search"
        const val AUTHOR = "author"
    }

}
