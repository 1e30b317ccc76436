/*
 * Groups one feed's content in mutable lists (components, ad components, swipe section loaders,
 * filters), alongside nullable timestamp strings and total, offset and size counts.
 */
package com.calnenor.app.data.component

import com.calnenor.app.usecase.feed.SwipeSectionLoader

/**
 * Every list starts empty and every count starts at zero, so a feed built with no arguments has no
 * content.
 */
data class NewsFeed(
    var updated_at: String? = null,
    var lastClusterHeadDate: String? = null,
    val components: ArrayList<BaseComponent> = ArrayList(),
    val dfpAdComponents: ArrayList<DfpAd> = ArrayList(),
    val swipeSectionLoaders: ArrayList<SwipeSectionLoader> = ArrayList(),
    var total: Int? = 0,
    var offset: Int? = 0,
    var size: Int? = 0,
    val filters: ArrayList<BaseComponent> = arrayListOf()
)
