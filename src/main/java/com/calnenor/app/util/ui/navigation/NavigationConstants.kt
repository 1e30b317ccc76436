/*
 * Shared key names for a URI, one article id and several article ids.
 */
package com.calnenor.app.util.ui.navigation

class NavigationConstants {
    companion object {
        const val KEY_URI = "uri"
        const val KEY_ARTICLE_ID = "articleId"
        const val KEY_ARTICLE_IDS = "articleIds"
    }
}
