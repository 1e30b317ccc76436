/*
 * Wraps the progress layout, whose ConstraintLayout root holds one ProgressBar, and gives typed
 * references to both. Either inflate method builds the view tree and passes its root to bind. bind
 * checks that the bar exists and then builds the holder. bind can also be called directly on a
 * root inflated elsewhere, as PopupFavouriteSearchBinding does for its included progress view.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;

public final class LayoutProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutProgress;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutProgress, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    // layoutProgress and rootView hold the same ConstraintLayout, because bind casts the root once
    // and passes it for both.
    this.layoutProgress = layoutProgress;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for that parent type, but
    // attachToRoot stays false; attaching, when asked for, is done below with addView.
    View root = inflater.inflate(R.layout.layout_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressBinding bind(@NonNull View rootView) {
    ConstraintLayout layoutProgress = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // id keeps the last ID tried, so if no view below the root has it, the code after the block
      // names that view in the exception, in the form package:id/progressBar.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new LayoutProgressBinding((ConstraintLayout) rootView, layoutProgress, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
