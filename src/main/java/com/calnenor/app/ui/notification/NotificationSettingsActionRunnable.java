package com.calnenor.app.ui.notification;

/**
 * Deferred fragment action chosen by switching_field: 0 shows the general error, 1 refreshes
 * special settings, and anything else refreshes general settings on the UI path.
 */
public final class NotificationSettingsActionRunnable implements Runnable {
    public final int switching_field;
    public final NotificationSettingsDialogFragment f$0;

    public NotificationSettingsActionRunnable(NotificationSettingsDialogFragment notificationSettingsDialogFragment, int i) {
        this.switching_field = i;
        this.f$0 = notificationSettingsDialogFragment;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                NotificationSettingsDialogFragment.showGeneralError(this.f$0);
                return;
            case 1:
                NotificationSettingsDialogFragment.refreshSpecialSettingsView(this.f$0);
                return;
            default:
                NotificationSettingsDialogFragment.refreshGeneralSettingsViewOnUi(this.f$0);
                return;
        }
    }
}
