/*
 * Holds typed references to the views of the row_app_version layout: two text views for version
 * code and name and a separator view. Inflating goes through bind, which casts the root to
 * ConstraintLayout, looks up the three children in order, and throws naming the first one absent.
 * The returned object stores those references and never reassigns them.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;

public final class RowAppVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root layout itself, identical to the value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutAppVersion;

  @NonNull
  public final TextView tvVersionCode;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final View viewSeparator;

  private RowAppVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutAppVersion, @NonNull TextView tvVersionCode,
      @NonNull TextView tvVersionName, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.layoutAppVersion = layoutAppVersion;
    this.tvVersionCode = tvVersionCode;
    this.tvVersionName = tvVersionName;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAppVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind runs on the bare root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.row_app_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAppVersionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root is used as layoutAppVersion directly, so the layout's top element must be a
      // ConstraintLayout or this cast throws.
      ConstraintLayout layoutAppVersion = (ConstraintLayout) rootView;

      id = R.id.tvVersionCode;
      // Each lookup first sets id, so a null here leaves id pointing at tvVersionCode for the
      // error message.
      TextView tvVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCode == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new RowAppVersionBinding((ConstraintLayout) rootView, layoutAppVersion, tvVersionCode,
          tvVersionName, viewSeparator);
    }
    // Turns the stored id into its package:type/name form; a layout missing only viewSeparator
    // yields a message ending in id/viewSeparator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
