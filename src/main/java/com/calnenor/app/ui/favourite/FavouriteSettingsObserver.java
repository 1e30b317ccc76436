/*
 * Routes values from LiveData streams to static handlers on FavouriteSettingsDialogFragment, one
 * observer instance per stream, with type choosing the handler. Each case casts the emitted Object
 * to the type its handler expects, so a stream must be paired with the matching type number.
 */
package com.calnenor.app.ui.favourite;

import androidx.lifecycle.Observer;

import com.calnenor.app.usecase.feed.ItemChangeRange;

public final class FavouriteSettingsObserver implements Observer {
  public final int type;
  public final FavouriteSettingsDialogFragment fragment;

  public FavouriteSettingsObserver(FavouriteSettingsDialogFragment favouriteSettingsDialogFragment, int type) {
    this.type = type;
    this.fragment = favouriteSettingsDialogFragment;
  }

  @Override // androidx.lifecycle.Observer
  public final void onChanged(Object obj) {
    // Types 0 to 9 pick named handlers. Any other value, such as 10, falls to the default and is
    // treated as a removed item range.
    switch (this.type) {
      case 0:
        FavouriteSettingsDialogFragment.onItemRangeChanged(this.fragment, (ItemChangeRange) obj);
        break;
      case 1:
        // booleanValue throws NullPointerException if the stream emits null, and the other Boolean
        // cases behave the same way.
        FavouriteSettingsDialogFragment.onProgressChanged(this.fragment, ((Boolean) obj).booleanValue());
        break;
      case 2:
        FavouriteSettingsDialogFragment.onRefreshComponents(this.fragment, ((Boolean) obj).booleanValue());
        break;
      case 3:
        FavouriteSettingsDialogFragment.onSubscriptionChanged(this.fragment, ((Boolean) obj).booleanValue());
        break;
      case 4:
        // Unlike the Boolean cases, this Integer is passed on boxed, so a null value reaches the
        // handler.
        FavouriteSettingsDialogFragment.onSearchedItemChanged(this.fragment, (Integer) obj);
        break;
      case 5:
        FavouriteSettingsDialogFragment.onNavigateToNotificationSettings(this.fragment, ((Boolean) obj).booleanValue());
        break;
      case 6:
        FavouriteSettingsDialogFragment.onSearchVisibleChanged(this.fragment, ((Boolean) obj).booleanValue());
        break;
      case 7:
        FavouriteSettingsDialogFragment.onItemRangeInserted(this.fragment, (ItemChangeRange) obj);
        break;
      case 8:
        FavouriteSettingsDialogFragment.onSubscriptionComponentAdded(this.fragment, (String) obj);
        break;
      case 9:
        FavouriteSettingsDialogFragment.onSubscriptionComponentAddFailed(this.fragment, (String) obj);
        break;
      default:
        FavouriteSettingsDialogFragment.onItemRangeRemoved(this.fragment, (ItemChangeRange) obj);
        break;
    }
  }
}
