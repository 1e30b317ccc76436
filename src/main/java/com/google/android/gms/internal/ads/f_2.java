package com.google.android.gms.internal.ads;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import androidx.annotation.RequiresApi;

/**
 * HTML string resources turned into styled text.
 */
public final class f_2 {

    @RequiresApi(Build.VERSION_CODES.N)
    public static Spanned l(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
