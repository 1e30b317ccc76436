/*
 * Callbacks an adapter implements to accept item drags and swipes, and to say which positions
 * allow each.
 */
package com.calnenor.app.util.ui.recycler

interface ItemTouchHelperAdapter {

    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    fun onItemSwiped(position: Int, direction: Int)

    fun isDragPossible(position: Int): Boolean

    fun isSwipePossible(position: Int): Boolean
}
