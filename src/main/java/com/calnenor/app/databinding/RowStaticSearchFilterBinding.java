/*
 * Binds the static search-filter row: a ConstraintLayout root with two Spinners, for search mode
 * and sort order, plus a separator view. Both inflate overloads end in bind. bind resolves the
 * three children in a fixed order and returns a binding only when all are found; otherwise it
 * throws naming the missing ID.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;

public final class RowStaticSearchFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of the root: bind passes the cast root for both this field and rootView.
   */
  @NonNull
  public final ConstraintLayout layoutSearchFilter;

  @NonNull
  public final Spinner spinnerSearchMode;

  @NonNull
  public final Spinner spinnerSortOrder;

  @NonNull
  public final View viewSeparator;

  private RowStaticSearchFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutSearchFilter, @NonNull Spinner spinnerSearchMode,
      @NonNull Spinner spinnerSortOrder, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.layoutSearchFilter = layoutSearchFilter;
    this.spinnerSearchMode = spinnerSearchMode;
    this.spinnerSortOrder = spinnerSortOrder;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowStaticSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStaticSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation; attachToParent true then adds the
    // root explicitly, so parent must be non-null.
    View root = inflater.inflate(R.layout.row_static_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowStaticSearchFilterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      ConstraintLayout layoutSearchFilter = (ConstraintLayout) rootView;

      id = R.id.spinnerSearchMode;
      // The generic lookup is assigned to a Spinner, so a view with this ID of another type throws
      // ClassCastException here rather than the missing-ID exception.
      Spinner spinnerSearchMode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSearchMode == null) {
        break missingId;
      }

      id = R.id.spinnerSortOrder;
      Spinner spinnerSortOrder = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSortOrder == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new RowStaticSearchFilterBinding((ConstraintLayout) rootView, layoutSearchFilter,
          spinnerSearchMode, spinnerSortOrder, viewSeparator);
    }
    // Example: with both Spinners present but no viewSeparator, id stays at its last assignment,
    // so the message names viewSeparator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
