package com.calnenor.app.ui.notification;

/**
 * Deferred fragment action chosen by type: 0 shows the general error, 1 refreshes
 * special settings, and anything else refreshes general settings on the UI path.
 */
public final class NotificationSettingsActionRunnable implements Runnable {
    public final int type;
    public final NotificationSettingsDialogFragment fragment;

    public NotificationSettingsActionRunnable(NotificationSettingsDialogFragment notificationSettingsDialogFragment, int type) {
        this.type = type;
        this.fragment = notificationSettingsDialogFragment;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                NotificationSettingsDialogFragment.showGeneralError(this.fragment);
                return;
            case 1:
                NotificationSettingsDialogFragment.refreshSpecialSettingsView(this.fragment);
                return;
            default:
                NotificationSettingsDialogFragment.refreshGeneralSettingsViewOnUi(this.fragment);
                return;
        }
    }
}
