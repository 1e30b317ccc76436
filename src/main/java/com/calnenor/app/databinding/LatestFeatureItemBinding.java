/*
 * Gives typed access to the latest-feature list item. inflate builds R.layout.latest_feature_item,
 * and bind resolves its image, badge and title children by id, then wraps them with the root. The
 * RelativeLayout root is kept both as rootView and as widgetLatestFeatureListItem. bind checks
 * children in field order and stops at the first missing one. It reports that child by resource
 * name through a NullPointerException.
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

public final class LatestFeatureItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFeatureArticleImage;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvFeatureTitle;

  @NonNull
  public final RelativeLayout widgetLatestFeatureListItem;

  private LatestFeatureItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFeatureArticleImage, @NonNull TextView tvBadge,
      @NonNull TextView tvFeatureTitle, @NonNull RelativeLayout widgetLatestFeatureListItem) {
    this.rootView = rootView;
    this.ivFeatureArticleImage = ivFeatureArticleImage;
    this.tvBadge = tvBadge;
    this.tvFeatureTitle = tvFeatureTitle;
    this.widgetLatestFeatureListItem = widgetLatestFeatureListItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestFeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatestFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attach stays false so that root is the item view
    // itself when it reaches bind.
    View root = inflater.inflate(R.layout.latest_feature_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatestFeatureItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both tvBadge and tvFeatureTitle are missing,
      // id still holds R.id.tvBadge when the block breaks.
      id = R.id.ivFeatureArticleImage;
      ImageView ivFeatureArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureArticleImage == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvFeatureTitle;
      TextView tvFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureTitle == null) {
        break missingId;
      }

      // The cast comes only after all three lookups succeed. A root of the wrong type therefore
      // shows up as ClassCastException only when every child exists.
      RelativeLayout widgetLatestFeatureListItem = (RelativeLayout) rootView;

      return new LatestFeatureItemBinding((RelativeLayout) rootView, ivFeatureArticleImage,
          tvBadge, tvFeatureTitle, widgetLatestFeatureListItem);
    }
    // id holds the last value assigned before the break, which is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
