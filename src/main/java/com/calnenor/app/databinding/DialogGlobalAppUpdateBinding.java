/*
 * Binds the dialog_global_app_update layout: a ConstraintLayout root with a LinearCardView card,
 * an alert icon, an update message, "no thanks" and "update" buttons, a separator and a background
 * view. inflate builds the layout and passes its root to bind, while bind can also be called on a
 * view already inflated from that layout. bind looks up each required child by id in field order
 * inside a labelled block, and the private constructor just stores the results. As a result, a
 * returned binding has every field set, and a missing view ends in a NullPointerException naming
 * its id.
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

import com.mmb4rn0.linear.LinearCardView;
import com.calnenor.app.R;

/**
 * All fields are final and assigned once. The root is exposed both through getRoot and as
 * layoutDnAlertDialog.
 */
public final class DialogGlobalAppUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNoThanks;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final ImageView ivAlertIcon;

  /**
   * This field holds the root ConstraintLayout itself, the same object getRoot returns. The card
   * view is layoutGlobalAppUpdate.
   */
  @NonNull
  public final ConstraintLayout layoutDnAlertDialog;

  @NonNull
  public final LinearCardView layoutGlobalAppUpdate;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvUpdateMessage;

  @NonNull
  public final View viewContainerBg;

  private DialogGlobalAppUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNoThanks, @NonNull AppCompatButton btnUpdate,
      @NonNull ImageView ivAlertIcon, @NonNull ConstraintLayout layoutDnAlertDialog,
      @NonNull LinearCardView layoutGlobalAppUpdate, @NonNull View separator,
      @NonNull TextView tvUpdateMessage, @NonNull View viewContainerBg) {
    this.rootView = rootView;
    this.btnNoThanks = btnNoThanks;
    this.btnUpdate = btnUpdate;
    this.ivAlertIcon = ivAlertIcon;
    this.layoutDnAlertDialog = layoutDnAlertDialog;
    this.layoutGlobalAppUpdate = layoutGlobalAppUpdate;
    this.separator = separator;
    this.tvUpdateMessage = tvUpdateMessage;
    this.viewContainerBg = viewContainerBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGlobalAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGlobalAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params, and bind always receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_global_app_update, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGlobalAppUpdateBinding bind(@NonNull View rootView) {
    // Each required view's id is recorded before lookup so a missing one can be reported.
    int id;
    // Each failed lookup breaks to the throw below, leaving id set to the view that was not found.
    // Only the first missing view is reported: with both btnUpdate and separator absent, the
    // message would name btnUpdate.
    missingId: {
      id = R.id.btnNoThanks;
      AppCompatButton btnNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (btnNoThanks == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.ivAlertIcon;
      ImageView ivAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertIcon == null) {
        break missingId;
      }

      // Taken from rootView without a lookup, and the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      ConstraintLayout layoutDnAlertDialog = (ConstraintLayout) rootView;

      id = R.id.layoutGlobalAppUpdate;
      LinearCardView layoutGlobalAppUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutGlobalAppUpdate == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvUpdateMessage;
      TextView tvUpdateMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateMessage == null) {
        break missingId;
      }

      id = R.id.viewContainerBg;
      View viewContainerBg = ViewBindings.findChildViewById(rootView, id);
      if (viewContainerBg == null) {
        break missingId;
      }

      return new DialogGlobalAppUpdateBinding((ConstraintLayout) rootView, btnNoThanks, btnUpdate,
          ivAlertIcon, layoutDnAlertDialog, layoutGlobalAppUpdate, separator, tvUpdateMessage,
          viewContainerBg);
    }
    // Turns the failing id into its package:type/entry resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
