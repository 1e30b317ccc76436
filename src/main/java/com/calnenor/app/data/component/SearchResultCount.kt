/*
 * Wraps the search result count, kept as a String rather than a number.
 */
package com.calnenor.app.data.component

data class SearchResultCount(
    val searchResultCount: String
) : BaseComponent()
