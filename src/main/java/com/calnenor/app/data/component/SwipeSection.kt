/*
 * Models a section of components with nullable paging counters defaulting to 0, an optional header
 * and loader, and a saved Parcelable state; it is itself a BaseComponent.
 */
package com.calnenor.app.data.component

import android.os.Parcelable
import com.calnenor.app.usecase.feed.SwipeSectionLoader

data class SwipeSection(
        var total: Int? = 0,
        var size: Int? = 0,
        var offset: Int? = 0,
        val identifier: String,
        val label: String?,
        val name: String?,
        val sectionType: String = "default",
        val requestType: String,
        var swipeSectionLoader: SwipeSectionLoader? = null,
        val components: ArrayList<BaseComponent> = arrayListOf(),
        var recyclerState: Parcelable? = null,
        var header: SwipeSectionHeader? = null
) :
        BaseComponent() {
    /**
     * Checks only the first item: true if it is either placeholder type, false for an empty list.
     */
    fun hasOnlyPlaceHolders() = components.isNotEmpty() &&
            (components.first() is DefaultHorizontalTeaserPlaceholder
                    || components.first() is JobHorizontalTeaserPlaceholder)
}
