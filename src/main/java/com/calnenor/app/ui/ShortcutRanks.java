/*
 * Static helpers that set a fixed rank on a ShortcutInfo.Builder and return that same builder so
 * calls can chain.
 */
package com.calnenor.app.ui;

import android.content.pm.ShortcutInfo;

public abstract class ShortcutRanks {
    public static ShortcutInfo.Builder withRank2(ShortcutInfo.Builder builder) {
        builder.setRank(2);
        return builder;
    }

    public static ShortcutInfo.Builder withRank3(ShortcutInfo.Builder builder) {
        builder.setRank(3);
        return builder;
    }
}
