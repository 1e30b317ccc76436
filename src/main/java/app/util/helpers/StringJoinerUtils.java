/*
 * Static helpers for building "one of" lists with StringJoiner, unwrapping an Optional to null and
 * fetching the system arrow pointer icon. None of them hold state.
 */
package app.util.helpers;

import android.content.Context;
import android.view.PointerIcon;

import java.util.Optional;
import java.util.StringJoiner;

/** Thin wrappers around platform and java.util API calls. */
public abstract class StringJoinerUtils {

  public static Object unwrapOrNull(Optional optional) {
    return optional.orElse(null);
  }

  public static StringJoiner conversionCategoryJoiner() {
    // With items a and b, the joined text reads " conversion category (one of: a, b)". With no
    // items added, it is just the prefix followed by the suffix.
    return new StringJoiner(", "," conversion category (one of: ",")");
  }

  public static StringJoiner oneOfJoiner() {
    return new StringJoiner(", ","(one of: ",")");
  }

  public static void addJoinerItem(StringJoiner stringJoiner, String operator) {
    stringJoiner.add(operator);
  }

  public static PointerIcon getSystemPointerIcon(Context context) {
    return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_ARROW);
  }
}
