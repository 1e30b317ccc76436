/*
 * Holds typed references to the general error layout: a retry button, an image and two TextViews
 * under a ConstraintLayout root. inflate creates the layout and hands it to bind. bind looks up
 * each child by id in the order of its fields and stops at the first one it cannot find, reporting
 * that id's resource name in a NullPointerException. The root is stored twice, as rootView for
 * getRoot and as errorViewGeneral.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;

public final class ErrorViewGeneralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRetry;

  /**
   * Same instance as rootView, since bind fills both from a single cast of the root.
   */
  @NonNull
  public final ConstraintLayout errorViewGeneral;

  @NonNull
  public final ImageView ivGeneralError;

  @NonNull
  public final TextView tvGeneralErrorMessage;

  @NonNull
  public final TextView tvGeneralErrorTitle;

  private ErrorViewGeneralBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRetry, @NonNull ConstraintLayout errorViewGeneral,
      @NonNull ImageView ivGeneralError, @NonNull TextView tvGeneralErrorMessage,
      @NonNull TextView tvGeneralErrorTitle) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.errorViewGeneral = errorViewGeneral;
    this.ivGeneralError = ivGeneralError;
    this.tvGeneralErrorMessage = tvGeneralErrorMessage;
    this.tvGeneralErrorTitle = tvGeneralErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attachment happens only below, while the parent can still
    // shape the root's layout params.
    View root = inflater.inflate(R.layout.error_view_general, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewGeneralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnRetry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // The cast comes after the btnRetry lookup, so a missing btnRetry is reported before a root
      // of the wrong ViewGroup type could raise ClassCastException.
      ConstraintLayout errorViewGeneral = (ConstraintLayout) rootView;

      id = R.id.ivGeneralError;
      ImageView ivGeneralError = ViewBindings.findChildViewById(rootView, id);
      if (ivGeneralError == null) {
        break missingId;
      }

      id = R.id.tvGeneralErrorMessage;
      TextView tvGeneralErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvGeneralErrorTitle;
      TextView tvGeneralErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralErrorTitle == null) {
        break missingId;
      }

      return new ErrorViewGeneralBinding((ConstraintLayout) rootView, btnRetry, errorViewGeneral,
          ivGeneralError, tvGeneralErrorMessage, tvGeneralErrorTitle);
    }
    // getResourceName turns the int id into its package:type/entry name. If only the image is
    // absent, for example, the message ends in id/ivGeneralError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
