/*
 * Plain holder for a section header's title, link title and link URL, all nullable.
 */
package com.calnenor.app.data.component

data class SwipeSectionHeader(
        val title: String?,
        val linkTitle: String?,
        val link_url: String?
)
