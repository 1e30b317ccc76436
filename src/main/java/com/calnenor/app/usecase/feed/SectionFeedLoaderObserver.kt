/*
 * Callback contract for a loader of sections of type T, reporting loads, load-more starts and
 * inserted ranges, placeholders, failures, instance-state events and full refreshes.
 */
package com.calnenor.app.usecase.feed

import com.calnenor.app.data.component.BaseComponent

interface SectionFeedLoaderObserver<T : BaseComponent> {

    fun onSectionLoadSuccess(section: T)

    fun onSectionLoadMoreSuccess(section: T, startPosition: Int, itemCount: Int)

    fun onSectionLoadMoreStarted(section: T)

    fun onPlaceholderLoaded(section: T)

    fun onLoadFailed(e: java.lang.Exception, section: T, type: Int)

    fun onSavedInstanceState()

    fun onRestoreInstanceState()

    fun notifyDataSetChanged()
}
