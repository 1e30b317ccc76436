// Stand-in for the Urban Airship SDK: keeps the FCM token and the notification-opened listener.
// No notification is posted; a run delivers a tap with deliverNotificationOpened.
package com.urbanairship.push;

public final class PushManager {

    private volatile String pushToken;
    private volatile NotificationListener notificationListener;

    public void setNotificationListener(NotificationListener listener) {
        notificationListener = listener;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String token) {
        pushToken = token;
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
