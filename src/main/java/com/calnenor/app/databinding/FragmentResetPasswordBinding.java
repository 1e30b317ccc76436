/*
 * Binds the reset-password layout to typed fields: inflate turns the layout into views, and bind
 * finds each required child by id, wraps the included progress layout in its own binding and
 * builds the object. A missing child makes bind throw instead of returning. Fields are final and
 * set once by the private constructor, so a binding can only come from bind or inflate.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;
import com.calnenor.app.util.ui.web.GlobalWebView;

/**
 * Binding for fragment_reset_password. layoutResetPassword is the root itself, so it and getRoot()
 * return the same view.
 */
public final class FragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutProgressLargeBinding includedProgress;

  @NonNull
  public final FrameLayout layoutResetPassword;

  @NonNull
  public final GlobalWebView wvResetPassword;

  private FragmentResetPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutProgressLargeBinding includedProgress,
      @NonNull FrameLayout layoutResetPassword, @NonNull GlobalWebView wvResetPassword) {
    this.rootView = rootView;
    this.includedProgress = includedProgress;
    this.layoutResetPassword = layoutResetPassword;
    this.wvResetPassword = wvResetPassword;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done below
    // instead, so bind receives the inflated root rather than the parent. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that was not found,
    // and the message below reports that one.
    missingId: {
      id = R.id.includedProgress;
      View includedProgress = ViewBindings.findChildViewById(rootView, id);
      if (includedProgress == null) {
        break missingId;
      }
      LayoutProgressLargeBinding binding_includedProgress = LayoutProgressLargeBinding.bind(includedProgress);

      // The root is cast, not looked up by id. A root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout layoutResetPassword = (FrameLayout) rootView;

      id = R.id.wvResetPassword;
      // The result is typed by assignment, so a view of another class under this id fails with
      // ClassCastException rather than the missing-view exception.
      GlobalWebView wvResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (wvResetPassword == null) {
        break missingId;
      }

      return new FragmentResetPasswordBinding((FrameLayout) rootView, binding_includedProgress,
          layoutResetPassword, wvResetPassword);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
