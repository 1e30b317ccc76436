/*
 * Turns a snap RecyclerView backed by a FeedAdapter into a looping, self-advancing carousel. Each
 * scroll state change cancels auto-scroll and posts the runnable again. rearrangeEdgeItems then
 * moves a component between the two list ends when an edge is visible, and restarts auto-scroll
 * only if the last state was idle. Auto-scroll is an interval ticking on the main thread.
 * computeSwipePosition and scrollToSwipePosition have the shapes of its map and subscribe steps: a
 * tick becomes a target position, and a position becomes a smooth scroll.
 */
package com.calnenor.app.util.ui.recycler

import app.dispatch.RunnableDispatcher
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ConsumerDispatcher
import app.dispatch.FunctionDispatcher
import com.github.rubensousa.gravitysnaphelper.GravitySnapRecyclerView
import com.calnenor.app.ui.feed.FeedAdapter
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class JobCarouselLayoutManager @JvmOverloads constructor(
    private val recyclerView: GravitySnapRecyclerView,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : WrapContentLinearLayoutManager(recyclerView.context, orientation, reverseLayout) {

    // Moves the edge items around so the carousel appears endless, then resumes auto scrolling when idle.
    private val runnable = RunnableDispatcher(this, 0)

    /**
     * Null until the first startAutoScroll; a value that is not disposed means the interval is
     * still running.
     */
    private var disposable: Disposable? = null

    private var lastScrollState = RecyclerView.SCROLL_STATE_IDLE

    /**
     * Any change, including the user starting a drag, stops auto-scroll; the runnable posted again
     * sees the new state, so scrolling resumes only after the list settles back to idle.
     */
    override fun onScrollStateChanged(state: Int) {
        lastScrollState = state
        dispose()
        recyclerView.post(runnable)
    }

    fun dispose() {
        recyclerView.removeCallbacks(runnable)
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
    }

    fun startAutoScroll() {
        // The guard keeps a single running interval; the first tick comes after 1.5 s and then one
        // every 3 s, delivered on the main thread because each tick drives the RecyclerView.
        if (disposable?.isDisposed == false) return
        disposable = Flowable.interval(1500, 3000, TimeUnit.MILLISECONDS)
            .take(Long.MAX_VALUE / 2)
            .observeOn(AndroidSchedulers.mainThread())
            .map(FunctionDispatcher(this, 0))
            .subscribe(ConsumerDispatcher(this, 0))
    }

    /**
     * Example: components [A,B,C,D,E] with position 0 visible become [E,A,B,C,D], so there is
     * again an item before the first one; a null component leaves the list unchanged.
     */
    private fun handleJobFirstPositionItem() {
        if (recyclerView.adapter !is FeedAdapter) return
        val adapter = recyclerView.adapter as FeedAdapter
        if (findFirstVisibleItemPosition() == 0) {
            val item = adapter.getComponent(adapter.itemCount - 1) ?: return
            adapter.feedView.components.removeAt(adapter.itemCount - 1)
            adapter.notifyItemRemoved(adapter.itemCount)
            adapter.feedView.components.add(0, item)
            adapter.notifyItemInserted(0)
        }
    }

    /**
     * Mirror case: [A,B,C,D,E] with the last item visible become [B,C,D,E,A].
     */
    private fun handleJobLastPositionItem() {
        if (recyclerView.adapter !is FeedAdapter) return
        val adapter = recyclerView.adapter as FeedAdapter
        if (findLastVisibleItemPosition() == adapter.itemCount - 1) {
            val item = adapter.getComponent(0) ?: return
            adapter.feedView.components.removeAt(0)
            adapter.notifyItemRemoved(0)
            adapter.feedView.components.add(item)
            adapter.notifyItemInserted(adapter.itemCount - 1)
        }
    }

    companion object {
        @JvmStatic
        fun rearrangeEdgeItems(manager: JobCarouselLayoutManager): Unit = with(manager) {
            handleJobFirstPositionItem()
            handleJobLastPositionItem()
            if (lastScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                startAutoScroll()
            }
        }

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun computeSwipePosition(manager: JobCarouselLayoutManager, tick: Long): Int = with(manager) {
            // The tick is ignored; with first visible item 2 the target is 3, and -1 means there
            // is no FeedAdapter or no visible item.
            if (recyclerView.adapter !is FeedAdapter) -1
            else {
                val position = findFirstVisibleItemPosition()
                if (position >= 0 && position < (recyclerView.adapter as FeedAdapter).itemCount) {
                    position + 1
                } else {
                    -1
                }
            }
        }

        @JvmStatic
        fun scrollToSwipePosition(manager: JobCarouselLayoutManager, swipePosition: Int): Unit = with(manager) {
            // Negative positions from computeSwipePosition are skipped, so no scroll starts.
            if (swipePosition >= 0) {
                recyclerView.smoothScrollToPosition(swipePosition)
            }
        }
    }
}
