/*
 * Binds the fragment_more_information layout, a ConstraintLayout holding a promo image, a message,
 * the texts tvYesPlease and tvAskMeLater, horizontal and vertical separators and a spacer. inflate
 * creates the view tree and passes it to bind. bind looks up seven child views by id in a fixed
 * order and hands them, with the root, to the private constructor. The first missing id aborts
 * with a NullPointerException naming it. The root is reachable both through getRoot and as
 * layoutAccessFreeArticles.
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

public final class FragmentMoreInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPromo;

  /**
   * Same ConstraintLayout as rootView; bind fills it from the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout layoutAccessFreeArticles;

  @NonNull
  public final TextView tvAskMeLater;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvYesPlease;

  @NonNull
  public final View viewSeparatorHorizontal;

  @NonNull
  public final View viewSeparatorVertical;

  @NonNull
  public final View viewSpacer;

  /**
   * Private, so bind is the only way in, and it passes only views it has already checked are
   * non-null.
   */
  private FragmentMoreInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPromo, @NonNull ConstraintLayout layoutAccessFreeArticles,
      @NonNull TextView tvAskMeLater, @NonNull TextView tvMessage, @NonNull TextView tvYesPlease,
      @NonNull View viewSeparatorHorizontal, @NonNull View viewSeparatorVertical,
      @NonNull View viewSpacer) {
    this.rootView = rootView;
    this.ivPromo = ivPromo;
    this.layoutAccessFreeArticles = layoutAccessFreeArticles;
    this.tvAskMeLater = tvAskMeLater;
    this.tvMessage = tvMessage;
    this.tvYesPlease = tvYesPlease;
    this.viewSeparatorHorizontal = viewSeparatorHorizontal;
    this.viewSeparatorVertical = viewSeparatorVertical;
    this.viewSpacer = viewSpacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is done by hand next and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_more_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivPromo;
      // The first check: if ivPromo is absent, the block is left at once, and the message names
      // ivPromo even when later views are also missing.
      ImageView ivPromo = ViewBindings.findChildViewById(rootView, id);
      if (ivPromo == null) {
        break missingId;
      }

      // Cast from the root without any id check, so a layout with another root type throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout layoutAccessFreeArticles = (ConstraintLayout) rootView;

      id = R.id.tvAskMeLater;
      TextView tvAskMeLater = ViewBindings.findChildViewById(rootView, id);
      if (tvAskMeLater == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvYesPlease;
      TextView tvYesPlease = ViewBindings.findChildViewById(rootView, id);
      if (tvYesPlease == null) {
        break missingId;
      }

      id = R.id.viewSeparatorHorizontal;
      View viewSeparatorHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorHorizontal == null) {
        break missingId;
      }

      id = R.id.viewSeparatorVertical;
      View viewSeparatorVertical = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorVertical == null) {
        break missingId;
      }

      id = R.id.viewSpacer;
      View viewSpacer = ViewBindings.findChildViewById(rootView, id);
      if (viewSpacer == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast root and layoutAccessFreeArticles
      // are the same object.
      return new FragmentMoreInformationBinding((ConstraintLayout) rootView, ivPromo,
          layoutAccessFreeArticles, tvAskMeLater, tvMessage, tvYesPlease, viewSeparatorHorizontal,
          viewSeparatorVertical, viewSpacer);
    }
    // id is the value stored just before the failed lookup. getResourceName converts it to its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
