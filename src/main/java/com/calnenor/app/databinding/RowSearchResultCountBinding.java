/*
 * Binds a row whose whole layout is a single TextView, so the root and tvSearchResultCount are the
 * same object and no child lookups are needed.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnenor.app.R;

public final class RowSearchResultCountBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSearchResultCount;

  private RowSearchResultCountBinding(@NonNull TextView rootView,
      @NonNull TextView tvSearchResultCount) {
    this.rootView = rootView;
    this.tvSearchResultCount = tvSearchResultCount;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchResultCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchResultCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens below, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_search_result_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchResultCountBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException. Without it, the cast below would let
    // null through and build a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView.
    TextView tvSearchResultCount = (TextView) rootView;

    return new RowSearchResultCountBinding((TextView) rootView, tvSearchResultCount);
  }
}
