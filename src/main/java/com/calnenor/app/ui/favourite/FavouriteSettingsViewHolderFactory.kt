/*
 * Maps settings component classes to integer view types and builds the matching view holder for
 * each type. The adapter first asks getViewTypeForDataClass for a position's type, then hands that
 * number back to getViewHolderForViewType. Both when blocks must therefore stay in step, or a
 * component silently gets the default row. Every holder receives the observer and the injected
 * Assets. Header, notification, see-more and subscription holders also get the view model, and
 * only subscription holders get the searched-list flag.
 */
package com.calnenor.app.ui.favourite

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calnenor.app.data.component.FavouriteSettingsHeader
import com.calnenor.app.data.component.Label
import com.calnenor.app.data.component.MessageData
import com.calnenor.app.data.component.NotificationSettings
import com.calnenor.app.data.component.ReadMore
import com.calnenor.app.data.component.Spacing
import com.calnenor.app.data.component.SubscriptionComponent
import com.calnenor.app.databinding.PartSpacingBinding
import com.calnenor.app.databinding.RowDefaultBinding
import com.calnenor.app.databinding.RowFavouriteSettingsHeaderBinding
import com.calnenor.app.databinding.RowFavouriteSettingsMessageBinding
import com.calnenor.app.databinding.RowFavouriteSettingsNotificationBinding
import com.calnenor.app.databinding.RowFavouriteSettingsSeeMoreBinding
import com.calnenor.app.databinding.RowLabelBinding
import com.calnenor.app.databinding.RowSubscriptionComponentBinding
import com.calnenor.app.di.util.ActivityScope
import com.calnenor.app.ui.viewholder.DefaultViewHolder
import com.calnenor.app.ui.viewholder.FavouriteSettingsHeaderViewHolder
import com.calnenor.app.ui.viewholder.FavouriteSettingsMessageViewHolder
import com.calnenor.app.ui.viewholder.FavouriteSettingsNotificationViewHolder
import com.calnenor.app.ui.viewholder.FavouriteSettingsSeeMoreViewHolder
import com.calnenor.app.ui.viewholder.LabelViewHolder
import com.calnenor.app.ui.viewholder.SpacingViewHolder
import com.calnenor.app.ui.viewholder.SubscriptionComponentViewHolder
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.util.Assets

import javax.inject.Inject

/**
 * Zero is what getViewTypeForDataClass returns for null or unmatched components.
 * getViewHolderForViewType has no branch for it, so it falls to the default holder.
 */
private const val VIEW_TYPE_UNKNOWN = 0
private const val VIEW_TYPE_HEADER = 1
private const val VIEW_TYPE_LABEL = 2
private const val VIEW_TYPE_MESSAGE = 3
private const val VIEW_TYPE_SUBSCRIPTION_COMPONENT = 4
private const val VIEW_TYPE_SEE_MORE = 5
private const val VIEW_TYPE_NOTIFICATION_SETTINGS = 6
private const val VIEW_TYPE_SPACING = 7

@ActivityScope
class FavoriteSettingsViewHolderFactory
@Inject constructor(private val assets: Assets) {

    // region View Holder Creation
    private fun createDefaultViewHolder(
        parent: ViewGroup,
        observer: ViewHolderObserver
    ): RecyclerView.ViewHolder {
        // RecyclerView attaches item views itself, so each binding is inflated with the parent for
        // layout params but not attached. The same pattern repeats in every create method below.
        val binding = RowDefaultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DefaultViewHolder(binding, observer, assets)
    }

    private fun createHeaderViewHolder(
        parent: ViewGroup,
        observer: ViewHolderObserver,
        settingsVM: FavouriteSettingsViewModel
    ): RecyclerView.ViewHolder {
        // The header holder also gets the view model, unlike the label, message, spacing and
        // default holders.
        val binding = RowFavouriteSettingsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FavouriteSettingsHeaderViewHolder(
            binding,
            observer,
            assets,
            settingsVM)
    }

    private fun createLabelViewHolder(
        parent: ViewGroup,
        observer: ViewHolderObserver
    ): RecyclerView.ViewHolder {
        val binding = RowLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LabelViewHolder(binding, observer, assets)
    }

    private fun createMessageViewHolder(
        parent: ViewGroup,
        observer: ViewHolderObserver
    ): RecyclerView.ViewHolder {
        val binding = RowFavouriteSettingsMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FavouriteSettingsMessageViewHolder(
            binding,
            observer,
            assets)
    }

    private fun createNotificationSettingsViewHolder(
        parent: ViewGroup,
        observer: ViewHolderObserver,
        settingsVM: FavouriteSettingsViewModel
    ): RecyclerView.ViewHolder {
        val binding = RowFavouriteSettingsNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Along with the header and see-more holders, this one takes the view model in addition to
        // the observer and assets.
        return FavouriteSettingsNotificationViewHolder(
            binding,
            observer,
            assets,
            settingsVM)
    }

    private fun createSeeMoreViewHolder(
        parent: ViewGroup,
        observer: ViewHolderObserver,
        settingsVM: FavouriteSettingsViewModel
    ): RecyclerView.ViewHolder {
      val binding = RowFavouriteSettingsSeeMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FavouriteSettingsSeeMoreViewHolder(
            binding,
            observer,
            assets,
            settingsVM)
    }

    private fun createSpacingViewHolder(
        parent: ViewGroup,
        observer: ViewHolderObserver
    ): RecyclerView.ViewHolder {
        val binding = PartSpacingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SpacingViewHolder(binding, observer, assets)
    }

    private fun createSubscriptionViewHolder(
        parent: ViewGroup,
        observer: ViewHolderObserver,
        settingsVM: FavouriteSettingsViewModel,
        isSearchedComponent: Boolean
    ): RecyclerView.ViewHolder {
        val binding = RowSubscriptionComponentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The flag tells the holder which of the view model's two lists it is showing, matching
        // the adapter that created it.
        return SubscriptionComponentViewHolder(binding, observer, assets, settingsVM, isSearchedComponent)
    }
    // endregion

    // Get view holder
    fun getViewHolderForViewType(
        parent: ViewGroup,
        viewType: Int,
        observer: ViewHolderObserver,
        settingsVM: FavouriteSettingsViewModel,
        isSearchedComponent: Boolean
    ): RecyclerView.ViewHolder {
        // Any number without a branch, including VIEW_TYPE_UNKNOWN, produces the default holder.
        // An unrecognised component therefore still gets a row instead of an exception.
        return when(viewType) {
            VIEW_TYPE_HEADER -> createHeaderViewHolder(parent, observer, settingsVM)
            VIEW_TYPE_LABEL -> createLabelViewHolder(parent, observer)
            VIEW_TYPE_MESSAGE -> createMessageViewHolder(parent, observer)
            VIEW_TYPE_SUBSCRIPTION_COMPONENT -> createSubscriptionViewHolder(parent, observer,
                settingsVM,
                isSearchedComponent,)
            VIEW_TYPE_SEE_MORE -> createSeeMoreViewHolder(parent, observer, settingsVM)
            VIEW_TYPE_NOTIFICATION_SETTINGS -> createNotificationSettingsViewHolder(parent, observer, settingsVM)
            VIEW_TYPE_SPACING -> createSpacingViewHolder(parent, observer)
            else -> createDefaultViewHolder(parent, observer)
        }
    }

    // Get the view type for class
    fun getViewTypeForDataClass(
        component: Any?
    ): Int {
        // Matches the exact runtime class, so a subclass of one of these classes falls to unknown;
        // a null component yields a null class and also falls to unknown. For example, a
        // SubscriptionComponent gives 4, which getViewHolderForViewType turns into a
        // SubscriptionComponentViewHolder.
        return when(component?.javaClass) {
            FavouriteSettingsHeader::class.java -> VIEW_TYPE_HEADER
            Label::class.java -> VIEW_TYPE_LABEL
            MessageData::class.java -> VIEW_TYPE_MESSAGE
            SubscriptionComponent::class.java -> VIEW_TYPE_SUBSCRIPTION_COMPONENT
            ReadMore::class.java -> VIEW_TYPE_SEE_MORE
            NotificationSettings::class.java -> VIEW_TYPE_NOTIFICATION_SETTINGS
            Spacing::class.java -> VIEW_TYPE_SPACING
            else-> VIEW_TYPE_UNKNOWN
        }
    }
}
