package com.calnenor.app.usecase.feed

import android.net.Uri

import com.calnenor.app.data.component.BaseComponent
import com.calnenor.app.data.component.DfpAd
import com.calnenor.app.data.component.SubscriptionComponent

import java.util.ArrayList

/**
 * Contains definitions for Views that are able to send click actions from
 * feed components.
 */
interface FeedView {

    /**
     * Address of the content shown in this view, if any.
     */
    val uri: Uri?

    /**
     * List of the [BaseComponent] being used in this view.
     */
    val components: ArrayList<BaseComponent>

    /**
     * List of the user's [SubscriptionComponent].
     */
    val subscriptions: ArrayList<SubscriptionComponent>

    /**
     * List of the [DfpAd] components.
     */
    val dfpAdComponents: ArrayList<DfpAd>

    /**
     * [FeedViewHolderFactory] used for generating view holders.
     */
    val feedViewHolderFactory: FeedViewHolderFactory

    /**
     * Notifies the view that an action has been performed on a [BaseComponent].
     */
    fun onItemClicked(selectedComponent: BaseComponent, sectionPosition: Int, position: Int, @ClickAction action: Int)
}
