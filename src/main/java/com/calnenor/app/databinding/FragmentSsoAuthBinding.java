/*
 * Binds the SSO sign-in layout: the progress include and the sign-in web view are found by id
 * under the root, and the root FrameLayout itself doubles as layoutSsoAuth. Callers use inflate
 * for a fresh layout or bind for views that already exist. Either path ends in bind, which returns
 * a complete binding or throws naming the missing view.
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
 * Binding for fragment_sso_auth. layoutSsoAuth is the root itself, so it and getRoot() return the
 * same view.
 */
public final class FragmentSsoAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutProgressLargeBinding includedProgress;

  @NonNull
  public final FrameLayout layoutSsoAuth;

  @NonNull
  public final GlobalWebView wvSsoLogin;

  private FragmentSsoAuthBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutProgressLargeBinding includedProgress, @NonNull FrameLayout layoutSsoAuth,
      @NonNull GlobalWebView wvSsoLogin) {
    this.rootView = rootView;
    this.includedProgress = includedProgress;
    this.layoutSsoAuth = layoutSsoAuth;
    this.wvSsoLogin = wvSsoLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSsoAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSsoAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root correct layout params while keeping root
    // as the returned view. The manual addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sso_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSsoAuthBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup. For example, if includedProgress is found and
    // wvSsoLogin is not, the break leaves id at R.id.wvSsoLogin, and that name is thrown.
    missingId: {
      id = R.id.includedProgress;
      View includedProgress = ViewBindings.findChildViewById(rootView, id);
      if (includedProgress == null) {
        break missingId;
      }
      // The include is rebound through its own binding class, which checks the include's children
      // and may throw from here.
      LayoutProgressLargeBinding binding_includedProgress = LayoutProgressLargeBinding.bind(includedProgress);

      // Cast directly. A root of another class fails with ClassCastException.
      FrameLayout layoutSsoAuth = (FrameLayout) rootView;

      id = R.id.wvSsoLogin;
      GlobalWebView wvSsoLogin = ViewBindings.findChildViewById(rootView, id);
      if (wvSsoLogin == null) {
        break missingId;
      }

      return new FragmentSsoAuthBinding((FrameLayout) rootView, binding_includedProgress,
          layoutSsoAuth, wvSsoLogin);
    }
    // The id is turned into its package:type/entry resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
