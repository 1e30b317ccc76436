/*
 * Binds row_favourite_settings_notification: a FrameLayout root, exposed by getRoot and as
 * layoutNotificationSettings, holding one required TextView. inflate creates the tree detached,
 * optionally attaches it, and calls bind. bind casts the root, looks up the text view, and throws
 * a NullPointerException naming its id if it is absent.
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

public final class RowFavouriteSettingsNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutNotificationSettings;

  @NonNull
  public final TextView tvNotificationSettings;

  private RowFavouriteSettingsNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutNotificationSettings, @NonNull TextView tvNotificationSettings) {
    this.rootView = rootView;
    this.layoutNotificationSettings = layoutNotificationSettings;
    this.tvNotificationSettings = tvNotificationSettings;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFavouriteSettingsNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFavouriteSettingsNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_favourite_settings_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFavouriteSettingsNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The cast comes before any id is assigned. The only break follows the assignment of id, so
    // the error path always has an id to name.
    missingId: {
      // This is not a lookup, so a root that is not a FrameLayout throws ClassCastException rather
      // than the missing-view error.
      FrameLayout layoutNotificationSettings = (FrameLayout) rootView;

      id = R.id.tvNotificationSettings;
      TextView tvNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationSettings == null) {
        break missingId;
      }

      return new RowFavouriteSettingsNotificationBinding((FrameLayout) rootView,
          layoutNotificationSettings, tvNotificationSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
