/*
 * Article reference requiring only a url; other fields default to null.
 */
package com.calnenor.app.data.component

data class ArticleLookup(
    val url: String,
    val id: String? = null,
    val title: String? = null,
    val imageUrl: String? = null
)
