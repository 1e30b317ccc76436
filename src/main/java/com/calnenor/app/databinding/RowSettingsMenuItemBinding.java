/*
 * Binds one settings-menu row: a LinearLayout root with a title TextView and a separator view.
 * inflate delegates to bind, which checks tvTitle and then viewSeparator, and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;

public final class RowSettingsMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root; bind casts rootView once and uses it for both.
   */
  @NonNull
  public final LinearLayout layoutSettingsMenu;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSeparator;

  private RowSettingsMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSettingsMenu, @NonNull TextView tvTitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.layoutSettingsMenu = layoutSettingsMenu;
    this.tvTitle = tvTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSettingsMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSettingsMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters here; attachToParent true needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.row_settings_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSettingsMenuItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast requires the layout root to be a LinearLayout, and it fails before any ID check
      // if it is not.
      LinearLayout layoutSettingsMenu = (LinearLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new RowSettingsMenuItemBinding((LinearLayout) rootView, layoutSettingsMenu, tvTitle,
          viewSeparator);
    }
    // Example: if only viewSeparator is missing, tvTitle passes, id then holds viewSeparator's ID,
    // and the message reports that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
