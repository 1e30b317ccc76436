package com.calnenor.app.usecase.feed

import kotlin.annotation.AnnotationRetention

/**
 * Actions to be performed from the [FeedView] when an item is clicked.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ClickAction {

    /**
     * These values are passed as the action argument of onItemClicked. SOURCE retention means
     * nothing checks them at runtime.
     */
    companion object {
        const val SELECTED = 1
        const val TAG = 2
        const val BOOKMARK = 3
        const val ADD_FAVOURITES = 4
        const val CHANGE_FAVOURITES = 5
        const val REMOVE_FAVOURITES = 6
        const val CONTACT = 7
        const val SHOW_ALL_JOBS = 8
    }
}
