package com.calnenor.app.ui.auth;

import androidx.lifecycle.Observer;

/**
 * One class serves four LiveData streams. type picks the fragment callback, and any value other
 * than 0, 1 or 2 goes to onOverrideUrlLoad.
 */
public final class ResetPasswordObserver implements Observer {
  public final int type;
  public final ResetPasswordFragment fragment;

  public ResetPasswordObserver(ResetPasswordFragment resetPasswordFragment, int type) {
    this.type = type;
    this.fragment = resetPasswordFragment;
  }

  @Override // androidx.lifecycle.Observer
  public final void onChanged(Object obj) {
    switch (this.type) {
      case 0:
        // Unboxing a null emission throws NullPointerException. A stream registered under the
        // wrong type throws ClassCastException.
        ResetPasswordFragment.onWebViewStateChanged(this.fragment, ((Integer) obj).intValue());
        break;
      case 1:
        ResetPasswordFragment.onPasswordSetChanged(this.fragment, ((Boolean) obj).booleanValue());
        break;
      case 2:
        ResetPasswordFragment.onNavigationUrl(this.fragment, (String) obj);
        break;
      default:
        ResetPasswordFragment.onOverrideUrlLoad(this.fragment, (String) obj);
        break;
    }
  }
}
