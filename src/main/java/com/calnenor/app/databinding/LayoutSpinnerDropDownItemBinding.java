/*
 * Binds a drop-down item layout whose only view is its CheckedTextView root. inflate creates that
 * view and hands it to bind, which casts it and stores it.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnenor.app.R;

public final class LayoutSpinnerDropDownItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private LayoutSpinnerDropDownItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    // The same object as rootView, because the layout has no children to look up.
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpinnerDropDownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpinnerDropDownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_spinner_drop_down_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpinnerDropDownItemBinding bind(@NonNull View rootView) {
    // Without this check, casting null would succeed and the holder would hold null fields.
    // Throwing here makes the failure surface at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CheckedTextView.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new LayoutSpinnerDropDownItemBinding((CheckedTextView) rootView, text1);
  }
}
