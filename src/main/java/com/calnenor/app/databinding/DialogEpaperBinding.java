/*
 * Binds the dialog_epaper layout: a ConstraintLayout root holding an included alert layout, a
 * LinearCardView loader and a background view. inflate builds the layout and passes its root to
 * bind. bind looks up each required child by id, wraps the included child in a
 * LayoutGlobalAlertBinding, and throws with the resource name of the first id it cannot find.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mmb4rn0.linear.LinearCardView;
import com.calnenor.app.R;

/**
 * getRoot and layoutEpaper return the same ConstraintLayout object.
 */
public final class DialogEpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the view with id includes, rather than the raw view, so callers
   * reach the alert's children through it.
   */
  @NonNull
  public final LayoutGlobalAlertBinding includes;

  @NonNull
  public final ConstraintLayout layoutEpaper;

  @NonNull
  public final LinearCardView layoutLoader;

  @NonNull
  public final View viewContainerBg;

  private DialogEpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutGlobalAlertBinding includes, @NonNull ConstraintLayout layoutEpaper,
      @NonNull LinearCardView layoutLoader, @NonNull View viewContainerBg) {
    this.rootView = rootView;
    this.includes = includes;
    this.layoutEpaper = layoutEpaper;
    this.layoutLoader = layoutLoader;
    this.viewContainerBg = viewContainerBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done below. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_epaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEpaperBinding bind(@NonNull View rootView) {
    // Each required view's id is recorded before lookup so a missing one can be reported.
    int id;
    // A break jumps past the return to the throw below, and id then names the lookup that failed.
    missingId: {
      id = R.id.includes;
      View includes = ViewBindings.findChildViewById(rootView, id);
      if (includes == null) {
        break missingId;
      }
      // The included view is null-checked before bind is delegated, so a missing include is
      // reported here under its own id.
      LayoutGlobalAlertBinding binding_includes = LayoutGlobalAlertBinding.bind(includes);

      // This is the same object as rootView, and the cast requires the layout's root to be a
      // ConstraintLayout.
      ConstraintLayout layoutEpaper = (ConstraintLayout) rootView;

      id = R.id.layoutLoader;
      LinearCardView layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }

      id = R.id.viewContainerBg;
      View viewContainerBg = ViewBindings.findChildViewById(rootView, id);
      if (viewContainerBg == null) {
        break missingId;
      }

      return new DialogEpaperBinding((ConstraintLayout) rootView, binding_includes, layoutEpaper,
          layoutLoader, viewContainerBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
