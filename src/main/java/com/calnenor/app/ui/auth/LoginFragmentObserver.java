/*
 * Routes LiveData emissions to one of four static LoginFragment handlers, picked by type. Types 0,
 * 1 and any value above 2 unbox a Boolean. Type 2 expects a GlobalHttpException.
 */
package com.calnenor.app.ui.auth;

import androidx.lifecycle.Observer;

import com.calnenor.app.util.rest.GlobalHttpException;

public final class LoginFragmentObserver implements Observer {
  public final int type;

  public final LoginFragment fragment;

  public LoginFragmentObserver(LoginFragment loginFragment, int type) {
    this.type = type;
    this.fragment = loginFragment;
  }

  @Override // androidx.lifecycle.Observer
  public final void onChanged(Object obj) {
    switch (type) {
      case 0:
        LoginFragment.onLoaderVisibilityChanged(fragment, ((Boolean) obj).booleanValue());
        break;
      case 1:
        LoginFragment.onLoginResult(fragment, ((Boolean) obj).booleanValue());
        break;
      case 2:
        // This is the only case whose payload is an exception; a Boolean arriving here throws
        // ClassCastException.
        LoginFragment.onLoginError(fragment, (GlobalHttpException) obj);
        break;
      // Type 3 and any other unmatched value end up here.
      default:
        LoginFragment.onStatusChanged(fragment, ((Boolean) obj).booleanValue());
        break;
    }
  }
}
