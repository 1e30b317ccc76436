/*
 * Binds the row that shows selected search filters: a ConstraintLayout root holding a
 * NestedScrollView, a ScrollableTagContainerLayout and a separator view. Both inflate overloads
 * end in bind, which checks the three children in order. bind constructs the binding only after
 * all three are found, so every public field is non-null once an instance exists.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;
import com.calnenor.app.util.ui.recycler.ScrollableTagContainerLayout;

public final class RowSelectedSearchFilterItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself; bind passes the same cast view for rootView and for this field.
   */
  @NonNull
  public final ConstraintLayout rowSelectedFilterItems;

  @NonNull
  public final NestedScrollView scrollerSelectedItems;

  @NonNull
  public final ScrollableTagContainerLayout selectedFilterItemContainer;

  @NonNull
  public final View viewSeparator;

  private RowSelectedSearchFilterItemListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rowSelectedFilterItems,
      @NonNull NestedScrollView scrollerSelectedItems,
      @NonNull ScrollableTagContainerLayout selectedFilterItemContainer,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.rowSelectedFilterItems = rowSelectedFilterItems;
    this.scrollerSelectedItems = scrollerSelectedItems;
    this.selectedFilterItemContainer = selectedFilterItemContainer;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSelectedSearchFilterItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSelectedSearchFilterItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout parameters; when attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.row_selected_search_filter_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSelectedSearchFilterItemListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      ConstraintLayout rowSelectedFilterItems = (ConstraintLayout) rootView;

      // findChildViewById searches only rootView's descendants, so these IDs must sit below the
      // root; the root itself needs no lookup.
      id = R.id.scrollerSelectedItems;
      NestedScrollView scrollerSelectedItems = ViewBindings.findChildViewById(rootView, id);
      if (scrollerSelectedItems == null) {
        break missingId;
      }

      id = R.id.selectedFilterItemContainer;
      // The generic lookup takes its type from this assignment. A view with this ID of another
      // class therefore fails here with ClassCastException, not with the missing-ID exception.
      ScrollableTagContainerLayout selectedFilterItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedFilterItemContainer == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new RowSelectedSearchFilterItemListBinding((ConstraintLayout) rootView,
          rowSelectedFilterItems, scrollerSelectedItems, selectedFilterItemContainer, viewSeparator);
    }
    // Example: with the scroller present but selectedFilterItemContainer absent, id was last set
    // to the container's ID. The message names the container, and viewSeparator is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
