/*
 * Binds a layout whose ConstraintLayout root holds ten logo ImageViews, a message TextView and a
 * spacer view. The inflate overloads build the tree from the layout resource and delegate to bind.
 * bind checks the children one by one in the order declared and stops at the first one that is
 * absent. On success, every public field refers to a view inside the tree passed in, and the root
 * appears both as rootView and as layoutNhstMediaGroup. No field is ever reassigned after
 * construction.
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

import com.calnenor.app.R;

public final class LayoutNhstMediaGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivLogo is the first id searched, so a tree missing it reports ivLogo even if other logos are
   * also missing.
   */
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivLogoDN;

  @NonNull
  public final ImageView ivLogoEuropower;

  @NonNull
  public final ImageView ivLogoFiskeribladet;

  @NonNull
  public final ImageView ivLogoHydrogen;

  @NonNull
  public final ImageView ivLogoIntrafish;

  @NonNull
  public final ImageView ivLogoKystens;

  @NonNull
  public final ImageView ivLogoRecharge;

  @NonNull
  public final ImageView ivLogoTradeWinds;

  @NonNull
  public final ImageView ivLogoUpstream;

  /**
   * This is an alias for the root, not a nested layout. Its value is the cast rootView, identical
   * to getRoot().
   */
  @NonNull
  public final ConstraintLayout layoutNhstMediaGroup;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final View viewSpacer;

  private LayoutNhstMediaGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ImageView ivLogoDN, @NonNull ImageView ivLogoEuropower,
      @NonNull ImageView ivLogoFiskeribladet, @NonNull ImageView ivLogoHydrogen,
      @NonNull ImageView ivLogoIntrafish, @NonNull ImageView ivLogoKystens,
      @NonNull ImageView ivLogoRecharge, @NonNull ImageView ivLogoTradeWinds,
      @NonNull ImageView ivLogoUpstream, @NonNull ConstraintLayout layoutNhstMediaGroup,
      @NonNull TextView tvMessage, @NonNull View viewSpacer) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivLogoDN = ivLogoDN;
    this.ivLogoEuropower = ivLogoEuropower;
    this.ivLogoFiskeribladet = ivLogoFiskeribladet;
    this.ivLogoHydrogen = ivLogoHydrogen;
    this.ivLogoIntrafish = ivLogoIntrafish;
    this.ivLogoKystens = ivLogoKystens;
    this.ivLogoRecharge = ivLogoRecharge;
    this.ivLogoTradeWinds = ivLogoTradeWinds;
    this.ivLogoUpstream = ivLogoUpstream;
    this.layoutNhstMediaGroup = layoutNhstMediaGroup;
    this.tvMessage = tvMessage;
    this.viewSpacer = viewSpacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNhstMediaGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The result has no parent layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNhstMediaGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed here, root is the inflated ConstraintLayout, not parent. This is
    // what lets bind cast it directly. When attachToParent is true, parent must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.layout_nhst_media_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNhstMediaGroupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, so only one missing id is ever reported. For example, if
    // both ivLogoKystens and tvMessage are absent, the message names ivLogoKystens, because it is
    // searched earlier.
    missingId: {
      id = R.id.ivLogo;
      // findChildViewById searches the children of rootView, not rootView itself. That is why the
      // root is obtained by casting further down.
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivLogoDN;
      ImageView ivLogoDN = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoDN == null) {
        break missingId;
      }

      id = R.id.ivLogoEuropower;
      ImageView ivLogoEuropower = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoEuropower == null) {
        break missingId;
      }

      id = R.id.ivLogoFiskeribladet;
      ImageView ivLogoFiskeribladet = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoFiskeribladet == null) {
        break missingId;
      }

      id = R.id.ivLogoHydrogen;
      ImageView ivLogoHydrogen = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoHydrogen == null) {
        break missingId;
      }

      id = R.id.ivLogoIntrafish;
      ImageView ivLogoIntrafish = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoIntrafish == null) {
        break missingId;
      }

      id = R.id.ivLogoKystens;
      ImageView ivLogoKystens = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoKystens == null) {
        break missingId;
      }

      id = R.id.ivLogoRecharge;
      ImageView ivLogoRecharge = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoRecharge == null) {
        break missingId;
      }

      id = R.id.ivLogoTradeWinds;
      ImageView ivLogoTradeWinds = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoTradeWinds == null) {
        break missingId;
      }

      id = R.id.ivLogoUpstream;
      ImageView ivLogoUpstream = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoUpstream == null) {
        break missingId;
      }

      // The cast sits between the logo lookups and the message lookup. If any logo is missing, the
      // block exits before reaching it, and a non-ConstraintLayout root fails here with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout layoutNhstMediaGroup = (ConstraintLayout) rootView;

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.viewSpacer;
      View viewSpacer = ViewBindings.findChildViewById(rootView, id);
      if (viewSpacer == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as layoutNhstMediaGroup, so
      // both fields hold one object.
      return new LayoutNhstMediaGroupBinding((ConstraintLayout) rootView, ivLogo, ivLogoDN,
          ivLogoEuropower, ivLogoFiskeribladet, ivLogoHydrogen, ivLogoIntrafish, ivLogoKystens,
          ivLogoRecharge, ivLogoTradeWinds, ivLogoUpstream, layoutNhstMediaGroup, tvMessage,
          viewSpacer);
    }
    // id still holds the last value assigned before the break, which is the absent child.
    // getResourceName renders it as package:id/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
