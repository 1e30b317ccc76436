/*
 * Binds a subscription-component row: a ConstraintLayout root holding a ToggleButton, a badge
 * ImageView, a name TextView and top and bottom separator views. inflate leads into bind, which
 * looks up the five children in field order. bind constructs the binding only when every child
 * exists, and reports the first missing one by its resource name.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;

public final class RowSubscriptionComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToggleButton btnSubscription;

  @NonNull
  public final ImageView ivBadge;

  /**
   * Alias of the root view; bind assigns it by casting rootView, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout layoutSubscriptionComponent;

  @NonNull
  public final TextView tvComponentName;

  @NonNull
  public final View viewSeparatorBottom;

  @NonNull
  public final View viewSeparatorTop;

  private RowSubscriptionComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToggleButton btnSubscription, @NonNull ImageView ivBadge,
      @NonNull ConstraintLayout layoutSubscriptionComponent, @NonNull TextView tvComponentName,
      @NonNull View viewSeparatorBottom, @NonNull View viewSeparatorTop) {
    this.rootView = rootView;
    this.btnSubscription = btnSubscription;
    this.ivBadge = ivBadge;
    this.layoutSubscriptionComponent = layoutSubscriptionComponent;
    this.tvComponentName = tvComponentName;
    this.viewSeparatorBottom = viewSeparatorBottom;
    this.viewSeparatorTop = viewSeparatorTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSubscriptionComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSubscriptionComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout parameters; attachToParent true performs the addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_subscription_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSubscriptionComponentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Checks follow field-name order, so btnSubscription and ivBadge are looked up before the
      // root is cast.
      id = R.id.btnSubscription;
      ToggleButton btnSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscription == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      // The cast comes after two lookups. If the root is not a ConstraintLayout and
      // btnSubscription or ivBadge is also missing, the missing-ID exception is thrown instead of
      // ClassCastException.
      ConstraintLayout layoutSubscriptionComponent = (ConstraintLayout) rootView;

      id = R.id.tvComponentName;
      TextView tvComponentName = ViewBindings.findChildViewById(rootView, id);
      if (tvComponentName == null) {
        break missingId;
      }

      id = R.id.viewSeparatorBottom;
      View viewSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorBottom == null) {
        break missingId;
      }

      // viewSeparatorTop is checked after viewSeparatorBottom, so when both are absent the bottom
      // one is reported.
      id = R.id.viewSeparatorTop;
      View viewSeparatorTop = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorTop == null) {
        break missingId;
      }

      return new RowSubscriptionComponentBinding((ConstraintLayout) rootView, btnSubscription,
          ivBadge, layoutSubscriptionComponent, tvComponentName, viewSeparatorBottom,
          viewSeparatorTop);
    }
    // id holds the last value assigned before the break; getResourceName turns it into
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
