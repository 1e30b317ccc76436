/*
 * Wraps the row_dfp_ad layout, whose root LinearLayout is the only bound view, so
 * layoutAdContainer and getRoot return the same object; bind does no child lookups and only checks
 * for null and casts.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnenor.app.R;

public final class RowDfpAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAdContainer;

  private RowDfpAdBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutAdContainer) {
    this.rootView = rootView;
    this.layoutAdContainer = layoutAdContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDfpAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDfpAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_dfp_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDfpAdBinding bind(@NonNull View rootView) {
    // No child lookup can fail here, so an explicit null check gives a NullPointerException naming
    // the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    LinearLayout layoutAdContainer = (LinearLayout) rootView;

    return new RowDfpAdBinding((LinearLayout) rootView, layoutAdContainer);
  }
}
