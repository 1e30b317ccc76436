/*
 * Gives typed access to the date-range search filter option. inflate builds
 * R.layout.layout_date_range_search_filter_option and passes its root to bind. bind finds the
 * picker icon, then casts the root to ConstraintLayout as layoutDateRangeFilterOption. It then
 * finds the date-range text and the separator view. rootView and layoutDateRangeFilterOption are
 * the same object. The first missing child ends bind with a NullPointerException naming that
 * child's resource.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;

public final class LayoutDateRangeSearchFilterOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDateRangePicker;

  @NonNull
  public final ConstraintLayout layoutDateRangeFilterOption;

  @NonNull
  public final TextView tvDateRange;

  @NonNull
  public final View viewSeparator;

  private LayoutDateRangeSearchFilterOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDateRangePicker, @NonNull ConstraintLayout layoutDateRangeFilterOption,
      @NonNull TextView tvDateRange, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.ivDateRangePicker = ivDateRangePicker;
    this.layoutDateRangeFilterOption = layoutDateRangeFilterOption;
    this.tvDateRange = tvDateRange;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDateRangeSearchFilterOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDateRangeSearchFilterOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. Attaching is done afterward so that root stays
    // the inflated option view for bind.
    View root = inflater.inflate(R.layout.layout_date_range_search_filter_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDateRangeSearchFilterOptionBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // id is set before each lookup so a break carries the failing one. With the picker and
      // separator both missing, the message names ivDateRangePicker.
      id = R.id.ivDateRangePicker;
      ImageView ivDateRangePicker = ViewBindings.findChildViewById(rootView, id);
      if (ivDateRangePicker == null) {
        break missingId;
      }

      // The cast sits between lookups. A missing picker is reported before a wrong root type,
      // while a missing tvDateRange or viewSeparator is reported only after the cast has
      // succeeded.
      ConstraintLayout layoutDateRangeFilterOption = (ConstraintLayout) rootView;

      id = R.id.tvDateRange;
      TextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new LayoutDateRangeSearchFilterOptionBinding((ConstraintLayout) rootView,
          ivDateRangePicker, layoutDateRangeFilterOption, tvDateRange, viewSeparator);
    }
    // This line is reached only by a break; id is the missing view's id, converted here into its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
