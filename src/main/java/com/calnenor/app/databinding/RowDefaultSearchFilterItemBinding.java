/*
 * Holds typed references to the views of the row_default_search_filter_item layout, so callers do
 * not repeat lookups. Both inflate overloads end in bind, and bind is the only place an instance
 * is built, through the private constructor. The root ConstraintLayout is also used as
 * layoutSearchFilter, so getRoot and that field return the same object. A missing child stops
 * binding with a NullPointerException that names that child's resource.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;

public final class RowDefaultSearchFilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout filterOptionsContainer;

  @NonNull
  public final NestedScrollView filterOptionsScroller;

  @NonNull
  public final ConstraintLayout layoutSearchFilter;

  @NonNull
  public final CheckedTextView tvFilterName;

  @NonNull
  public final View viewSeparator;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is present; the fields are final and set only here.
   */
  private RowDefaultSearchFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout filterOptionsContainer,
      @NonNull NestedScrollView filterOptionsScroller,
      @NonNull ConstraintLayout layoutSearchFilter, @NonNull CheckedTextView tvFilterName,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.filterOptionsContainer = filterOptionsContainer;
    this.filterOptionsScroller = filterOptionsScroller;
    this.layoutSearchFilter = layoutSearchFilter;
    this.tvFilterName = tvFilterName;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDefaultSearchFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDefaultSearchFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so parent only supplies layout parameters;
    // attaching happens on the next line when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.row_default_search_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDefaultSearchFilterItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so after a break it holds the id that failed. The
    // lookup order decides which id is reported when several views are absent: with both
    // filterOptionsContainer and viewSeparator missing, filterOptionsContainer is named.
    missingId: {
      id = R.id.filterOptionsContainer;
      LinearLayout filterOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionsContainer == null) {
        break missingId;
      }

      id = R.id.filterOptionsScroller;
      NestedScrollView filterOptionsScroller = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionsScroller == null) {
        break missingId;
      }

      // No lookup here because the root itself is this view, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view error.
      ConstraintLayout layoutSearchFilter = (ConstraintLayout) rootView;

      id = R.id.tvFilterName;
      CheckedTextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new RowDefaultSearchFilterItemBinding((ConstraintLayout) rootView,
          filterOptionsContainer, filterOptionsScroller, layoutSearchFilter, tvFilterName,
          viewSeparator);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
