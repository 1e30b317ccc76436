package com.google.android.gms.internal.ads;

import android.text.Html;
import android.text.Spanned;

/**
 * HTML text to styled text, under the name the app's screens call it by: the login, tooltip and
 * reminder texts are HTML string resources (links, bold, underline) shown in a TextView. Callers
 * use it on API 24 and later.
 */
public final class f_2 {
  private f_2() {
  }

  public static Spanned l(String html) {
    return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
  }
}
