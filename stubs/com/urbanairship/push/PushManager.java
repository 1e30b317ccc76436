// Stand-in for the Urban Airship SDK: keeps the notification-opened listener (the FCM token goes nowhere).
// No notification is posted; a run delivers a tap with deliverNotificationOpened.
package com.urbanairship.push;

public final class PushManager {

    private volatile NotificationListener notificationListener;

    public void setNotificationListener(NotificationListener listener) {
        notificationListener = listener;
    }

    public void setPushToken(String token) {
    }

    /** Hands an opened notification to the listener; false when none is registered. */
    public boolean deliverNotificationOpened(PushMessage message) {
        NotificationListener listener = notificationListener;
        if (listener == null) {
            return false;
        }
        listener.onNotificationOpened(message);
        return true;
    }
}
