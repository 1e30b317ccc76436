/*
 * Binds the alert layout: a ConstraintLayout root holding a title, a message, an icon with a
 * spacer, and three buttons, each paired with a separator view. inflate builds the tree from the
 * layout resource and passes it to bind. bind searches for all ten required children by id in a
 * fixed order and builds the binding only when every one is found. The root itself is not searched
 * for; it is cast and stored twice, as rootView and as layoutGlobalAlert. The constructor is
 * private, so bind is the only path that produces an instance.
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

public final class LayoutGlobalAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNegative;

  @NonNull
  public final AppCompatButton btnPositive1;

  @NonNull
  public final AppCompatButton btnPositive2;

  @NonNull
  public final View iconSpacer;

  @NonNull
  public final ImageView ivAlertIcon;

  /**
   * This is the root view under its layout id, the same object getRoot returns, so changing either
   * one changes both.
   */
  @NonNull
  public final ConstraintLayout layoutGlobalAlert;

  @NonNull
  public final View separatorNegativeButton;

  @NonNull
  public final View separatorPositiveButton1;

  @NonNull
  public final View separatorPositiveButton2;

  @NonNull
  public final TextView tvAlertMessage;

  @NonNull
  public final TextView tvAlertTitle;

  private LayoutGlobalAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNegative, @NonNull AppCompatButton btnPositive1,
      @NonNull AppCompatButton btnPositive2, @NonNull View iconSpacer,
      @NonNull ImageView ivAlertIcon, @NonNull ConstraintLayout layoutGlobalAlert,
      @NonNull View separatorNegativeButton, @NonNull View separatorPositiveButton1,
      @NonNull View separatorPositiveButton2, @NonNull TextView tvAlertMessage,
      @NonNull TextView tvAlertTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive1 = btnPositive1;
    this.btnPositive2 = btnPositive2;
    this.iconSpacer = iconSpacer;
    this.ivAlertIcon = ivAlertIcon;
    this.layoutGlobalAlert = layoutGlobalAlert;
    this.separatorNegativeButton = separatorNegativeButton;
    this.separatorPositiveButton1 = separatorPositiveButton1;
    this.separatorPositiveButton2 = separatorPositiveButton2;
    this.tvAlertMessage = tvAlertMessage;
    this.tvAlertTitle = tvAlertTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGlobalAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is inflated detached and without parent layout params. The caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGlobalAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the alert root itself instead of parent. parent is still used to
    // build layout params for it, and the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_global_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGlobalAlertBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the constructor call to the throw at the end. Because id is
    // overwritten before every search, it always holds the id of the first child that came back
    // null.
    missingId: {
      id = R.id.btnNegative;
      AppCompatButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive1;
      AppCompatButton btnPositive1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive1 == null) {
        break missingId;
      }

      id = R.id.btnPositive2;
      AppCompatButton btnPositive2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive2 == null) {
        break missingId;
      }

      id = R.id.iconSpacer;
      View iconSpacer = ViewBindings.findChildViewById(rootView, id);
      if (iconSpacer == null) {
        break missingId;
      }

      id = R.id.ivAlertIcon;
      ImageView ivAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertIcon == null) {
        break missingId;
      }

      // The cast runs only after the first five lookups succeed. A root of the wrong type throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout layoutGlobalAlert = (ConstraintLayout) rootView;

      id = R.id.separatorNegativeButton;
      View separatorNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (separatorNegativeButton == null) {
        break missingId;
      }

      id = R.id.separatorPositiveButton1;
      View separatorPositiveButton1 = ViewBindings.findChildViewById(rootView, id);
      if (separatorPositiveButton1 == null) {
        break missingId;
      }

      id = R.id.separatorPositiveButton2;
      View separatorPositiveButton2 = ViewBindings.findChildViewById(rootView, id);
      if (separatorPositiveButton2 == null) {
        break missingId;
      }

      id = R.id.tvAlertMessage;
      TextView tvAlertMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertMessage == null) {
        break missingId;
      }

      id = R.id.tvAlertTitle;
      TextView tvAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertTitle == null) {
        break missingId;
      }

      return new LayoutGlobalAlertBinding((ConstraintLayout) rootView, btnNegative, btnPositive1,
          btnPositive2, iconSpacer, ivAlertIcon, layoutGlobalAlert, separatorNegativeButton,
          separatorPositiveButton1, separatorPositiveButton2, tvAlertMessage, tvAlertTitle);
    }
    // getResourceName turns the numeric id into the package:type/entry form. A missing title view
    // therefore yields a message ending in com.calnenor.app:id/tvAlertTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
