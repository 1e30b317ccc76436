// Stand-in for the Urban Airship SDK's FCM integration: a new FCM token becomes the push token of
// the running Airship instance.
package com.urbanairship.push.fcm;

import android.content.Context;

import com.urbanairship.UAirship;

public final class AirshipFirebaseIntegration {

    private AirshipFirebaseIntegration() {
    }

    public static void processNewToken(Context context, String token) {
        UAirship.shared().getPushManager().setPushToken(token);
    }
}
