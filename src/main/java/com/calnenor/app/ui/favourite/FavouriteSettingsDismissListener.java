/*
 * One popup-dismiss listener class serves two owners. Type 0 treats target as a
 * DialogFavouriteSettingsBinding and calls the favourites dialog's handler, while any other type
 * treats it as a DateRangePickerPopup.
 */
package com.calnenor.app.ui.favourite;

import android.widget.PopupWindow;

import com.calnenor.app.databinding.DialogFavouriteSettingsBinding;
import com.calnenor.app.ui.feed.search.DateRangePickerPopup;

public final class FavouriteSettingsDismissListener implements PopupWindow.OnDismissListener {
  public final int type;
  public final Object target;

  public FavouriteSettingsDismissListener(Object obj, int type) {
    this.type = type;
    this.target = obj;
  }

  @Override // android.widget.PopupWindow.OnDismissListener
  public final void onDismiss() {
    // The object passed as target must match the type, or onDismiss throws ClassCastException.
    if (type == 0) {
      FavouriteSettingsDialogFragment.onPopupDismissed((DialogFavouriteSettingsBinding) this.target);
    } else {
      DateRangePickerPopup.onPopupDismissed((DateRangePickerPopup) this.target);
    }
  }
}
