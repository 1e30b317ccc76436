/*
 * Gives typed access to the large latest-item layout. inflate builds R.layout.latest_large_item
 * and passes its root to bind. bind requires four children (article image, tag, time and title),
 * looked up in that order. It then casts the root to RelativeLayout, which becomes both rootView
 * and widgetLatestLargeListItem. The first child not found stops the lookups and produces a
 * NullPointerException naming its resource.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;

public final class LatestLargeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArticleImage;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout widgetLatestLargeListItem;

  private LatestLargeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArticleImage, @NonNull TextView tvTag, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull RelativeLayout widgetLatestLargeListItem) {
    this.rootView = rootView;
    this.ivArticleImage = ivArticleImage;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.widgetLatestLargeListItem = widgetLatestLargeListItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestLargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatestLargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterward keeps root as the item, not
    // parent, so bind searches the right tree. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.latest_large_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatestLargeItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // id is reassigned before every lookup so that a break carries the failing id. With tvTime
      // and tvTitle both missing, the message names tvTime, because it is checked first.
      id = R.id.ivArticleImage;
      ImageView ivArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (ivArticleImage == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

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

      // The root is cast only after every child is found. A non-RelativeLayout root with all
      // children present throws ClassCastException here.
      RelativeLayout widgetLatestLargeListItem = (RelativeLayout) rootView;

      return new LatestLargeItemBinding((RelativeLayout) rootView, ivArticleImage, tvTag, tvTime,
          tvTitle, widgetLatestLargeListItem);
    }
    // A break leaves id on the missing view, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
