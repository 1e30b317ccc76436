/*
 * Renders a section header with a title, description, subscribe label and contact label from a
 * SectionHeader, and sends taps to a FeedViewHolderObserver. Whether the user follows the section
 * is worked out from the observer's subscriptions using the alertInfo identifier, type and
 * sub_type. That check runs both at render time, to pick the icon and text, and at click time, to
 * pick the action. With any other observer type, taps do nothing and the header shows as not
 * followed. Each text view is hidden when its source value is null or empty.
 */
package com.calnenor.app.ui.viewholder

import android.view.View
import com.calnenor.app.R
import com.calnenor.app.data.component.SectionHeader
import com.calnenor.app.databinding.RowSectionHeaderBinding
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.usecase.feed.ClickAction
import com.calnenor.app.usecase.feed.FeedViewHolderObserver
import com.calnenor.app.util.Assets
import com.calnenor.app.util.isAuthor
import com.calnenor.app.util.isFollowing
import com.calnenor.app.util.setOnViewClickListener

class SectionHeaderViewHolder(
    private val binding: RowSectionHeaderBinding,
    observer: ViewHolderObserver,
    assets: Assets
) : RenderingViewHolder<SectionHeader>(binding.root, observer, assets) {

    init {

        with(binding) {
            // The follow check is redone at tap time, so the action matches the current
            // subscriptions even if the label is stale. A null identifier or type is passed as an
            // empty string.
            tvSubscription.setOnViewClickListener {
                if (observer is FeedViewHolderObserver) {
                    component?.also {
                        observer.onItemClicked(
                            it,
                            -1,
                            adapterPosition,
                            if (observer.subscriptions.isFollowing(
                                    it.alertInfo.identifier ?: "",
                                    it.alertInfo.type ?: "",
                                    it.alertInfo.sub_type
                                )
                            ) {
                                // An already-followed section sends CHANGE_FAVOURITES; otherwise
                                // the tap sends ADD_FAVOURITES.
                                ClickAction.CHANGE_FAVOURITES
                            } else {
                                ClickAction.ADD_FAVOURITES
                            }
                        )
                    }
                }
            }


            // Sends CONTACT for the bound header. The view is only visible when the component has
            // an email.
            tvContact.setOnViewClickListener {
                if (observer is FeedViewHolderObserver) {
                    component?.also {
                        observer.onItemClicked(
                            it,
                            -1,
                            adapterPosition,
                            ClickAction.CONTACT
                        )
                    }
                }
            }
        }
    }

    override fun renderInternal(component: SectionHeader?) {
        component ?: return

        with(binding) {

            tvTitle.apply {
                // Hiding an empty title with GONE rather than leaving blank text removes it from
                // the layout, so no gap is left.
                if (component.title.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = component.title
                }
            }

            tvDescription.apply {
                if (component.description.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = component.description
                }
            }

            // This uses the same check as the subscription click handler; any observer that is not
            // a FeedViewHolderObserver counts as not following.
            val isFollowing =
                if (observer is FeedViewHolderObserver) (observer as FeedViewHolderObserver).subscriptions.isFollowing(
                    component.alertInfo.identifier ?: "",
                    component.alertInfo.type ?: "",
                    component.alertInfo.sub_type
                ) else false

            tvSubscription.apply {
                // A check icon marks a followed section and an alert icon an unfollowed one; the
                // zeros leave the other three sides without drawables.
                setCompoundDrawablesWithIntrinsicBounds(
                    if (isFollowing) R.drawable.ic_check_primary else R.drawable.ic_alert_primary,
                    0,
                    0,
                    0
                )

                // A followed section shows fixed text. Otherwise the format is the author one when
                // observer.uri passes isAuthor, or the topic one if not, filled with
                // alertInfo.name.
                if (component.subscriptionEnabled) {
                    text = if (isFollowing) {
                        context.getString(R.string.already_subscribed)
                    } else {
                        context.getString(
                            if (observer.uri.isAuthor()) R.string.format_author_subscription
                            else R.string.format_topic_subscription,
                            component.alertInfo.name
                        )
                    }
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }

            }

            tvContact.apply {
                // Visibility depends on the email, but the label shows alertInfo.name, not the
                // address.
                if (component.email.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    text = context.getString(R.string.format_contact, component.alertInfo.name)
                    visibility = View.VISIBLE
                }
            }
        }
    }
}
