package com.google.android.gms.internal.ads;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.calnenor.app.R;

/**
 * Badge colours of the widgets' featured article.
 */
public final class e {

    /** Badge text, and the background of an "updated" badge. */
    public static int a(Context context) {
        return ContextCompat.getColor(context, R.color.white);
    }

    /** Background of an "exclusive" badge. */
    public static int x(Context context) {
        return ContextCompat.getColor(context, R.color.primary);
    }

    /** Background of a "breaking" badge. */
    public static int B(Context context) {
        return ContextCompat.getColor(context, R.color.red);
    }
}
