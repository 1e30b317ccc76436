/*
 * Three states: a search bar, a search bar with filter, or gone.
 */
package com.calnenor.app.util.ui.navigation

enum class ContentViewState {
    SEARCH_BAR,
    SEARCH_BAR_WITH_FILTER,
    GONE
}
