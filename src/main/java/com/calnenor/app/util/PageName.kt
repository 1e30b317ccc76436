/*
 * Lists page names as String constants and ties them to a source-only @StringDef annotation, so
 * lint can warn when a String marked @PageName gets another value.
 */
package com.calnenor.app.util

import androidx.annotation.StringDef
import com.calnenor.app.util.PageName.Companion.FAVOURITES
import com.calnenor.app.util.PageName.Companion.FRONT
import com.calnenor.app.util.PageName.Companion.LATEST_NEWS
import com.calnenor.app.util.PageName.Companion.MENU
import com.calnenor.app.util.PageName.Companion.SEARCH

/**
 * A new constant must also be added to this list, or lint will flag its uses.
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(value = [FRONT,
    LATEST_NEWS,
    SEARCH,
    MENU,
    FAVOURITES])
annotation class PageName {
    companion object {
        const val FRONT = "front"
        const val LATEST_NEWS = "latest_news"
        const val SEARCH = "search"
        const val MENU = "menu"
        const val FAVOURITES = "favourites"
    }

}
