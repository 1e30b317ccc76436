/*
 * Gives typed access to the small latest-item layout, which has text only: tag, time and title,
 * and no image. inflate builds R.layout.latest_small_item and passes its root to bind. bind finds
 * the three TextViews in order, then casts the root to RelativeLayout for both rootView and
 * widgetLatestSmallListItem. The first missing child ends bind with a NullPointerException naming
 * its resource.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;

public final class LatestSmallItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout widgetLatestSmallListItem;

  private LatestSmallItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTag,
      @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull RelativeLayout widgetLatestSmallListItem) {
    this.rootView = rootView;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.widgetLatestSmallListItem = widgetLatestSmallListItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestSmallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatestSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the returned view is the item root. A true attachToParent then adds
    // it to parent, which must not be null.
    View root = inflater.inflate(R.layout.latest_small_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatestSmallItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Setting id before each lookup lets the break report exactly which view failed. If tvTime
      // is absent but tvTag exists, the message names tvTime.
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

      // The cast comes after all three lookups, so a wrong root type is detected only when every
      // child was found.
      RelativeLayout widgetLatestSmallListItem = (RelativeLayout) rootView;

      return new LatestSmallItemBinding((RelativeLayout) rootView, tvTag, tvTime, tvTitle,
          widgetLatestSmallListItem);
    }
    // id keeps the missing view's id when the block is left by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
