/*
 * Gives typed access to the views of the welcome screen. inflate builds the tree from
 * R.layout.fragment_welcome and hands its root to bind. bind finds each required child by id and
 * passes them all to the private constructor. Every field is final and set once, so a binding
 * holds the views of the tree it was bound to. The root also serves as layoutWelcome, so that
 * field and rootView are one ConstraintLayout. A missing child makes bind throw a
 * NullPointerException naming that child's resource.
 */
package com.calnenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnenor.app.R;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRegisterFreeUser;

  @NonNull
  public final AppCompatButton btnStartLogin;

  @NonNull
  public final ImageView ivGlobalLogo;

  @NonNull
  public final ConstraintLayout layoutWelcome;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSpacer;

  private FragmentWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRegisterFreeUser, @NonNull AppCompatButton btnStartLogin,
      @NonNull ImageView ivGlobalLogo, @NonNull ConstraintLayout layoutWelcome,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle, @NonNull View viewSpacer) {
    this.rootView = rootView;
    this.btnRegisterFreeUser = btnRegisterFreeUser;
    this.btnStartLogin = btnStartLogin;
    this.ivGlobalLogo = ivGlobalLogo;
    this.layoutWelcome = layoutWelcome;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.viewSpacer = viewSpacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout parameters from it. Attaching stays false here
    // because LayoutInflater would then return parent, and bind needs the inflated root itself.
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Each lookup stores its id first, so a break reports the first missing view in this order.
      // For example, if both buttons are absent, only btnRegisterFreeUser is named.
      id = R.id.btnRegisterFreeUser;
      AppCompatButton btnRegisterFreeUser = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterFreeUser == null) {
        break missingId;
      }

      id = R.id.btnStartLogin;
      AppCompatButton btnStartLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnStartLogin == null) {
        break missingId;
      }

      id = R.id.ivGlobalLogo;
      ImageView ivGlobalLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalLogo == null) {
        break missingId;
      }

      // This view is not looked up because it is the root itself. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout layoutWelcome = (ConstraintLayout) rootView;

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewSpacer;
      View viewSpacer = ViewBindings.findChildViewById(rootView, id);
      if (viewSpacer == null) {
        break missingId;
      }

      return new FragmentWelcomeBinding((ConstraintLayout) rootView, btnRegisterFreeUser,
          btnStartLogin, ivGlobalLogo, layoutWelcome, tvMessage, tvTitle, viewSpacer);
    }
    // This line is reached only through a break, with id still holding the missing view's id.
    // getResourceName turns that number into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
