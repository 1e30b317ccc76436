// Stand-in for the Urban Airship SDK: the analytics switch (nothing is sent, so identifiers
// associated with the channel go nowhere).
package com.urbanairship.analytics;

public final class Analytics {

    private volatile boolean enabled;

    public Analytics(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAssociatedIdentifier(String key, String value) {
    }
}
