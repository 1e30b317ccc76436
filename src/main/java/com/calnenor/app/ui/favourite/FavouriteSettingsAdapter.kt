/*
 * Drives a RecyclerView from one of two lists held by the settings view model: the searched list
 * when isSearchedComponents is set, otherwise the full list. The adapter also serves as the
 * ViewHolderObserver handed to every holder it creates, so holders can look up components by
 * position. View types and holders both come from the view model's factory, keyed by component
 * class. Drag reordering runs through onItemMove, which applies neighbour swaps in the view model
 * and then reports one move to RecyclerView.
 */
package com.calnenor.app.ui.favourite

import android.net.Uri
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calnenor.app.data.component.BaseComponent
import com.calnenor.app.data.component.SubscriptionComponent
import com.calnenor.app.ui.viewholder.RenderingViewHolder
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.util.favoriteSettingsDialog
import com.calnenor.app.util.ui.recycler.ItemTouchHelperAdapter

class FavouriteSettingsAdapter(
    private val settingsVM: FavouriteSettingsViewModel,
    private val isSearchedComponents: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter, ViewHolderObserver {


    // region ViewHolderObserver
    override fun getComponent(position: Int): BaseComponent? {
        // Out-of-range positions give null rather than throwing; the factory maps null to its
        // unknown type and so to the default holder.
        return if(position >= 0 && position < itemCount){
            if(isSearchedComponents) settingsVM.searchedComponents[position]
            else settingsVM.components[position]
        }else{
            null
        }
    }

    /**
     * Follows itemCount, so it tracks the same list choice as the adapter.
     */
    override val componentCount: Int get() {
        return itemCount
    }
    //endregion

    // region RecyclerView.Adapter
    override fun getItemCount(): Int {
        return if(isSearchedComponents) settingsVM.searchedComponents.size else settingsVM.components.size
    }

    override fun getItemViewType(position: Int): Int {
        return settingsVM.viewHolderFactory.getViewTypeForDataClass(getComponent(position))
    }

    override val uri: Uri  get() = favoriteSettingsDialog()

    override fun isDragPossible(position: Int): Boolean {
        // check for valid position
        if (isSearchedComponents && (position < 0 || position >= settingsVM.searchedComponents.size))
            return false
        if (!isSearchedComponents && (position < 0 || position >= settingsVM.components.size))
            return false

        // it's a movable item
        val component = getComponent(position)
        // Dragging is refused while the search popup flag is true; a null flag counts as not
        // shown. Only subscription components with a subscription id can move.
        return (settingsVM.showSearchPopupLiveData.value != true && component is SubscriptionComponent && component.subscriptionId != null)
    }

    override fun isSwipePossible(position: Int): Boolean {
        // currently no items are swipeable
        return false
    }

    /**
     * The position is not passed on to render, and holders that don't implement
     * RenderingViewHolder are left as created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Call render for any view holder that conforms to the rendering protocol
        if (holder is RenderingViewHolder<*>) {
            holder.render()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The adapter passes itself as the observer, together with the list flag.
        return settingsVM.viewHolderFactory.getViewHolderForViewType(
            parent,
            viewType,
            this,
            settingsVM,
            isSearchedComponents
        )
    }
    //endregion

    // region ItemTouchHelperAdapter
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // verify positions of items being moved/swapped
        if (isDragPossible(fromPosition) && isDragPossible(toPosition)) {
            // Moving 2 to 5 swaps (2,3), (3,4), (4,5), carrying the item down one step at a time.
            // Moving 5 to 2 swaps (5,4), (4,3), (3,2). Only the two end positions are checked by
            // isDragPossible.
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    settingsVM.onItemSwap(i, i + 1)
                }
            } else if (toPosition + 1 <= fromPosition) {
                for (i in fromPosition downTo (toPosition + 1)) {
                    settingsVM.onItemSwap(i, i - 1)
                }
            }

            // Equal positions do no swaps, but this is still called and true is returned.
            notifyItemMoved(fromPosition, toPosition)

            return true
        }

        // Neither list is touched when either end cannot be dragged.
        return false
    }

    override fun onItemSwiped(position: Int, direction: Int) {
        // do nothing
    }
    //endregion
}
