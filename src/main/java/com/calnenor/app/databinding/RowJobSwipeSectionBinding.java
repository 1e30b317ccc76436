/*
 * Binds row_job_swipe_section: a FrameLayout root, also exposed as layoutJobCarousel, wrapping a
 * ConstraintLayout contentView that holds a label, a see-all-jobs text, a separator and a
 * GravitySnapRecyclerView. inflate creates the tree and passes it to bind. bind resolves the five
 * children in a fixed order and builds the instance only if all exist. A missing child ends
 * binding with a NullPointerException carrying its resource name.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rubensousa.gravitysnaphelper.GravitySnapRecyclerView;
import com.calnenor.app.R;

public final class RowJobSwipeSectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child found by id, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final FrameLayout layoutJobCarousel;

  /**
   * The view under recyclerJobHorizontal must be a GravitySnapRecyclerView, since the result of
   * findChildViewById is assigned to that type.
   */
  @NonNull
  public final GravitySnapRecyclerView recyclerJobHorizontal;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSeeAllJobs;

  @NonNull
  public final View viewSeparator;

  private RowJobSwipeSectionBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull FrameLayout layoutJobCarousel,
      @NonNull GravitySnapRecyclerView recyclerJobHorizontal, @NonNull TextView tvLabel,
      @NonNull TextView tvSeeAllJobs, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.layoutJobCarousel = layoutJobCarousel;
    this.recyclerJobHorizontal = recyclerJobHorizontal;
    this.tvLabel = tvLabel;
    this.tvSeeAllJobs = tvSeeAllJobs;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowJobSwipeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowJobSwipeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_job_swipe_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowJobSwipeSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set just before each lookup. For example, if contentView exists but tvSeeAllJobs does
    // not, the break leaves id equal to R.id.tvSeeAllJobs.
    missingId: {
      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The root is reused here rather than looked up, and a root that is not a FrameLayout throws
      // ClassCastException.
      FrameLayout layoutJobCarousel = (FrameLayout) rootView;

      id = R.id.recyclerJobHorizontal;
      GravitySnapRecyclerView recyclerJobHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (recyclerJobHorizontal == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvSeeAllJobs;
      TextView tvSeeAllJobs = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAllJobs == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new RowJobSwipeSectionBinding((FrameLayout) rootView, contentView, layoutJobCarousel,
          recyclerJobHorizontal, tvLabel, tvSeeAllJobs, viewSeparator);
    }
    // Reached only through a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
