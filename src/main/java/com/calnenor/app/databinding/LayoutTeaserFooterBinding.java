/*
 * Binds a footer layout with a ConstraintLayout root, a bookmark ImageView and a tag TextView
 * below it. inflate creates the tree and calls bind. bind checks the image, casts the root and
 * checks the text, in that order, before building the holder. Any lookup that returns null leads
 * to an exception that names that ID.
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

public final class LayoutTeaserFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final ConstraintLayout layoutTeaserFooter;

  @NonNull
  public final TextView tvTag;

  private LayoutTeaserFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBookmark, @NonNull ConstraintLayout layoutTeaserFooter,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivBookmark = ivBookmark;
    // Holds the same view as rootView.
    this.layoutTeaserFooter = layoutTeaserFooter;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeaserFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeaserFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater only uses the parent for layout params, and addView
    // does the attaching.
    View root = inflater.inflate(R.layout.layout_teaser_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeaserFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup runs before the root cast, so a layout without this ID fails with the
      // missing-view exception even when the root is of another class.
      id = R.id.ivBookmark;
      ImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, but only after the
      // image view has been found.
      ConstraintLayout layoutTeaserFooter = (ConstraintLayout) rootView;

      id = R.id.tvTag;
      // The result is cast to TextView at this assignment, so a view of another class with this ID
      // throws ClassCastException instead of reaching the null check.
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new LayoutTeaserFooterBinding((ConstraintLayout) rootView, ivBookmark,
          layoutTeaserFooter, tvTag);
    }
    // id is the last value set before the break, which is the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
