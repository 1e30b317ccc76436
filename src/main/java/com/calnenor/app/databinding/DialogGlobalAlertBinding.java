/*
 * Binds the dialog_global_alert layout, which has a ConstraintLayout root, an included alert
 * layout wrapped as a LayoutGlobalAlertBinding, and a background view. inflate builds the layout
 * and passes its root to bind. bind looks up the two required children by id and throws a
 * NullPointerException with the resource name of the first one it cannot find.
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

import com.calnenor.app.R;

public final class DialogGlobalAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutGlobalAlertBinding includes;

  /**
   * This is the root itself, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutGlobalAlertDialog;

  @NonNull
  public final View viewContainerBg;

  private DialogGlobalAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutGlobalAlertBinding includes,
      @NonNull ConstraintLayout layoutGlobalAlertDialog, @NonNull View viewContainerBg) {
    this.rootView = rootView;
    this.includes = includes;
    this.layoutGlobalAlertDialog = layoutGlobalAlertDialog;
    this.viewContainerBg = viewContainerBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGlobalAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGlobalAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens separately so that bind gets
    // the layout's own root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_global_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGlobalAlertBinding bind(@NonNull View rootView) {
    // Each required view's id is recorded before lookup so a missing one can be reported.
    int id;
    // A missing view breaks out of this block to the throw, with id holding the lookup that
    // failed. If includes were missing, the message would name includes, not viewContainerBg,
    // because it is checked first.
    missingId: {
      id = R.id.includes;
      View includes = ViewBindings.findChildViewById(rootView, id);
      if (includes == null) {
        break missingId;
      }
      // The nested binding is built only after the include passed its own null check.
      LayoutGlobalAlertBinding binding_includes = LayoutGlobalAlertBinding.bind(includes);

      // The cast requires the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      ConstraintLayout layoutGlobalAlertDialog = (ConstraintLayout) rootView;

      id = R.id.viewContainerBg;
      View viewContainerBg = ViewBindings.findChildViewById(rootView, id);
      if (viewContainerBg == null) {
        break missingId;
      }

      return new DialogGlobalAlertBinding((ConstraintLayout) rootView, binding_includes,
          layoutGlobalAlertDialog, viewContainerBg);
    }
    // getResourceName produces the package:type/entry name that the exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
