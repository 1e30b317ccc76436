/*
 * ItemTouchHelper asks getMovementFlags for each row it touches. The adapter answers per position
 * whether vertical drag, horizontal swipe, both or neither are allowed. Moves and swipes are then
 * passed back to the adapter by binding adapter position.
 */
package com.calnenor.app.util.ui.recycler

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Long-press drag up and down to reorder, and swipe to either side, each allowed per position by
 * the adapter's isDragPossible and isSwipePossible.
 */
class SimpleItemTouchHelperCallback(
    private val adapter: ItemTouchHelperAdapter
) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = true

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // This can be RecyclerView.NO_POSITION for a holder that is not bound, and it is passed on
        // to the adapter as it is.
        val position = viewHolder.bindingAdapterPosition
        val dragFlags = if (adapter.isDragPossible(position)) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
        val swipeFlags = if (adapter.isSwipePossible(position)) ItemTouchHelper.START or ItemTouchHelper.END else 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = adapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Because the swipe flags are START and END, direction comes back relative, as START or
        // END.
        adapter.onItemSwiped(viewHolder.bindingAdapterPosition, direction)
    }
}
