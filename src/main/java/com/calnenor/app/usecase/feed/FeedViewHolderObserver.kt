package com.calnenor.app.usecase.feed

import com.calnenor.app.data.component.BaseComponent
import com.calnenor.app.data.component.SubscriptionComponent
import com.calnenor.app.usecase.ViewHolderObserver

import java.util.ArrayList

/**
 * [ViewHolderObserver] capable of providing interaction with components in the
 * feed and providing the user's [SubscriptionComponent].
 */
interface FeedViewHolderObserver : ViewHolderObserver {

    /**
     * List of the user's [SubscriptionComponent].
     */
    val subscriptions: ArrayList<SubscriptionComponent>

    /**
     * Notifies the view that an action has been performed on a [BaseComponent].
     */
    fun onItemClicked(selectedComponent: BaseComponent, sectionPosition: Int, position: Int, @ClickAction action: Int)
}
