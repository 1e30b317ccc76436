/*
 * Gives typed access to the load-more list item. inflate builds R.layout.item_load_more and passes
 * its root to bind. bind casts the root to FrameLayout and requires one ProgressBar child.
 * rootView and layoutLoadMore hold the same object.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;

public final class ItemLoadMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutLoadMore;

  @NonNull
  public final ProgressBar loadMoreProgress;

  private ItemLoadMoreBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutLoadMore,
      @NonNull ProgressBar loadMoreProgress) {
    this.rootView = rootView;
    this.layoutLoadMore = layoutLoadMore;
    this.loadMoreProgress = loadMoreProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the view handed to bind is the item root and
    // not parent. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadMoreBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup. A root that is not a FrameLayout therefore fails with
    // ClassCastException rather than the missing-view error.
    FrameLayout layoutLoadMore = (FrameLayout) rootView;

    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.loadMoreProgress;
      ProgressBar loadMoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreProgress == null) {
        break missingId;
      }

      return new ItemLoadMoreBinding((FrameLayout) rootView, layoutLoadMore, loadMoreProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
