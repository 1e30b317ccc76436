/*
 * Binds the row_default_swipe_section layout into typed view references: a remove icon, a label, a
 * separator, a RecyclerView and a HorizontalSwipeRefreshLayout. inflate creates the view tree
 * without attaching it, optionally adds it to the parent, and hands it to bind. bind looks up each
 * child and builds the instance only when all five are found. The root ConstraintLayout is exposed
 * both by getRoot and as layoutDefaultCarousel.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;
import com.calnenor.app.util.ui.swiperefreshlayout.HorizontalSwipeRefreshLayout;

public final class RowDefaultSwipeSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRemove;

  /**
   * Same object as rootView; bind assigns the root here instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout layoutDefaultCarousel;

  @NonNull
  public final RecyclerView recyclerFeedHorizontal;

  /**
   * Declared with the app's own swipe-refresh type, so the view under this id must be that class,
   * or the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final HorizontalSwipeRefreshLayout srlFeedHorizontal;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final View viewSeparator;

  private RowDefaultSwipeSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRemove, @NonNull ConstraintLayout layoutDefaultCarousel,
      @NonNull RecyclerView recyclerFeedHorizontal,
      @NonNull HorizontalSwipeRefreshLayout srlFeedHorizontal, @NonNull TextView tvLabel,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.ivRemove = ivRemove;
    this.layoutDefaultCarousel = layoutDefaultCarousel;
    this.recyclerFeedHorizontal = recyclerFeedHorizontal;
    this.srlFeedHorizontal = srlFeedHorizontal;
    this.tvLabel = tvLabel;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDefaultSwipeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDefaultSwipeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_default_swipe_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDefaultSwipeSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id first, so a break leaves the failing id behind. The five lookups
    // run in a fixed order: if only tvLabel is missing, the three earlier lookups succeed and
    // tvLabel is reported.
    missingId: {
      id = R.id.ivRemove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      ConstraintLayout layoutDefaultCarousel = (ConstraintLayout) rootView;

      id = R.id.recyclerFeedHorizontal;
      RecyclerView recyclerFeedHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFeedHorizontal == null) {
        break missingId;
      }

      id = R.id.srlFeedHorizontal;
      HorizontalSwipeRefreshLayout srlFeedHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (srlFeedHorizontal == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new RowDefaultSwipeSectionBinding((ConstraintLayout) rootView, ivRemove,
          layoutDefaultCarousel, recyclerFeedHorizontal, srlFeedHorizontal, tvLabel, viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, thrown instead of returning a
    // partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
