/*
 * Binds the search filter list layout: a ConstraintLayout root with a progress view, a
 * NestedRecyclerView and a background view below it. inflate creates the tree and then calls bind,
 * which looks up the three children in a fixed order. If all are found, bind returns a holder
 * whose public fields give direct access to them. Otherwise it throws a NullPointerException
 * naming the first ID that could not be found.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;
import com.calnenor.app.util.ui.recycler.NestedRecyclerView;

public final class LayoutSearchFilterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutSearchFilter;

  @NonNull
  public final View layoutSearchFilterProgress;

  @NonNull
  public final NestedRecyclerView recyclerSearchFilter;

  @NonNull
  public final View viewSearchFilterBg;

  private LayoutSearchFilterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutSearchFilter,
      @NonNull View layoutSearchFilterProgress, @NonNull NestedRecyclerView recyclerSearchFilter,
      @NonNull View viewSearchFilterBg) {
    this.rootView = rootView;
    this.layoutSearchFilter = layoutSearchFilter;
    // Typed as plain View, so this field offers only the View API, whatever widget sits at that
    // ID.
    this.layoutSearchFilterProgress = layoutSearchFilterProgress;
    this.recyclerSearchFilter = recyclerSearchFilter;
    this.viewSearchFilterBg = viewSearchFilterBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, because the view is added to
    // the parent afterwards by addView.
    View root = inflater.inflate(R.layout.layout_search_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchFilterListBinding bind(@NonNull View rootView) {
    // The root is cast before the lookups, so a root of the wrong class throws ClassCastException
    // rather than the missing-view exception.
    ConstraintLayout layoutSearchFilter = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // The lookups run in the order progress, recycler, background, and the first one that
      // returns null ends the block. For example, if the recycler is absent, the background is
      // never searched.
      id = R.id.layoutSearchFilterProgress;
      View layoutSearchFilterProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchFilterProgress == null) {
        break missingId;
      }

      id = R.id.recyclerSearchFilter;
      // findChildViewById is generic, so its result is cast to NestedRecyclerView at this
      // assignment, and a view of another class with this ID throws ClassCastException here.
      NestedRecyclerView recyclerSearchFilter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSearchFilter == null) {
        break missingId;
      }

      id = R.id.viewSearchFilterBg;
      View viewSearchFilterBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchFilterBg == null) {
        break missingId;
      }

      return new LayoutSearchFilterListBinding((ConstraintLayout) rootView, layoutSearchFilter,
          layoutSearchFilterProgress, recyclerSearchFilter, viewSearchFilterBg);
    }
    // id still holds the ID that failed, because each step stores it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
