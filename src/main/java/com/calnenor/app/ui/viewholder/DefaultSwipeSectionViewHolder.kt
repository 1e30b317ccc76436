/*
 * Shows a swipe section by handing rendering and attach/detach events to a
 * DefaultSwipeSectionPart. That part is built once per holder from the same binding, observer,
 * assets and factory. The holder keeps no state of its own.
 */
package com.calnenor.app.ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.calnenor.app.data.component.SwipeSection
import com.calnenor.app.databinding.RowDefaultSwipeSectionBinding
import com.calnenor.app.ui.part.DefaultSwipeSectionPart
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.usecase.feed.FeedViewHolderFactory
import com.calnenor.app.util.Assets

class DefaultSwipeSectionViewHolder(
    binding: RowDefaultSwipeSectionBinding,
    observer: ViewHolderObserver,
    assets: Assets,
    viewHolderFactory: FeedViewHolderFactory
) : RenderingViewHolder<SwipeSection>(binding.root, observer, assets) {

    private val part = DefaultSwipeSectionPart(
        binding = binding,
        viewHolderObserver = observer,
        assets = assets,
        viewHolderFactory = viewHolderFactory
    )

    override fun renderInternal(component: SwipeSection?) {
        // A holder without an adapter position (NO_POSITION) or with no component renders nothing,
        // because part.render needs a real position.
        if (adapterPosition != RecyclerView.NO_POSITION && component != null) {
            part.render(component, adapterPosition)
        }
    }

    /**
     * Attach and detach events go straight to the part.
     */
    override fun onViewAttached() {
        part.onAttach()
    }

    override fun onViewDetached() {
        part.onDetach()
    }
}
