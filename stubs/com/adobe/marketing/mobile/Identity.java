// Stand-in for the Adobe mobile SDK (Identity): generates one Experience Cloud id per process and
// keeps it, answers id and URL-variable requests on the event thread, and keeps the synced
// customer identifiers so that a run can read them.
package com.adobe.marketing.mobile;

import android.net.Uri;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class Identity extends Extension {

    public static final Class<? extends Extension> EXTENSION = Identity.class;

    private static final Map<String, VisitorID> syncedIdentifiers = new HashMap<>();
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

    /** Each id replaces the one kept under the same type. */
    public static void syncIdentifiers(Map<String, String> identifiers, VisitorID.AuthenticationState authenticationState) {
        if (identifiers == null) {
            return;
        }
        synchronized (syncedIdentifiers) {
            for (Map.Entry<String, String> entry : identifiers.entrySet()) {
                syncedIdentifiers.put(entry.getKey(),
                        new VisitorID(entry.getKey(), entry.getValue(), authenticationState));
            }
        }
    }

    /** The synced identifiers by type. */
    public static Map<String, VisitorID> getSyncedIdentifiers() {
        synchronized (syncedIdentifiers) {
            return new HashMap<>(syncedIdentifiers);
        }
    }
}
