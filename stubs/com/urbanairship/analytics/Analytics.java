// Stand-in for the Urban Airship SDK: the analytics switch and the identifiers associated with
// the channel (nothing is sent).
package com.urbanairship.analytics;

import java.util.HashMap;
import java.util.Map;

public final class Analytics {

    private volatile boolean enabled;
    private final Map<String, String> associatedIdentifiers = new HashMap<>();

    public Analytics(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized void setAssociatedIdentifier(String key, String value) {
        associatedIdentifiers.put(key, value);
    }

    public synchronized Map<String, String> getAssociatedIdentifiers() {
        return new HashMap<>(associatedIdentifiers);
    }
}
