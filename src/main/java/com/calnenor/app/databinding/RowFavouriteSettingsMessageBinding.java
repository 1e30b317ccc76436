/*
 * Binds the row_favourite_settings_message layout, whose root is a single TextView exposed both by
 * getRoot and as tvMessage; bind has no children to look up, so it checks the root for null and
 * casts it.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnenor.app.R;

public final class RowFavouriteSettingsMessageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvMessage;

  private RowFavouriteSettingsMessageBinding(@NonNull TextView rootView,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFavouriteSettingsMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFavouriteSettingsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_favourite_settings_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFavouriteSettingsMessageBinding bind(@NonNull View rootView) {
    // An explicit check is needed because no lookup would otherwise report a null root with a
    // clear message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the inflated root is not a TextView.
    TextView tvMessage = (TextView) rootView;

    return new RowFavouriteSettingsMessageBinding((TextView) rootView, tvMessage);
  }
}
