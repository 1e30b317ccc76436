/*
 * Renders a row for a followable author or topic with a follow toggle, in one of two layouts
 * chosen by isSearchedComponent: a plain list row or a compact search row. renderInternal asks the
 * settings view model whether the item is followed and uses that one answer for both the badge and
 * the toggle state. Separators, name styling and margins depend on the layout flag. A tap on the
 * toggle goes through the companion's handler, which either reverts the toggle or reports the new
 * state and the row position to the view model.
 */
package com.calnenor.app.ui.viewholder

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.View
import com.calnenor.app.R
import com.calnenor.app.data.component.SubscriptionComponent
import com.calnenor.app.databinding.RowSubscriptionComponentBinding
import com.calnenor.app.ui.favourite.FavouriteSettingsViewModel
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.util.Assets
import com.calnenor.app.util.isFollowing
import com.calnenor.app.util.setMargins
import com.calnenor.app.util.ui.CustomTypefaceSpan

class SubscriptionComponentViewHolder(
    private val binding: RowSubscriptionComponentBinding,
    observer: ViewHolderObserver,
    assets: Assets,
    private val settingsVM: FavouriteSettingsViewModel,
    private val isSearchedComponent: Boolean
) : RenderingViewHolder<SubscriptionComponent>(binding.root, observer, assets) {

    companion object {

        /**
         * The toggle has already changed its checked state by the time the click arrives. In a
         * plain row while the popup is open that change is reverted. Otherwise the new state is
         * sent as the add-or-remove flag, together with the adapter position.
         */
        private fun onSubscriptionButtonClick(
            holder: SubscriptionComponentViewHolder,
            v: View
        ) {
            if (!holder.isSearchedComponent &&
                holder.settingsVM.showSearchPopupLiveData.value == true
            ) {
                // While the search popup is shown, undo the toggle
                val btnSubscription = holder.binding.btnSubscription
                btnSubscription.isChecked = !btnSubscription.isChecked
            } else {
                holder.component?.also { subscriptionComponent ->
                    holder.settingsVM.onSubscriptionAddOrRemove(
                        subscriptionComponent,
                        holder.binding.btnSubscription.isChecked,
                        holder.adapterPosition
                    )
                }
            }
        }
    }

    /**
     * Formats the name through the author or topic resource, then sizes the text after the name at
     * sp10 and gives it the medium font. It assumes the formatted text begins with the name: a
     * 6-character name in a 15-character result spans offsets 6 to 15.
     */
    private fun getSpannableName(component: SubscriptionComponent): Spannable {
        val topicNameFormat = context.getString(
            if (component.isAuthor) R.string.format_author_name else R.string.format_topic_name,
            component.name
        )
        val startIdx = component.name.length
        val endIdx = topicNameFormat.length
        val spannable = SpannableString(topicNameFormat)
        spannable.setSpan(
            AbsoluteSizeSpan(assets.dimens.sp10),
            startIdx,
            endIdx,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // The font may be null, and then only the size span is applied.
        assets.fonts.interMedium?.let {
            spannable.setSpan(
                CustomTypefaceSpan(it),
                startIdx,
                endIdx,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        return spannable
    }

    /**
     * Picks the badge in branch order, so a followed item with a subscription id shows the swap
     * icon even in search results. Other search results get an author or topic icon chosen by the
     * type string. A result of 0 means no badge and hides the view.
     */
    private fun renderBadge(component: SubscriptionComponent, isFollowing: Boolean) {
        when {
            isFollowing && component.subscriptionId != null ->
                R.drawable.ic_swap
            isSearchedComponent && component.type == "author" ->
                R.drawable.ic_author_primary
            isSearchedComponent && component.type == "topic" ->
                R.drawable.ic_tag_secondary
            else -> 0
        }.takeIf { it != 0 }?.also {
            binding.ivBadge.setMargins(
                leftMargin = if (isSearchedComponent) assets.dimens.dp4 else assets.dimens.dp8,
                topMargin = 0,
                rightMargin = if (isSearchedComponent) assets.dimens.dp6 else assets.dimens.dp4,
                bottomMargin = 0
            )
            binding.ivBadge.setImageResource(it)
            binding.ivBadge.visibility = View.VISIBLE
        } ?: kotlin.run {
            binding.ivBadge.visibility = View.GONE
        }
    }

    private fun renderComponentName(component: SubscriptionComponent) {
        with(binding.tvComponentName) {
            // Plain rows use 16dp vertical padding, 16sp gray text and the bare name; search rows
            // use 12dp, 14sp black text and the styled name.
            if (!isSearchedComponent) {
                setPadding(
                    paddingStart,
                    assets.dimens.dp16,
                    paddingEnd,
                    assets.dimens.dp16
                )
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setTextColor(assets.colors.gray23)
                setTypeface(assets.fonts.interSemiBold)
                text = component.name
            } else {
                setPadding(
                    paddingStart,
                    assets.dimens.dp12,
                    paddingEnd,
                    assets.dimens.dp12
                )
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setTextColor(assets.colors.black)
                setTypeface(assets.fonts.interSemiBold)
                text = getSpannableName(component)
            }
        }
    }

    private fun renderSeparators() {
        // The top separator is shown only on a plain row whose prevComponent is null; in search
        // rows it is always hidden.
        binding.viewSeparatorTop.visibility = if (isSearchedComponent || prevComponent != null) {
            View.GONE
        } else {
            binding.viewSeparatorTop.setMargins(
                assets.dimens.dp18,
                assets.dimens.dp6,
                assets.dimens.dp18,
                0
            )
            View.VISIBLE
        }

        // The bottom separator runs edge to edge in search rows and is inset 18dp on both sides in
        // plain rows.
        binding.viewSeparatorBottom.setMargins(
            if (isSearchedComponent) 0 else assets.dimens.dp18,
            topMargin = 0,
            if (!isSearchedComponent) assets.dimens.dp18 else 0,
            0
        )
    }

    override fun renderInternal(component: SubscriptionComponent?) {
        if (component == null)
            return

        renderSeparators()

        // Computed once so that the badge and the toggle state agree.
        val isFollowing = settingsVM.subscriptions.isFollowing(component)

        renderBadge(component, isFollowing)
        renderComponentName(component)

        binding.btnSubscription.setMargins(
            leftMargin = 0,
            topMargin = 0,
            rightMargin = if (isSearchedComponent) assets.dimens.dp6 else assets.dimens.dp18,
            bottomMargin = 0
        )
        // Setting isChecked from code does not fire the click listener, so binding a row reports
        // nothing to the view model.
        binding.btnSubscription.isChecked = isFollowing
    }

    init {
        // Registered once per holder; the handler reads whichever component is bound at the moment
        // of the click.
        binding.btnSubscription.setOnClickListener {
            onSubscriptionButtonClick(this, it)
        }
    }
}
