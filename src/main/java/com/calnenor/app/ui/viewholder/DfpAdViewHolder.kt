/*
 * Places the ad view carried by a DfpAd into the row. It re-adds the view only when it is not
 * already the row's first child.
 */
package com.calnenor.app.ui.viewholder

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.calnenor.app.data.component.DfpAd
import com.calnenor.app.databinding.RowDfpAdBinding
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.util.Assets

class DfpAdViewHolder(
    private val binding: RowDfpAdBinding,
    observer: ViewHolderObserver,
    assets: Assets
) : RenderingViewHolder<DfpAd>(binding.root, observer, assets) {

    override fun renderInternal(component: DfpAd?) {
        component ?: return
        // Nothing changes when the first child is already this ad view or when the component has
        // no ad view.
        if (
            (binding.root.getChildAt(0) !is AdManagerAdView || binding.root.getChildAt(0) != component.adView)
            && component.adView != null
        ) {
            binding.root.removeAllViews()
            (component.adView?.parent as? ViewGroup)?.removeView(component.adView)
            binding.root.addView(component.adView, 0)
            binding.root.visibility = View.VISIBLE
        }
    }
}
