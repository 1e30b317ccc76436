/*
 * Gives typed access to the views of the dialog_notifications_tooltip layout, whose root must be a
 * RelativeLayout. inflate inflates the layout and calls bind. bind checks each child id in field
 * order, throws with the first absent view's resource name, and builds the instance through the
 * private constructor only when all are found.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;

public final class DialogNotificationsTooltipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final ConstraintLayout layoutItemContainer;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout layoutNotificationsTooltip;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final View viewContainerBg;

  @NonNull
  public final View viewDownArrow;

  private DialogNotificationsTooltipBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDismiss, @NonNull ConstraintLayout layoutItemContainer,
      @NonNull RelativeLayout layoutNotificationsTooltip, @NonNull TextView tvHeading,
      @NonNull TextView tvMessage, @NonNull View viewContainerBg, @NonNull View viewDownArrow) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
    this.layoutItemContainer = layoutItemContainer;
    this.layoutNotificationsTooltip = layoutNotificationsTooltip;
    this.tvHeading = tvHeading;
    this.tvMessage = tvMessage;
    this.viewContainerBg = viewContainerBg;
    this.viewDownArrow = viewDownArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationsTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent must be non-null when attachToParent is true. When a parent is given, the inflater
   * can build the root's LayoutParams from the XML.
   */
  @NonNull
  public static DialogNotificationsTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_notifications_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The passed view must be a RelativeLayout at runtime, or the casts below throw
   * ClassCastException. A child of the wrong class under a checked id also fails with that
   * exception at its assignment.
   */
  @NonNull
  public static DialogNotificationsTooltipBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivDismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.layoutItemContainer;
      ConstraintLayout layoutItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemContainer == null) {
        break missingId;
      }

      // No id is assigned here, so this step cannot lead to the error path.
      RelativeLayout layoutNotificationsTooltip = (RelativeLayout) rootView;

      id = R.id.tvHeading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.viewContainerBg;
      View viewContainerBg = ViewBindings.findChildViewById(rootView, id);
      if (viewContainerBg == null) {
        break missingId;
      }

      id = R.id.viewDownArrow;
      View viewDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewDownArrow == null) {
        break missingId;
      }

      return new DialogNotificationsTooltipBinding((RelativeLayout) rootView, ivDismiss,
          layoutItemContainer, layoutNotificationsTooltip, tvHeading, tvMessage, viewContainerBg,
          viewDownArrow);
    }
    // Reached only through a break, so id holds the first absent view's id; for example, with
    // tvMessage absent the message ends in ":id/tvMessage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
