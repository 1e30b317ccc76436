/*
 * Wraps the views of the dialog_enable_notifications_reminder layout in typed fields, so callers
 * can reach the title, message, both buttons, their separators and the background views without
 * repeated lookups. An instance comes either from inflate, which builds the layout and then hands
 * its new root to bind, or from bind called on a view already inflated from that layout. bind
 * resolves every required child by id, and the private constructor only stores the results, so a
 * returned binding has every field set. The layout's root must be a ConstraintLayout, because bind
 * casts it.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Every field is final and assigned once in the constructor. getRoot and
 * layoutNotificationsReminderDialog refer to the same root object.
 */
public final class DialogEnableNotificationsReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNegative;

  @NonNull
  public final AppCompatButton btnPositive;

  @NonNull
  public final LinearCardView layoutItemContainer;

  @NonNull
  public final ConstraintLayout layoutNotificationsReminderDialog;

  @NonNull
  public final View separatorNegativeButton;

  @NonNull
  public final View separatorPositiveButton;

  @NonNull
  public final TextView tvAlertMessage;

  @NonNull
  public final TextView tvAlertTitle;

  @NonNull
  public final View viewContainerBg;

  private DialogEnableNotificationsReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNegative, @NonNull AppCompatButton btnPositive,
      @NonNull LinearCardView layoutItemContainer,
      @NonNull ConstraintLayout layoutNotificationsReminderDialog,
      @NonNull View separatorNegativeButton, @NonNull View separatorPositiveButton,
      @NonNull TextView tvAlertMessage, @NonNull TextView tvAlertTitle,
      @NonNull View viewContainerBg) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.layoutItemContainer = layoutItemContainer;
    this.layoutNotificationsReminderDialog = layoutNotificationsReminderDialog;
    this.separatorNegativeButton = separatorNegativeButton;
    this.separatorPositiveButton = separatorPositiveButton;
    this.tvAlertMessage = tvAlertMessage;
    this.tvAlertTitle = tvAlertTitle;
    this.viewContainerBg = viewContainerBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnableNotificationsReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnableNotificationsReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot forced to false, so the parent only supplies layout params.
    // Attaching then happens separately, which ensures bind receives the layout's own root rather
    // than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.dialog_enable_notifications_reminder, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnableNotificationsReminderBinding bind(@NonNull View rootView) {
    // Each required view's id is recorded before lookup so a missing one can be reported.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, so control
    // reaches the throw below with id still holding the id that was not found. Lookups run in
    // field order, so only the first missing view is reported: if btnPositive and tvAlertTitle
    // were both absent, the message would name btnPositive.
    missingId: {
      id = R.id.btnNegative;
      AppCompatButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      AppCompatButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.layoutItemContainer;
      LinearCardView layoutItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemContainer == null) {
        break missingId;
      }

      // This field is the root itself rather than a child found by id. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout layoutNotificationsReminderDialog = (ConstraintLayout) rootView;

      id = R.id.separatorNegativeButton;
      View separatorNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (separatorNegativeButton == null) {
        break missingId;
      }

      id = R.id.separatorPositiveButton;
      View separatorPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (separatorPositiveButton == null) {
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

      id = R.id.viewContainerBg;
      View viewContainerBg = ViewBindings.findChildViewById(rootView, id);
      if (viewContainerBg == null) {
        break missingId;
      }

      return new DialogEnableNotificationsReminderBinding((ConstraintLayout) rootView, btnNegative,
          btnPositive, layoutItemContainer, layoutNotificationsReminderDialog,
          separatorNegativeButton, separatorPositiveButton, tvAlertMessage, tvAlertTitle,
          viewContainerBg);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the exception
    // message names the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
