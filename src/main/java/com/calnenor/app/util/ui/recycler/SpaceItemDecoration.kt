/*
 * Adds spacing between RecyclerView items along one orientation and adjusts the bottom padding of
 * ad and job carousel rows. getItemOffsets picks the horizontal or vertical rule for each child;
 * any other orientation value leaves the offsets untouched. The vertical rule records positions
 * around label rows in a list that only clearExcludedViewIndexes empties, so stale positions stay
 * excluded until it is called.
 */
package com.calnenor.app.util.ui.recycler

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calnenor.app.R

class SpaceItemDecoration(
    private val space: Int,
    private val orientation: Int,
    private var excludeFirstEdgeVIew: Boolean = true,
    private var excludeLastEdgeVIew: Boolean = true,
    private val spaceToLeft: Boolean = true
) : RecyclerView.ItemDecoration() {

    /**
     * Adapter positions that get no top space; the list may hold duplicates, since each offsets
     * pass for a label adds its positions again.
     */
    private val excludedViewIndexes = mutableListOf<Int>()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when (orientation) {
            RecyclerView.HORIZONTAL -> setHorizontalSpace(outRect, parent, view)
            RecyclerView.VERTICAL -> setVerticalSpace(outRect, parent, view)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()

        for (i in 0 until parent.childCount) {
            val currentChild = parent.getChildAt(i)
            var nextChild: View? = null
            if ((i + 1) < parent.childCount)
                nextChild = parent.getChildAt(i + 1)

            // Nothing is drawn here; the padding of these rows is set again on every draw pass,
            // based on the child that follows each one on screen.
            if ((currentChild.id == R.id.layoutAdContainer || currentChild.id == R.id.layoutJobCarousel)) {
                val r: Resources = currentChild.resources
                val paddingBottom = getBottomPaddingAccordingNextChild(r, nextChild)
                currentChild.setPadding(
                    currentChild.paddingStart, currentChild.paddingTop, currentChild.paddingEnd,
                    paddingBottom
                )
            }
        }

        canvas.restore()
    }

    private fun setHorizontalSpace(outRect: Rect, parent: RecyclerView, view: View) {
        val itemCount = parent.adapter?.itemCount?.minus(1) ?: -1
        val position = parent.getChildAdapterPosition(view)

        // itemCount here is the last index. Example: with spaceToLeft false, both edges excluded
        // and three items, positions 0 and 1 get right space only and position 2 gets none.
        val leftSpace = if ((spaceToLeft && (position != 0 || !excludeFirstEdgeVIew)) ||
            (!spaceToLeft && position == 0 && !excludeFirstEdgeVIew)) space else 0
        val rightSpace = if ((spaceToLeft && position == itemCount && !excludeLastEdgeVIew) ||
            (!spaceToLeft && (position != itemCount || !excludeLastEdgeVIew))) space else 0

        outRect.left = leftSpace
        outRect.right = rightSpace
        outRect.top = 0
        outRect.bottom = 0
    }

    private fun setVerticalSpace(outRect: Rect, parent: RecyclerView, view: View) {
        val itemCount = parent.adapter?.itemCount?.minus(1) ?: -1
        val position = parent.getChildAdapterPosition(view)

        val containsView = view.id == R.id.layoutLoadMore || view.id == R.id.tvLabel
        // A label at position 4 also removes the top space from position 5, unless the label is
        // the last item.
        if (view.id == R.id.tvLabel) {
            excludedViewIndexes.add(position)
            if (position < itemCount)
                excludedViewIndexes.add(position + 1)
        }

        val topSpace = if (!(position == 0 && excludeFirstEdgeVIew) && !containsView && !excludedViewIndexes.contains(position)) space else 0
        // Bottom space only ever goes below the last item, and only when that edge is not
        // excluded.
        val bottomSpace = if (position == itemCount && !excludeLastEdgeVIew) space else 0

        outRect.left = 0
        outRect.right = 0
        outRect.top = topSpace
        outRect.bottom = bottomSpace
    }

    private fun getBottomPaddingAccordingNextChild(
        r: Resources,
        nextChild: View?
    ): Int {
        // The last attached child has no next child and so always gets dp10.
        return if (nextChild != null && (nextChild.id == R.id.layoutAdContainer || nextChild.id == R.id.layoutJobCarousel))
            r.getDimensionPixelOffset(R.dimen.dp2)
        else
            r.getDimensionPixelOffset(R.dimen.dp10)
    }

    internal fun clearExcludedViewIndexes() {
        excludedViewIndexes.clear()
    }
}
