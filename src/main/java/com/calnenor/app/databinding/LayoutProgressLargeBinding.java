/*
 * Gives typed access to the large progress layout: a ConstraintLayout root and one ProgressBar
 * below it. The inflate overloads create the views and pass the root to bind. bind casts the root,
 * looks up the bar and either returns the holder or throws an exception that names the missing ID.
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

public final class LayoutProgressLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutProgressLarge;

  @NonNull
  public final ProgressBar progressBarLarge;

  private LayoutProgressLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutProgressLarge, @NonNull ProgressBar progressBarLarge) {
    this.rootView = rootView;
    // The same object as rootView, since bind uses the root view for this field.
    this.layoutProgressLarge = layoutProgressLarge;
    this.progressBarLarge = progressBarLarge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to build fitting layout params, so attachToParent
    // alone decides whether addView runs.
    View root = inflater.inflate(R.layout.layout_progress_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressLargeBinding bind(@NonNull View rootView) {
    // A root that is not a ConstraintLayout fails here with ClassCastException, before any child
    // lookup.
    ConstraintLayout layoutProgressLarge = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.progressBarLarge;
      ProgressBar progressBarLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLarge == null) {
        break missingId;
      }

      return new LayoutProgressLargeBinding((ConstraintLayout) rootView, layoutProgressLarge, progressBarLarge);
    }
    // Only reached by break, when the lookup returned null; getResourceName turns the stored int
    // ID back into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
