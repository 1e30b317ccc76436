/*
 * Binds the fragment_login layout: a FrameLayout root containing a ScrollView, a ConstraintLayout,
 * username and password fields inside TextInputLayouts with their labels, title, message and
 * forgot-password texts, sign-in and cancel buttons, a spacer, and two included layouts bound as
 * LayoutProgressLargeBinding and LayoutNhstMediaGroupBinding. Callers inflate it, or bind an
 * existing view, and then read the public final fields. getRoot gives the FrameLayout for the
 * fragment to return. bind makes sixteen lookups in a fixed order and stops at the first one that
 * finds nothing.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calnenor.app.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSignIn;

  @NonNull
  public final TextInputEditText etPasswordLogin;

  @NonNull
  public final TextInputEditText etUsername;

  @NonNull
  public final LayoutNhstMediaGroupBinding includedNhstLayout;

  @NonNull
  public final LayoutProgressLargeBinding includedProgress;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final FrameLayout layoutLogin;

  @NonNull
  public final ConstraintLayout layoutLoginContent;

  @NonNull
  public final ScrollView scrollerLogin;

  @NonNull
  public final TextInputLayout tilPasswordLogin;

  @NonNull
  public final TextInputLayout tilUsername;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPasswordLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsernameLabel;

  @NonNull
  public final View viewSpacer;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The constructor itself does no checks and stores each reference as given.
   */
  private FragmentLoginBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnSignIn, @NonNull TextInputEditText etPasswordLogin,
      @NonNull TextInputEditText etUsername, @NonNull LayoutNhstMediaGroupBinding includedNhstLayout,
      @NonNull LayoutProgressLargeBinding includedProgress, @NonNull FrameLayout layoutLogin,
      @NonNull ConstraintLayout layoutLoginContent, @NonNull ScrollView scrollerLogin,
      @NonNull TextInputLayout tilPasswordLogin, @NonNull TextInputLayout tilUsername,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvMessage,
      @NonNull TextView tvPasswordLabel, @NonNull TextView tvTitle,
      @NonNull TextView tvUsernameLabel, @NonNull View viewSpacer) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSignIn = btnSignIn;
    this.etPasswordLogin = etPasswordLogin;
    this.etUsername = etUsername;
    this.includedNhstLayout = includedNhstLayout;
    this.includedProgress = includedProgress;
    this.layoutLogin = layoutLogin;
    this.layoutLoginContent = layoutLoginContent;
    this.scrollerLogin = scrollerLogin;
    this.tilPasswordLogin = tilPasswordLogin;
    this.tilUsername = tilUsername;
    this.tvForgotPassword = tvForgotPassword;
    this.tvMessage = tvMessage;
    this.tvPasswordLabel = tvPasswordLabel;
    this.tvTitle = tvTitle;
    this.tvUsernameLabel = tvUsernameLabel;
    this.viewSpacer = viewSpacer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no parent-specific layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached; parent, when given, only supplies layout params. The
    // next step attaches by hand, which requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id it is about to check, so a break leaves id pointing at the failing
      // lookup. Reordering the checks changes which name is reported when several views are
      // missing.
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      AppCompatButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.etPasswordLogin;
      // The generic lookup is assigned to a TextInputEditText, so a view with this id but of
      // another type throws ClassCastException here instead of reaching the missing-view error.
      TextInputEditText etPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordLogin == null) {
        break missingId;
      }

      id = R.id.etUsername;
      TextInputEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.includedNhstLayout;
      View includedNhstLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedNhstLayout == null) {
        break missingId;
      }
      // The include's root must exist here, and LayoutNhstMediaGroupBinding.bind then checks the
      // views inside it, throwing its own error if one is absent.
      LayoutNhstMediaGroupBinding binding_includedNhstLayout = LayoutNhstMediaGroupBinding.bind(includedNhstLayout);

      id = R.id.includedProgress;
      View includedProgress = ViewBindings.findChildViewById(rootView, id);
      if (includedProgress == null) {
        break missingId;
      }
      LayoutProgressLargeBinding binding_includedProgress = LayoutProgressLargeBinding.bind(includedProgress);

      // The root is cast rather than searched for, so a layout whose root is not a FrameLayout
      // fails here with ClassCastException.
      FrameLayout layoutLogin = (FrameLayout) rootView;

      id = R.id.layoutLoginContent;
      ConstraintLayout layoutLoginContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginContent == null) {
        break missingId;
      }

      id = R.id.scrollerLogin;
      ScrollView scrollerLogin = ViewBindings.findChildViewById(rootView, id);
      if (scrollerLogin == null) {
        break missingId;
      }

      id = R.id.tilPasswordLogin;
      TextInputLayout tilPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (tilPasswordLogin == null) {
        break missingId;
      }

      id = R.id.tilUsername;
      TextInputLayout tilUsername = ViewBindings.findChildViewById(rootView, id);
      if (tilUsername == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvPasswordLabel;
      TextView tvPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUsernameLabel;
      TextView tvUsernameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameLabel == null) {
        break missingId;
      }

      id = R.id.viewSpacer;
      View viewSpacer = ViewBindings.findChildViewById(rootView, id);
      if (viewSpacer == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded, so every @NonNull field is set. rootView
      // is cast again for the first parameter, giving the same object as layoutLogin.
      return new FragmentLoginBinding((FrameLayout) rootView, btnCancel, btnSignIn,
          etPasswordLogin, etUsername, binding_includedNhstLayout, binding_includedProgress,
          layoutLogin, layoutLoginContent, scrollerLogin, tilPasswordLogin, tilUsername,
          tvForgotPassword, tvMessage, tvPasswordLabel, tvTitle, tvUsernameLabel, viewSpacer);
    }
    // getResourceName gives the package-qualified name, for example one ending in id/tvTitle when
    // tvTitle is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
