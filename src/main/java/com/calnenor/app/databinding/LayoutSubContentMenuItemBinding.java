/*
 * Binds a menu item layout: a LinearLayout root with a title TextView and a separator view below
 * it. The inflate overloads build the tree and call bind. bind casts the root, looks up the title
 * and then the separator, and builds the holder only when both are found. Otherwise it throws an
 * exception naming the ID that failed.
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

public final class LayoutSubContentMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSubContentMenu;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSeparator;

  private LayoutSubContentMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSubContentMenu, @NonNull TextView tvTitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    // The same object as rootView; bind passes the cast root for both.
    this.layoutSubContentMenu = layoutSubContentMenu;
    this.tvTitle = tvTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubContentMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubContentMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and addView below does the attaching when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sub_content_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubContentMenuItemBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the root is not a LinearLayout, before any lookup
    // runs.
    LinearLayout layoutSubContentMenu = (LinearLayout) rootView;

    int id;
    missingId: {
      // The title is searched first, so a layout missing both views reports the title's ID.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      // This is typed as a plain View, so any widget class with this ID is accepted.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new LayoutSubContentMenuItemBinding((LinearLayout) rootView, layoutSubContentMenu,
          tvTitle, viewSeparator);
    }
    // id holds the ID of the lookup that returned null, so the message names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
