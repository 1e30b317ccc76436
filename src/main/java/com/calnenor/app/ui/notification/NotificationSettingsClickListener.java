/*
 * Sends a click to one of two fragment handlers chosen by type, passing the fragment and the
 * clicked view.
 */
package com.calnenor.app.ui.notification;

import android.view.View;

public final class NotificationSettingsClickListener implements View.OnClickListener {
    /**
     * Only 0 reaches the confirm handler; 1 and any other value reach the default-notification
     * click handler.
     */
    public final int type;
    public final NotificationSettingsDialogFragment fragment;

    public NotificationSettingsClickListener(NotificationSettingsDialogFragment notificationSettingsDialogFragment, int type) {
        this.type = type;
        this.fragment = notificationSettingsDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                NotificationSettingsDialogFragment.onDefaultNotificationConfirmed(this.fragment, view);
                return;
            default:
                NotificationSettingsDialogFragment.onDefaultNotificationClicked(this.fragment, view);
                return;
        }
    }
}
