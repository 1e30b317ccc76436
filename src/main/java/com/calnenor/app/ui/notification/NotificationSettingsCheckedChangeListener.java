package com.calnenor.app.ui.notification;

import android.widget.CompoundButton;

/**
 * One listener class serves three switches. switching_field picks the handler, and f$0 is the
 * fragment passed to it.
 */
public final class NotificationSettingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int switching_field;
    public final NotificationSettingsDialogFragment f$0;

    public NotificationSettingsCheckedChangeListener(NotificationSettingsDialogFragment notificationSettingsDialogFragment, int i) {
        this.switching_field = i;
        this.f$0 = notificationSettingsDialogFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // 0 is breaking alerts and 1 is recommended push. Any other value, not just 2, reaches the
        // all-favourites handler.
        switch (this.switching_field) {
            case 0:
                NotificationSettingsDialogFragment.onBreakingAlertToggled(this.f$0, compoundButton, z);
                return;
            case 1:
                NotificationSettingsDialogFragment.onRecommendedPushToggled(this.f$0, compoundButton, z);
                return;
            default:
                NotificationSettingsDialogFragment.onAllFavouritesToggled(this.f$0, compoundButton, z);
                return;
        }
    }
}
