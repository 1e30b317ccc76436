/*
 * Gives typed access to the views of the dialog_paywall layout. inflate inflates it and passes the
 * root to bind. bind looks up each required child by id, stops at the first one absent and reports
 * its resource name, and otherwise builds the instance through the private constructor. The root
 * is held twice, privately for getRoot and publicly as layoutPaywall.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;

public final class DialogPaywallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as CardView: bind's assignment casts to it, so a view of another class under this id
   * throws ClassCastException.
   */
  @NonNull
  public final CardView layoutContainer;

  @NonNull
  public final ConstraintLayout layoutPaywall;

  @NonNull
  public final TextView tvPaywallAlert;

  @NonNull
  public final View viewContainerBg;

  private DialogPaywallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull CardView layoutContainer, @NonNull ConstraintLayout layoutPaywall,
      @NonNull TextView tvPaywallAlert, @NonNull View viewContainerBg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutContainer = layoutContainer;
    this.layoutPaywall = layoutPaywall;
    this.tvPaywallAlert = tvPaywallAlert;
    this.viewContainerBg = viewContainerBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's own layout_ attributes are not applied; a caller that attaches
   * it later must give it LayoutParams.
   */
  @NonNull
  public static DialogPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_paywall, parent, false);
    // The parent is dereferenced here, so attachToParent true needs a non-null parent. The view is
    // added before bind runs and stays added if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaywallBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      CardView layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // Reuses the root without a lookup; a root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout layoutPaywall = (ConstraintLayout) rootView;

      id = R.id.tvPaywallAlert;
      TextView tvPaywallAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvPaywallAlert == null) {
        break missingId;
      }

      id = R.id.viewContainerBg;
      View viewContainerBg = ViewBindings.findChildViewById(rootView, id);
      if (viewContainerBg == null) {
        break missingId;
      }

      return new DialogPaywallBinding((ConstraintLayout) rootView, ivClose, layoutContainer,
          layoutPaywall, tvPaywallAlert, viewContainerBg);
    }
    // id still holds the value set just before the failing lookup; for example, with
    // tvPaywallAlert absent the message ends in ":id/tvPaywallAlert".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
