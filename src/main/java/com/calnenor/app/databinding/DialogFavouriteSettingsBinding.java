/*
 * Binds the dialog_favourite_settings layout, whose root is a FrameLayout, exposing a close icon,
 * a RecyclerView, a RelativeCardView container, two background views and an included progress
 * layout wrapped as a LayoutProgressBinding. Instances come from inflate, which inflates the
 * layout and then calls bind, or from bind on an existing root. bind resolves children in a fixed
 * order inside a labelled block and throws a NullPointerException naming the first required id
 * that is missing, so a returned binding has every field set.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mmbarno.relativecard.RelativeCardView;
import com.calnenor.app.R;

/**
 * layoutFavoriteSettings and getRoot both return the same FrameLayout root.
 */
public final class DialogFavouriteSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Wraps the view with id includes, so its own children are reached through this nested binding.
   */
  @NonNull
  public final LayoutProgressBinding includes;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout layoutFavoriteSettings;

  @NonNull
  public final RecyclerView recyclerFavoriteSettings;

  @NonNull
  public final RelativeCardView viewContainer;

  @NonNull
  public final View viewContainerBg;

  @NonNull
  public final View viewContentBg;

  private DialogFavouriteSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutProgressBinding includes, @NonNull ImageView ivClose,
      @NonNull FrameLayout layoutFavoriteSettings,
      @NonNull RecyclerView recyclerFavoriteSettings, @NonNull RelativeCardView viewContainer,
      @NonNull View viewContainerBg, @NonNull View viewContentBg) {
    this.rootView = rootView;
    this.includes = includes;
    this.ivClose = ivClose;
    this.layoutFavoriteSettings = layoutFavoriteSettings;
    this.recyclerFavoriteSettings = recyclerFavoriteSettings;
    this.viewContainer = viewContainer;
    this.viewContainerBg = viewContainerBg;
    this.viewContentBg = viewContentBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFavouriteSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFavouriteSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params, and bind always receives
    // the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_favourite_settings, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFavouriteSettingsBinding bind(@NonNull View rootView) {
    // Each required view's id is recorded before lookup so a missing one can be reported.
    int id;
    // Every null result breaks out to the throw with id still set to the failing lookup. If
    // ivClose and viewContentBg were both missing, the message would name ivClose, because it is
    // checked first.
    missingId: {
      id = R.id.includes;
      View includes = ViewBindings.findChildViewById(rootView, id);
      if (includes == null) {
        break missingId;
      }
      // The include is null-checked under its own id before being handed to
      // LayoutProgressBinding.bind.
      LayoutProgressBinding binding_includes = LayoutProgressBinding.bind(includes);

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up, and the cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout layoutFavoriteSettings = (FrameLayout) rootView;

      id = R.id.recyclerFavoriteSettings;
      RecyclerView recyclerFavoriteSettings = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFavoriteSettings == null) {
        break missingId;
      }

      id = R.id.viewContainer;
      RelativeCardView viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      id = R.id.viewContainerBg;
      View viewContainerBg = ViewBindings.findChildViewById(rootView, id);
      if (viewContainerBg == null) {
        break missingId;
      }

      id = R.id.viewContentBg;
      View viewContentBg = ViewBindings.findChildViewById(rootView, id);
      if (viewContentBg == null) {
        break missingId;
      }

      return new DialogFavouriteSettingsBinding((FrameLayout) rootView, binding_includes, ivClose,
          layoutFavoriteSettings, recyclerFavoriteSettings, viewContainer, viewContainerBg,
          viewContentBg);
    }
    // Converts the failing id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
