// Stand-in for the Urban Airship SDK: a received push, read through its extras (for example the
// deep link under "^d").
package com.urbanairship.push;

import android.os.Bundle;

public final class PushMessage {

    private final Bundle extras;

    public PushMessage(Bundle extras) {
        this.extras = extras == null ? new Bundle() : new Bundle(extras);
    }

    public String getExtra(String key) {
        return extras.getString(key);
    }
}
