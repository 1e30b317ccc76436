/*
 * Binds the row_content_menu_item layout to typed fields: a checked title, a container for
 * sub-menu rows and a separator, all under a LinearLayout root. inflate builds the tree and passes
 * it to bind, which casts the root, then looks up the three children in order and throws naming
 * the first missing one. The root is exposed twice, as getRoot and as layoutContentMenu.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;

public final class RowContentMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContentMenu;

  /**
   * A LinearLayout found by id, intended to hold child views for sub-menu entries.
   */
  @NonNull
  public final LinearLayout subMenuContainer;

  /**
   * CheckedTextView, so the row can show a checked state alongside its title text.
   */
  @NonNull
  public final CheckedTextView tvTitle;

  @NonNull
  public final View viewSeparator;

  private RowContentMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContentMenu, @NonNull LinearLayout subMenuContainer,
      @NonNull CheckedTextView tvTitle, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.layoutContentMenu = layoutContentMenu;
    this.subMenuContainer = subMenuContainer;
    this.tvTitle = tvTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowContentMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowContentMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.row_content_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowContentMenuItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Cast rather than looked up, so the layout's top element must be a LinearLayout.
      LinearLayout layoutContentMenu = (LinearLayout) rootView;

      id = R.id.subMenuContainer;
      LinearLayout subMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (subMenuContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // The lookup's type comes from this declaration, so the view with this id must be a
      // CheckedTextView.
      CheckedTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new RowContentMenuItemBinding((LinearLayout) rootView, layoutContentMenu,
          subMenuContainer, tvTitle, viewSeparator);
    }
    // Only reached via a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
