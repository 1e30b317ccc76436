/*
 * Scroll listener that asks a subclass for the next page when the list is scrolled forward to its
 * end. Subclasses supply loadMoreItems and isLoading. The caller must keep pageSize, totalItems
 * and pageOffset current, because they decide when the last page is reached.
 */
package com.calnenor.app.util.ui.recycler

import app.dispatch.RunnableDispatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class PaginationListener : RecyclerView.OnScrollListener() {

    abstract fun loadMoreItems()
    abstract val isLoading: Boolean

    var pageIndex = 0
    var pageSize = 0
    var totalItems = 0
    var pageOffset = 0

    /**
     * Example: totalItems 45, pageOffset 40 and pageSize 10 give 45 <= 50, so no further loads
     * happen.
     */
    private val isLastPage: Boolean
        get() = totalItems <= pageOffset + pageSize

    private val loadMoreRunnable = RunnableDispatcher(this, 1)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val manager = recyclerView.layoutManager
        if (isLoading || isLastPage || manager !is LinearLayoutManager)
            return

        // Proceeds only on a forward scroll, meaning dy > 0 or dx > 0 on the axis that can scroll.
        if (!(manager.canScrollVertically() && dy <= 0) && !(manager.canScrollHorizontally() && dx <= 0)) {
            val visibleItemCount = manager.childCount
            val totalItemCount = manager.itemCount
            val firstVisibleItem = manager.findFirstVisibleItemPosition()
            if (firstVisibleItem >= 0 && pageSize > 0 && totalItemCount >= pageSize) {
                // With 5 visible items starting at position 15 of 20, 5 + 15 >= 20 triggers a
                // load; removing the runnable before posting it keeps only one load pending.
                if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                    recyclerView.removeCallbacks(loadMoreRunnable)
                    recyclerView.post(loadMoreRunnable)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun triggerLoadMore(listener: PaginationListener) {
            listener.loadMoreItems()
        }
    }
}
