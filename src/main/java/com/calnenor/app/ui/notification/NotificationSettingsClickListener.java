package com.calnenor.app.ui.notification;

import android.view.View;

/**
 * Routes clicks to one of two fragment handlers.
 */
public final class NotificationSettingsClickListener implements View.OnClickListener {
    public final int switching_field;
    public final NotificationSettingsDialogFragment f$0;

    public NotificationSettingsClickListener(NotificationSettingsDialogFragment notificationSettingsDialogFragment, int i) {
        this.switching_field = i;
        this.f$0 = notificationSettingsDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 confirms the default notification choice. Every other value, including unexpected
        // ones, goes to the click handler.
        switch (this.switching_field) {
            case 0:
                NotificationSettingsDialogFragment.onDefaultNotificationConfirmed(this.f$0, view);
                return;
            default:
                NotificationSettingsDialogFragment.onDefaultNotificationClicked(this.f$0, view);
                return;
        }
    }
}
