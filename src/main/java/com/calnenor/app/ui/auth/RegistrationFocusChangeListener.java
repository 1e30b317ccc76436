package com.calnenor.app.ui.auth;

import android.view.View;

import com.calnenor.app.databinding.FragmentRegistrationBinding;

/**
 * Handles focus changes on the registration form, routed by type. 0 is email, 1 password, 2
 * confirm password, 3 terms and conditions, and any other id the terms text. Each handler receives
 * the same fragment and binding, along with the focused view and its new focus state.
 */
public final class RegistrationFocusChangeListener implements View.OnFocusChangeListener {
  public final int type;

  public final RegistrationFragment fragment;

  public final FragmentRegistrationBinding binding;

  public RegistrationFocusChangeListener(RegistrationFragment registrationFragment, FragmentRegistrationBinding fragmentRegistrationBinding, int type) {
    this.type = type;
    this.fragment = registrationFragment;
    this.binding = fragmentRegistrationBinding;
  }

  @Override // android.view.View.OnFocusChangeListener
  public final void onFocusChange(View view, boolean hasFocus) {
    switch (type) {
      case 0:
        RegistrationFragment.onEmailFocusChange(fragment, binding, view, hasFocus);
        break;
      case 1:
        RegistrationFragment.onPasswordFocusChange(fragment, binding, view, hasFocus);
        break;
      case 2:
        RegistrationFragment.onConfirmPasswordFocusChange(fragment, binding, view, hasFocus);
        break;
      case 3:
        RegistrationFragment.onTermsAndConditionsFocusChange(fragment, binding, view, hasFocus);
        break;
      default:
        RegistrationFragment.onTermsTextFocusChange(fragment, binding, view, hasFocus);
        break;
    }
  }
}
