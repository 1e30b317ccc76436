/*
 * Wraps one inflated news-teaser row: a LinearCardView root, a footer sub-layout bound through
 * LayoutTeaserFooterBinding, and two TextViews. Both inflate overloads end in bind, which resolves
 * every child once so callers read fields instead of searching the view tree. bind builds the
 * binding only when every required view exists, and otherwise throws naming the first one it could
 * not find.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mmb4rn0.linear.LinearCardView;
import com.calnenor.app.R;

public final class RowLatestNewsTeaserBinding implements ViewBinding {
  @NonNull
  private final LinearCardView rootView;

  /**
   * Holds the nested binding for the footer rather than a raw View, so the footer's own children
   * are reached through it.
   */
  @NonNull
  public final LayoutTeaserFooterBinding layoutFooter;

  /**
   * Same object as the root: bind casts rootView itself instead of looking up a child, and passes
   * that view for both fields.
   */
  @NonNull
  public final LinearCardView layoutTeaser;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private RowLatestNewsTeaserBinding(@NonNull LinearCardView rootView,
      @NonNull LayoutTeaserFooterBinding layoutFooter, @NonNull LinearCardView layoutTeaser,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutFooter = layoutFooter;
    this.layoutTeaser = layoutTeaser;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLatestNewsTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLatestNewsTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from parent's layout parameters,
    // while attaching is left to the addView below. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.row_latest_news_teaser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLatestNewsTeaserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutFooter;
      View layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }
      // The nested bind runs on the footer view before tvTime or tvTitle are looked up.
      LayoutTeaserFooterBinding binding_layoutFooter = LayoutTeaserFooterBinding.bind(layoutFooter);

      // Throws ClassCastException if the layout root is not a LinearCardView. This only runs after
      // the footer lookup has succeeded.
      LinearCardView layoutTeaser = (LinearCardView) rootView;

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RowLatestNewsTeaserBinding((LinearCardView) rootView, binding_layoutFooter,
          layoutTeaser, tvTime, tvTitle);
    }
    // Reached only through a break, with id still holding the lookup that failed. Example: if
    // tvTime and tvTitle are both absent, the tvTime check breaks first, so only tvTime is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
