// Stand-in for the Urban Airship SDK: no server and no notifications are shown. takeOff makes one
// instance that keeps a channel with its id, the push manager (the notification-opened listener),
// the contact (named user) and the analytics switch.
package com.urbanairship;

import android.app.Application;

import com.urbanairship.analytics.Analytics;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.contacts.Contact;
import com.urbanairship.push.PushManager;

import java.util.UUID;

public final class UAirship {

    private static volatile UAirship instance;

    private final AirshipChannel channel;
    private final PushManager pushManager = new PushManager();
    private final Contact contact = new Contact();
    private final Analytics analytics;

    private UAirship(AirshipConfigOptions options) {
        channel = new AirshipChannel(UUID.randomUUID().toString());
        analytics = new Analytics(options.analyticsEnabled);
    }

    /** Each call starts a fresh instance, so a new application (as in each test) gets its own. */
    public static void takeOff(Application application, AirshipConfigOptions options) {
        instance = new UAirship(options);
    }

    public static UAirship shared() {
        UAirship airship = instance;
        if (airship == null) {
            throw new IllegalStateException("takeOff must be called first");
        }
        return airship;
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public Contact getContact() {
        return contact;
    }

    public Analytics getAnalytics() {
        return analytics;
    }
}
