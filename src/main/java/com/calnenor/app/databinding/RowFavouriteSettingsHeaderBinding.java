/*
 * Binds the row_favourite_settings_header layout, exposing its search EditText and action
 * ImageView under a ConstraintLayout root. inflate builds the tree and delegates to bind. bind
 * finds the two children in order and constructs the binding only if both exist; otherwise it
 * throws a NullPointerException with the missing id's resource name.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;

public final class RowFavouriteSettingsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearchView;

  @NonNull
  public final ImageView ivSearchActionButton;

  /**
   * Reachable only from bind, after both children have been found non-null.
   */
  private RowFavouriteSettingsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearchView, @NonNull ImageView ivSearchActionButton) {
    this.rootView = rootView;
    this.etSearchView = etSearchView;
    this.ivSearchActionButton = ivSearchActionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFavouriteSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFavouriteSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_favourite_settings_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFavouriteSettingsHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // etSearchView is checked before ivSearchActionButton, so when both are absent the message
    // names etSearchView.
    missingId: {
      id = R.id.etSearchView;
      EditText etSearchView = ViewBindings.findChildViewById(rootView, id);
      if (etSearchView == null) {
        break missingId;
      }

      id = R.id.ivSearchActionButton;
      ImageView ivSearchActionButton = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchActionButton == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new RowFavouriteSettingsHeaderBinding((ConstraintLayout) rootView, etSearchView,
          ivSearchActionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
