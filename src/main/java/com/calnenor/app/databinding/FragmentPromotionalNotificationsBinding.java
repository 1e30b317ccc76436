/*
 * Binds the fragment_promotional_notifications layout: a ConstraintLayout root with a promo image,
 * title and message texts, the tvYesPlease and tvAskMeLater texts and two separators. Its shape
 * matches FragmentMoreInformationBinding, except that it adds tvTitle and has no viewSpacer.
 * inflate builds the tree and calls bind, which checks seven child ids in a fixed order. bind then
 * builds the holder through the private constructor, or throws a NullPointerException naming the
 * first id it could not find.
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

public final class FragmentPromotionalNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPromo;

  /**
   * Same object as rootView, set in bind from the root itself rather than found by id.
   */
  @NonNull
  public final ConstraintLayout layoutAccessFreeArticles;

  @NonNull
  public final TextView tvAskMeLater;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYesPlease;

  @NonNull
  public final View viewSeparatorHorizontal;

  @NonNull
  public final View viewSeparatorVertical;

  private FragmentPromotionalNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPromo, @NonNull ConstraintLayout layoutAccessFreeArticles,
      @NonNull TextView tvAskMeLater, @NonNull TextView tvMessage, @NonNull TextView tvTitle,
      @NonNull TextView tvYesPlease, @NonNull View viewSeparatorHorizontal,
      @NonNull View viewSeparatorVertical) {
    this.rootView = rootView;
    this.ivPromo = ivPromo;
    this.layoutAccessFreeArticles = layoutAccessFreeArticles;
    this.tvAskMeLater = tvAskMeLater;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.tvYesPlease = tvYesPlease;
    this.viewSeparatorHorizontal = viewSeparatorHorizontal;
    this.viewSeparatorVertical = viewSeparatorVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionalNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionalNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater. The root is added by hand below, which needs
    // a non-null parent when it is true.
    View root = inflater.inflate(R.layout.fragment_promotional_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionalNotificationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivPromo;
      ImageView ivPromo = ViewBindings.findChildViewById(rootView, id);
      if (ivPromo == null) {
        break missingId;
      }

      // No id check here: the root is cast, so a root of another type throws ClassCastException
      // instead of the missing-view error.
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

      id = R.id.tvTitle;
      // The result must be a TextView; a view with this id but of another class fails the implicit
      // cast with ClassCastException.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // Reached only after all seven lookups succeed; the cast root and layoutAccessFreeArticles
      // are the same object.
      return new FragmentPromotionalNotificationsBinding((ConstraintLayout) rootView, ivPromo,
          layoutAccessFreeArticles, tvAskMeLater, tvMessage, tvTitle, tvYesPlease,
          viewSeparatorHorizontal, viewSeparatorVertical);
    }
    // For example, if tvTitle and viewSeparatorVertical are both absent, the break happens at
    // tvTitle, so the message names only tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
