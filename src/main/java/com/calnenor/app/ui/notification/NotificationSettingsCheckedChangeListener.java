/*
 * Forwards a switch's checked-state change to one of the fragment's static handlers, passing the
 * fragment, the switch and the new state unchanged.
 */
package com.calnenor.app.ui.notification;

import android.widget.CompoundButton;

/**
 * One listener class serves three switches. type picks the handler, and the fragment is passed
 * to it.
 */
public final class NotificationSettingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 picks the breaking-alert handler and 1 the recommended-push handler. Every other value,
     * such as 2 or -1, goes to the all-favourites handler, so an unexpected type never throws but
     * ends up there.
     */
    public final int type;
    public final NotificationSettingsDialogFragment fragment;

    public NotificationSettingsCheckedChangeListener(NotificationSettingsDialogFragment notificationSettingsDialogFragment, int type) {
        this.type = type;
        this.fragment = notificationSettingsDialogFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.type) {
            case 0:
                NotificationSettingsDialogFragment.onBreakingAlertToggled(this.fragment, compoundButton, isChecked);
                return;
            case 1:
                NotificationSettingsDialogFragment.onRecommendedPushToggled(this.fragment, compoundButton, isChecked);
                return;
            default:
                NotificationSettingsDialogFragment.onAllFavouritesToggled(this.fragment, compoundButton, isChecked);
                return;
        }
    }
}
