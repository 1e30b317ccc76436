/*
 * Binds the column_default_horizontal_teaser layout: a CardView root holding two ImageViews, a
 * ConstraintLayout, a TextView and a footer view that gets its own nested
 * LayoutTeaserFooterBinding. bind looks the children up in a fixed order, wraps the footer view as
 * soon as it is found, and throws on the first absent id. layoutTeaser and getRoot both give the
 * root CardView.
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

public final class ColumnDefaultHorizontalTeaserBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final ImageView ivTeaserImage;

  /**
   * The footer's own views are reached through this nested binding rather than through fields of
   * this class.
   */
  @NonNull
  public final LayoutTeaserFooterBinding layoutFooter;

  /**
   * Holds the same CardView as rootView, because bind fills both from the root.
   */
  @NonNull
  public final CardView layoutTeaser;

  @NonNull
  public final ConstraintLayout layoutTeaserContent;

  @NonNull
  public final TextView tvTitle;

  private ColumnDefaultHorizontalTeaserBinding(@NonNull CardView rootView,
      @NonNull ImageView ivPlayIcon, @NonNull ImageView ivTeaserImage,
      @NonNull LayoutTeaserFooterBinding layoutFooter, @NonNull CardView layoutTeaser,
      @NonNull ConstraintLayout layoutTeaserContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPlayIcon = ivPlayIcon;
    this.ivTeaserImage = ivTeaserImage;
    this.layoutFooter = layoutFooter;
    this.layoutTeaser = layoutTeaser;
    this.layoutTeaserContent = layoutTeaserContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ColumnDefaultHorizontalTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColumnDefaultHorizontalTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching waits for the check below.
    View root = inflater.inflate(R.layout.column_default_horizontal_teaser, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColumnDefaultHorizontalTeaserBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run as ivPlayIcon, ivTeaserImage, layoutFooter, layoutTeaserContent, then tvTitle.
    // If tvTitle alone is absent, id is R.id.tvTitle at exit, and the footer binding already built
    // is dropped.
    missingId: {
      id = R.id.ivPlayIcon;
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
      // The footer is taken as a plain View, because only the nested binding made from it needs
      // its children.
      View layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }
      // The nested bind runs on the footer subtree before layoutTeaserContent and tvTitle are
      // looked up, so whatever it does happens first.
      LayoutTeaserFooterBinding binding_layoutFooter = LayoutTeaserFooterBinding.bind(layoutFooter);

      // The root is cast here, after the footer is bound. A root that is not a CardView throws
      // ClassCastException at this point.
      CardView layoutTeaser = (CardView) rootView;

      id = R.id.layoutTeaserContent;
      ConstraintLayout layoutTeaserContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutTeaserContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ColumnDefaultHorizontalTeaserBinding((CardView) rootView, ivPlayIcon, ivTeaserImage,
          binding_layoutFooter, layoutTeaser, layoutTeaserContent, tvTitle);
    }
    // The stored id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
