/*
 * Binds a layout that is a single view. inflate creates it and calls bind, which stores that one
 * view as both root and viewSpacing.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnenor.app.R;

public final class PartSpacingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewSpacing;

  private PartSpacingBinding(@NonNull View rootView, @NonNull View viewSpacing) {
    this.rootView = rootView;
    // The same object as rootView.
    this.viewSpacing = viewSpacing;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartSpacingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartSpacingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.part_spacing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartSpacingBinding bind(@NonNull View rootView) {
    // Rejects null up front, since nothing below would throw on it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed here, because the root is the only view in the layout.
    View viewSpacing = (View) rootView;

    return new PartSpacingBinding((View) rootView, viewSpacing);
  }
}
