// Stand-in for the Urban Airship SDK: told when the user opens (taps) a push notification.
package com.urbanairship.push;

public interface NotificationListener {

    void onNotificationOpened(PushMessage message);
}
