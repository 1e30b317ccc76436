/*
 * Holds a view for any BaseComponent and never renders into it, so the view keeps the state it was
 * inflated with.
 */
package com.calnenor.app.ui.viewholder

import android.view.View
import com.calnenor.app.data.component.BaseComponent
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.util.Assets

class PlaceholderViewHolder(
    containerView: View,
    observer: ViewHolderObserver,
    assets: Assets
) : RenderingViewHolder<BaseComponent>(containerView, observer, assets) {
    override fun renderInternal(component: BaseComponent?) {
        // Placeholder: nothing to render
    }

}
