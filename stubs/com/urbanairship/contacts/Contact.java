// Stand-in for the Urban Airship SDK: the contact that the channel belongs to, keeping the named
// user set at login (null when none).
package com.urbanairship.contacts;

public final class Contact {

    private volatile String namedUserId;

    public void identify(String namedUserId) {
        this.namedUserId = namedUserId;
    }

    public void reset() {
        namedUserId = null;
    }

    public String getNamedUserId() {
        return namedUserId;
    }
}
