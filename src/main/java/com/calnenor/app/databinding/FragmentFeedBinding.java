/*
 * Binds the feed screen. Its SwipeRefreshLayout root contains a RecyclerView, a FrameLayout
 * container for error views, a shadow view and an included progress layout. inflate builds the
 * tree and calls bind, which resolves each id in a fixed order, wraps the included layout in
 * LayoutProgressLargeBinding, and throws on the first id it cannot find. layoutFeed is a
 * FrameLayout found by id, not the root. The root itself is exposed through both getRoot and
 * srlFeed.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;

public final class FragmentFeedBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LayoutProgressLargeBinding includedProgress;

  @NonNull
  public final FrameLayout layoutErrorViewContainer;

  @NonNull
  public final FrameLayout layoutFeed;

  @NonNull
  public final RecyclerView recyclerFeed;

  /**
   * Same instance as rootView, because bind passes one cast root for both constructor arguments.
   */
  @NonNull
  public final SwipeRefreshLayout srlFeed;

  @NonNull
  public final View viewSearchShadow;

  private FragmentFeedBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LayoutProgressLargeBinding includedProgress,
      @NonNull FrameLayout layoutErrorViewContainer, @NonNull FrameLayout layoutFeed,
      @NonNull RecyclerView recyclerFeed, @NonNull SwipeRefreshLayout srlFeed,
      @NonNull View viewSearchShadow) {
    this.rootView = rootView;
    this.includedProgress = includedProgress;
    this.layoutErrorViewContainer = layoutErrorViewContainer;
    this.layoutFeed = layoutFeed;
    this.recyclerFeed = recyclerFeed;
    this.srlFeed = srlFeed;
    this.viewSearchShadow = viewSearchShadow;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is decided only by the flag below. The parent, when given, still determines the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.includedProgress;
      View includedProgress = ViewBindings.findChildViewById(rootView, id);
      if (includedProgress == null) {
        break missingId;
      }
      // Wrapped only after the null check, so LayoutProgressLargeBinding.bind never receives null.
      // The field keeps the binding, not the view.
      LayoutProgressLargeBinding binding_includedProgress = LayoutProgressLargeBinding.bind(includedProgress);

      id = R.id.layoutErrorViewContainer;
      FrameLayout layoutErrorViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorViewContainer == null) {
        break missingId;
      }

      id = R.id.layoutFeed;
      FrameLayout layoutFeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeed == null) {
        break missingId;
      }

      id = R.id.recyclerFeed;
      RecyclerView recyclerFeed = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFeed == null) {
        break missingId;
      }

      // Placed after the recyclerFeed lookup. A ViewGroup root that is not a SwipeRefreshLayout
      // passes the first four lookups, then throws ClassCastException here.
      SwipeRefreshLayout srlFeed = (SwipeRefreshLayout) rootView;

      id = R.id.viewSearchShadow;
      View viewSearchShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchShadow == null) {
        break missingId;
      }

      return new FragmentFeedBinding((SwipeRefreshLayout) rootView, binding_includedProgress,
          layoutErrorViewContainer, layoutFeed, recyclerFeed, srlFeed, viewSearchShadow);
    }
    // If recyclerFeed and viewSearchShadow are both absent, the break at recyclerFeed comes first,
    // so the message names only that id, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
