/*
 * Gives typed access to the views of the dialog_view_pager_tooltip layout, including an
 * ExtendedFloatingActionButton from the Material Components library. Both inflate overloads end in
 * bind, which looks up each child by id in field order, breaks out at the first one absent and
 * throws with its resource name. Only when all are found does it build the instance, so every
 * public field is non-null. The root ConstraintLayout is stored both as rootView, returned by
 * getRoot, and as layoutViewPagerTooltip.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.calnenor.app.R;

public final class DialogViewPagerTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final ConstraintLayout layoutItemContainer;

  /**
   * Same object as getRoot(): it is set by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout layoutViewPagerTooltip;

  /**
   * Typed as ExtendedFloatingActionButton, so the layout must use that class under this id, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ExtendedFloatingActionButton pagerIndicator;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final View viewContainerBg;

  @NonNull
  public final View viewDownArrow;

  private DialogViewPagerTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDismiss, @NonNull ConstraintLayout layoutItemContainer,
      @NonNull ConstraintLayout layoutViewPagerTooltip,
      @NonNull ExtendedFloatingActionButton pagerIndicator, @NonNull TextView tvHeading,
      @NonNull TextView tvMessage, @NonNull View viewContainerBg, @NonNull View viewDownArrow) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
    this.layoutItemContainer = layoutItemContainer;
    this.layoutViewPagerTooltip = layoutViewPagerTooltip;
    this.pagerIndicator = pagerIndicator;
    this.tvHeading = tvHeading;
    this.tvMessage = tvMessage;
    this.viewContainerBg = viewContainerBg;
    this.viewDownArrow = viewDownArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewPagerTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes from the XML are ignored; attaching it
    // later needs LayoutParams from the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewPagerTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself. With true, inflate would return the
    // parent, which is not the view bind expects.
    View root = inflater.inflate(R.layout.dialog_view_pager_tooltip, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewPagerTooltipBinding bind(@NonNull View rootView) {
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

      // No id is recorded for this step, so it never leads to the error path.
      ConstraintLayout layoutViewPagerTooltip = (ConstraintLayout) rootView;

      id = R.id.pagerIndicator;
      ExtendedFloatingActionButton pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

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

      return new DialogViewPagerTooltipBinding((ConstraintLayout) rootView, ivDismiss,
          layoutItemContainer, layoutViewPagerTooltip, pagerIndicator, tvHeading, tvMessage,
          viewContainerBg, viewDownArrow);
    }
    // The break leaves id on the first absent view, and getResourceName renders it as
    // package:type/entry; for example, an absent pagerIndicator gives a message ending in
    // ":id/pagerIndicator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
