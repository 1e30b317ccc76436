/*
 * Receives values from seven observed streams and hands each value to the matching fragment
 * handler after unboxing it. The fragment gets one instance per stream, and the type fixes which
 * handler runs.
 */
package com.calnenor.app.ui.notification;

import androidx.lifecycle.Observer;

/**
 * Shared observer for seven value streams of the fragment; type decides both the
 * handler and the expected value type.
 */
public final class NotificationSettingsValueObserver implements Observer {
    /**
     * 0 special settings, 1 subscription list, 2 settings updated, 3 favourite item edited, 4
     * general error, 5 loading; any other value goes to the general-settings refresh. Only type 3
     * expects an Integer, and all the others expect a Boolean.
     */
    public final int type;
    public final NotificationSettingsDialogFragment fragment;

    public NotificationSettingsValueObserver(NotificationSettingsDialogFragment notificationSettingsDialogFragment, int type) {
        this.type = type;
        this.fragment = notificationSettingsDialogFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                // The cast and unboxing throw ClassCastException if a stream emits another type
                // and NullPointerException if it emits null. Each stream must therefore emit
                // non-null values of the expected type.
                NotificationSettingsDialogFragment.onSpecialSettingsChanged(this.fragment, ((Boolean) obj).booleanValue());
                return;
            case 1:
                NotificationSettingsDialogFragment.onSubscriptionListChanged(this.fragment, ((Boolean) obj).booleanValue());
                return;
            case 2:
                NotificationSettingsDialogFragment.onSettingsUpdated(this.fragment, ((Boolean) obj).booleanValue());
                return;
            case 3:
                NotificationSettingsDialogFragment.onFavouriteItemEdited(this.fragment, ((Integer) obj).intValue());
                return;
            case 4:
                NotificationSettingsDialogFragment.onGeneralErrorReceived(this.fragment, ((Boolean) obj).booleanValue());
                return;
            case 5:
                NotificationSettingsDialogFragment.onLoadingChanged(this.fragment, ((Boolean) obj).booleanValue());
                return;
            default:
                NotificationSettingsDialogFragment.refreshGeneralSettingsView(this.fragment, ((Boolean) obj).booleanValue());
                return;
        }
    }
}
