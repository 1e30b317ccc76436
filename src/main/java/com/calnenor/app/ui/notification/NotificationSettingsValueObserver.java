package com.calnenor.app.ui.notification;

import androidx.lifecycle.Observer;

/**
 * Shared observer for seven value streams of the fragment; switching_field decides both the
 * handler and the expected value type.
 */
public final class NotificationSettingsValueObserver implements Observer {
    public final int switching_field;
    public final NotificationSettingsDialogFragment f$0;

    public NotificationSettingsValueObserver(NotificationSettingsDialogFragment notificationSettingsDialogFragment, int i) {
        this.switching_field = i;
        this.f$0 = notificationSettingsDialogFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Index 3 must deliver an Integer and every other index a Boolean. A null value fails on
        // unboxing, and a wrong type throws ClassCastException.
        switch (this.switching_field) {
            case 0:
                NotificationSettingsDialogFragment.onSpecialSettingsChanged(this.f$0, ((Boolean) obj).booleanValue());
                return;
            case 1:
                NotificationSettingsDialogFragment.onSubscriptionListChanged(this.f$0, ((Boolean) obj).booleanValue());
                return;
            case 2:
                NotificationSettingsDialogFragment.onSettingsUpdated(this.f$0, ((Boolean) obj).booleanValue());
                return;
            case 3:
                NotificationSettingsDialogFragment.onIntSettingChanged(this.f$0, ((Integer) obj).intValue());
                return;
            case 4:
                NotificationSettingsDialogFragment.onGeneralErrorReceived(this.f$0, ((Boolean) obj).booleanValue());
                return;
            case 5:
                NotificationSettingsDialogFragment.onLoadingChanged(this.f$0, ((Boolean) obj).booleanValue());
                return;
            // Every index above 5 lands here.
            default:
                NotificationSettingsDialogFragment.refreshGeneralSettingsView(this.f$0, ((Boolean) obj).booleanValue());
                return;
        }
    }
}
