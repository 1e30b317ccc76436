/*
 * Wraps the favourites error layout in one object with typed, final references to its root and
 * three TextViews. Both inflate overloads end in bind. bind casts the root, looks up each TextView
 * by id in a fixed order, and either builds the binding or throws naming the first id it cannot
 * find. The root ConstraintLayout is exposed twice, through getRoot and through
 * layoutFavouriteError.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;

public final class ErrorViewFavouriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes its one cast root for both
   * constructor arguments.
   */
  @NonNull
  public final ConstraintLayout layoutFavouriteError;

  @NonNull
  public final TextView tvErrorNote;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvFavouriteErrorMessage;

  private ErrorViewFavouriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutFavouriteError, @NonNull TextView tvErrorNote,
      @NonNull TextView tvErrorTitle, @NonNull TextView tvFavouriteErrorMessage) {
    this.rootView = rootView;
    this.layoutFavouriteError = layoutFavouriteError;
    this.tvErrorNote = tvErrorNote;
    this.tvErrorTitle = tvErrorTitle;
    this.tvFavouriteErrorMessage = tvFavouriteErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that attaching is decided only by the check below, while a non-null
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.error_view_favourite, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewFavouriteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails this cast with ClassCastException before any
      // child lookup is made.
      ConstraintLayout layoutFavouriteError = (ConstraintLayout) rootView;

      id = R.id.tvErrorNote;
      TextView tvErrorNote = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorNote == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tvFavouriteErrorMessage;
      TextView tvFavouriteErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFavouriteErrorMessage == null) {
        break missingId;
      }

      return new ErrorViewFavouriteBinding((ConstraintLayout) rootView, layoutFavouriteError,
          tvErrorNote, tvErrorTitle, tvFavouriteErrorMessage);
    }
    // If tvErrorNote and tvErrorTitle are both absent, the break comes at the first check, so the
    // message names tvErrorNote, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
