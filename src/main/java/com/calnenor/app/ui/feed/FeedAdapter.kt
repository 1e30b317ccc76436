/*
 * Adapts the feed screen's component list for a RecyclerView. It reads feedView.components
 * directly, so the adapter and the FeedView share that list. View types and holders come from the
 * FeedView's holder factory, and the adapter passes itself to each holder as the observer. Holders
 * then read components, the uri and subscriptions through it and report clicks, which are
 * forwarded to feedView. Binding and attach or detach events are only forwarded to holders that
 * render themselves. refreshAdComponents later splices ads into the shared list and notifies each
 * insertion.
 */
package com.calnenor.app.ui.feed

import android.net.Uri
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.calnenor.app.data.component.BaseComponent
import com.calnenor.app.data.component.DfpAd
import com.calnenor.app.data.component.SubscriptionComponent
import com.calnenor.app.ui.viewholder.RenderingViewHolder
import com.calnenor.app.usecase.feed.FeedView
import com.calnenor.app.usecase.feed.FeedViewHolderObserver

class FeedAdapter(var feedView: FeedView) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), FeedViewHolderObserver {

    /**
     * Set between attach and detach only; while it is null, refreshAdComponents cannot invalidate
     * item decorations.
     */
    private var recyclerView: RecyclerView? = null


    /**
     * Counts the DfpAd items already in the first min(maxIndex, size) positions. For example, with
     * maxIndex 5 and ads at positions 1 and 3 the result is 2. A null or negative maxIndex gives
     * 0.
     */
    private fun getIndexIncrementer(maxIndex: Int?): Int {
        var indexIncrementer = 0
        if (maxIndex != null && maxIndex >= 0) {
            val count = Math.min(maxIndex, feedView.components.size)
            for (i in 0 until count) {
                if (getComponent(i) is DfpAd) {
                    indexIncrementer++
                }
            }
        }
        return indexIncrementer
    }

    /**
     * Out-of-range positions give null rather than throwing, and getItemViewType hands that null
     * straight to the factory.
     */
    override fun getComponent(position: Int): BaseComponent? {
        return if (position >= 0 && position < feedView.components.size) feedView.components[position] else null
    }

    override val componentCount: Int get() {
        return itemCount
    }

    override fun getItemCount(): Int {
        return feedView.components.size
    }

    override fun getItemViewType(position: Int): Int {
        return feedView.feedViewHolderFactory.getViewTypeForDataClass(getComponent(position))
    }

    override val uri: Uri? get() {
        return feedView.uri
    }

    override val subscriptions: ArrayList<SubscriptionComponent> get() {
        return feedView.subscriptions
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * The position is not used here; only RenderingViewHolder instances are told to render, and
     * other holders are left as created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RenderingViewHolder<*>) {
            holder.render()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return feedView.feedViewHolderFactory.getViewHolderForViewType(parent, viewType, this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onItemClicked(selectedComponent: BaseComponent, sectionPosition: Int, position: Int, action: Int) {
        feedView.onItemClicked(selectedComponent, sectionPosition, position, action)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is RenderingViewHolder<*>) {
            holder.onViewAttached()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is RenderingViewHolder<*>) {
            holder.onViewDetached()
        }
    }

    /**
     * Ads are handled in the order of feedView.dfpAdComponents, and each insert shifts later
     * positions. Because of that, an ad placed earlier is counted by getIndexIncrementer for the
     * ads that follow it.
     */
    fun refreshAdComponents(dfpAdMap: HashMap<DfpAd, AdManagerAdView?>) {
        // check the dfpAdComponents collection of the feedView and insert the ads from the map if we have them and they have positions
        var itemChanged = false
        for (dfpAd in feedView.dfpAdComponents) {
            // if these conditions aren't met, no ad should display
            if (dfpAd.minInsertIndex != null
                && dfpAd.maxInsertIndex != null
                && dfpAdMap[dfpAd] != null) {

                // The ad view is assigned before the index check, so an ad skipped below still
                // keeps its view.
                dfpAd.adView = dfpAdMap[dfpAd]
                // For example, minInsertIndex 4 with two ads already within maxInsertIndex gives
                // position 6.
                val effectiveIndex: Int = dfpAd.minInsertIndex!! + getIndexIncrementer(dfpAd.maxInsertIndex)
                // An index equal to the size appends at the end; only a larger index skips the ad.
                if (effectiveIndex > feedView.components.size) continue
                feedView.components.add(effectiveIndex, dfpAd)
                itemChanged = true
                notifyItemInserted(effectiveIndex)
            }
        }

        if (itemChanged) {
            // Runs once after all inserts rather than once per ad.
            recyclerView?.invalidateItemDecorations()
        }
    }
}
