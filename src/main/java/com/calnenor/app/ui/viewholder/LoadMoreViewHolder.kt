/*
 * Sizes and pads the load-more row by orientation. VERTICAL fills the width and gets 12dp top and
 * 18dp bottom padding. Anything else, including a null component, wraps the width, fills the
 * height and gets 12dp side padding.
 */
package com.calnenor.app.ui.viewholder

import android.view.ViewGroup
import android.widget.LinearLayout
import com.calnenor.app.data.component.LoadMore
import com.calnenor.app.databinding.ItemLoadMoreBinding
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.util.Assets

class LoadMoreViewHolder(
    private val binding: ItemLoadMoreBinding,
    observer: ViewHolderObserver,
    assets: Assets
) : RenderingViewHolder<LoadMore>(binding.root, observer, assets) {

    override fun renderInternal(component: LoadMore?) {
        binding.root.apply {
            // A null component and every orientation other than VERTICAL take the else branch. For
            // example, HORIZONTAL gets 12dp of start and end padding and none above or below.
            if (component?.orientation == LinearLayout.VERTICAL) {
                setPadding(0, assets.dimens.dp12, 0, assets.dimens.dp18)
            } else {
                setPadding(assets.dimens.dp12, 0, assets.dimens.dp12, 0)
            }

            layoutParams.width = if(component?.orientation == LinearLayout.VERTICAL) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = if(component?.orientation == LinearLayout.VERTICAL) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        }
    }
}
