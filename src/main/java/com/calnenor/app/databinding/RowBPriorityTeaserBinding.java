/*
 * Binds the row_b_priority_teaser layout, whose root is a LinearCardView, to typed fields for a
 * play icon, teaser image, content container, kicker, title and a nested footer binding. inflate
 * builds the tree and calls bind; bind can also be called directly on a tree created elsewhere.
 * bind performs the child lookups in a fixed order, breaks out of a labeled block at the first
 * missing one, and converts that id to a resource name for the exception. All references are
 * passed at once to the private constructor and stay fixed.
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

import com.mmb4rn0.linear.LinearCardView;
import com.calnenor.app.R;

public final class RowBPriorityTeaserBinding implements ViewBinding {
  @NonNull
  private final LinearCardView rootView;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final ImageView ivTeaserImage;

  /**
   * A ConstraintLayout found by id under the root, holding the teaser's content.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LayoutTeaserFooterBinding layoutFooter;

  /**
   * The root LinearCardView itself; bind casts rather than looks it up, so this always equals
   * getRoot().
   */
  @NonNull
  public final LinearCardView layoutTeaser;

  @NonNull
  public final TextView tvKicker;

  @NonNull
  public final TextView tvTitle;

  private RowBPriorityTeaserBinding(@NonNull LinearCardView rootView,
      @NonNull ImageView ivPlayIcon, @NonNull ImageView ivTeaserImage,
      @NonNull ConstraintLayout layoutContent, @NonNull LayoutTeaserFooterBinding layoutFooter,
      @NonNull LinearCardView layoutTeaser, @NonNull TextView tvKicker,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPlayIcon = ivPlayIcon;
    this.ivTeaserImage = ivTeaserImage;
    this.layoutContent = layoutContent;
    this.layoutFooter = layoutFooter;
    this.layoutTeaser = layoutTeaser;
    this.tvKicker = tvKicker;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBPriorityTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBPriorityTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it never attaches; the addView below does that only on request,
    // and needs a non-null parent when it runs.
    View root = inflater.inflate(R.layout.row_b_priority_teaser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBPriorityTeaserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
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

      id = R.id.layoutContent;
      // The generic findChildViewById infers ConstraintLayout from the assignment, so a view of
      // another type under this id would fail with a ClassCastException instead of a null.
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutFooter;
      View layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }
      // Runs only once the footer view is known to exist, giving the nested binding a non-null
      // root.
      LayoutTeaserFooterBinding binding_layoutFooter = LayoutTeaserFooterBinding.bind(layoutFooter);

      // Requires the root to be a LinearCardView; another root type throws here after the first
      // four lookups have already run.
      LinearCardView layoutTeaser = (LinearCardView) rootView;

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

      return new RowBPriorityTeaserBinding((LinearCardView) rootView, ivPlayIcon, ivTeaserImage,
          layoutContent, binding_layoutFooter, layoutTeaser, tvKicker, tvTitle);
    }
    // Reached only through a break, with id holding the failed lookup; if ivPlayIcon and
    // layoutContent were both missing, only ivPlayIcon would be named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
