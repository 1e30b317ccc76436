// Stand-in for the Adobe mobile SDK (Identity): generates one Experience Cloud id per process and
// keeps it, and answers id and URL-variable requests on the event thread. Synced customer
// identifiers go nowhere (no server).
package com.adobe.marketing.mobile;

import android.net.Uri;

import java.security.SecureRandom;
import java.util.Map;

public final class Identity extends Extension {

    public static final Class<? extends Extension> EXTENSION = Identity.class;

    private static String experienceCloudId;

    private Identity() {
    }

    /** A 38-digit id, made on first use. */
    private static synchronized String experienceCloudId() {
        if (experienceCloudId == null) {
            SecureRandom random = new SecureRandom();
            experienceCloudId = String.format("%019d%019d",
                    random.nextLong() & Long.MAX_VALUE, random.nextLong() & Long.MAX_VALUE);
        }
        return experienceCloudId;
    }

    public static void getExperienceCloudId(AdobeCallback<String> callback) {
        MobileCore.dispatch(() -> callback.call(experienceCloudId()));
    }

    /** Answers "adobe_mc=" and the URL-encoded "MCMID=<Experience Cloud id>". */
    public static void getUrlVariables(AdobeCallback<String> callback) {
        MobileCore.dispatch(() -> callback.call("adobe_mc=" + Uri.encode("MCMID=" + experienceCloudId())));
    }

    public static void syncIdentifiers(Map<String, String> identifiers, VisitorID.AuthenticationState authenticationState) {
    }
}
