/*
 * Wraps the view tree of the row_a_plus_priority_teaser layout in an object holding typed
 * references to its views, so callers reach the play icon, image, kicker, title and footer without
 * repeated id lookups. Both inflate overloads build the tree from the layout and hand it to bind,
 * which also accepts a tree inflated elsewhere. bind checks the required children in a fixed
 * order, casts the root to CardView and wraps the footer in its own nested binding. The private
 * constructor only stores those results, so every field is final and set once.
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

public final class RowAPlusPriorityTeaserBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final ImageView ivTeaserImage;

  /**
   * Nested binding for the footer subtree; the footer's own views are reached through this object.
   */
  @NonNull
  public final LayoutTeaserFooterBinding layoutFooter;

  /**
   * Same object as rootView, because bind casts the root instead of searching below it for this
   * id.
   */
  @NonNull
  public final CardView layoutTeaser;

  @NonNull
  public final ConstraintLayout layoutTeaserContent;

  @NonNull
  public final TextView tvKicker;

  @NonNull
  public final TextView tvTitle;

  private RowAPlusPriorityTeaserBinding(@NonNull CardView rootView, @NonNull ImageView ivPlayIcon,
      @NonNull ImageView ivTeaserImage, @NonNull LayoutTeaserFooterBinding layoutFooter,
      @NonNull CardView layoutTeaser, @NonNull ConstraintLayout layoutTeaserContent,
      @NonNull TextView tvKicker, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPlayIcon = ivPlayIcon;
    this.ivTeaserImage = ivTeaserImage;
    this.layoutFooter = layoutFooter;
    this.layoutTeaser = layoutTeaser;
    this.layoutTeaserContent = layoutTeaserContent;
    this.tvKicker = tvKicker;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAPlusPriorityTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater gives the root no layout parameters from its layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAPlusPriorityTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies the
    // root's layout parameters; attaching happens separately below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_a_plus_priority_teaser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAPlusPriorityTeaserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivPlayIcon;
      // findChildViewById returns null when no view with this id sits under rootView; id is
      // assigned before each lookup so the code after the block knows which one failed.
      ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.ivTeaserImage;
      ImageView ivTeaserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTeaserImage == null) {
        break missingId;
      }

      id = R.id.layoutFooter;
      View layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }
      // Bound only after the footer view was found, so LayoutTeaserFooterBinding.bind always
      // receives a non-null view.
      LayoutTeaserFooterBinding binding_layoutFooter = LayoutTeaserFooterBinding.bind(layoutFooter);

      // The root must be a CardView; any other root type fails with a ClassCastException here,
      // before the remaining lookups run.
      CardView layoutTeaser = (CardView) rootView;

      id = R.id.layoutTeaserContent;
      ConstraintLayout layoutTeaserContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutTeaserContent == null) {
        break missingId;
      }

      id = R.id.tvKicker;
      TextView tvKicker = ViewBindings.findChildViewById(rootView, id);
      if (tvKicker == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RowAPlusPriorityTeaserBinding((CardView) rootView, ivPlayIcon, ivTeaserImage,
          binding_layoutFooter, layoutTeaser, layoutTeaserContent, tvKicker, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into a package:type/name
    // string, so if ivTeaserImage and tvTitle were both missing, the message names ivTeaserImage
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
