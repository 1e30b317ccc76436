/*
 * Binds row_favourite_settings_see_more: the FrameLayout root is exposed both by getRoot and as
 * layoutSeeMore, and tvSeeMore is its one required child; both inflate overloads lead to bind,
 * which is the only source of instances.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;

public final class RowFavouriteSettingsSeeMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutSeeMore;

  @NonNull
  public final TextView tvSeeMore;

  private RowFavouriteSettingsSeeMoreBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutSeeMore, @NonNull TextView tvSeeMore) {
    this.rootView = rootView;
    this.layoutSeeMore = layoutSeeMore;
    this.tvSeeMore = tvSeeMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFavouriteSettingsSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout parameters during inflation; it must be non-null when
   * attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static RowFavouriteSettingsSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_favourite_settings_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFavouriteSettingsSeeMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      FrameLayout layoutSeeMore = (FrameLayout) rootView;

      id = R.id.tvSeeMore;
      // If tvSeeMore is absent, the block is left and the error reports the resource name of
      // R.id.tvSeeMore.
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      return new RowFavouriteSettingsSeeMoreBinding((FrameLayout) rootView, layoutSeeMore, tvSeeMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
