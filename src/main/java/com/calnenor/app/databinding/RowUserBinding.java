/*
 * Binds the user row: a ConstraintLayout root with a TextView under ID btnLogOut and a TextView
 * for the user name. inflate ends in bind, which finds both children or throws naming the first
 * one missing.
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

public final class RowUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so any TextView or subclass carrying this ID satisfies bind's lookup.
   */
  @NonNull
  public final TextView btnLogOut;

  @NonNull
  public final ConstraintLayout layoutUser;

  @NonNull
  public final TextView tvUserName;

  private RowUserBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLogOut,
      @NonNull ConstraintLayout layoutUser, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnLogOut = btnLogOut;
    this.layoutUser = layoutUser;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters here; attachToParent true requires a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.row_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btnLogOut;
      TextView btnLogOut = ViewBindings.findChildViewById(rootView, id);
      if (btnLogOut == null) {
        break missingId;
      }

      // The root cast sits between the two lookups, so a missing btnLogOut is reported before a
      // wrong root type would be.
      ConstraintLayout layoutUser = (ConstraintLayout) rootView;

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new RowUserBinding((ConstraintLayout) rootView, btnLogOut, layoutUser, tvUserName);
    }
    // Example: with btnLogOut present and tvUserName absent, id holds tvUserName's ID when the
    // break lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
