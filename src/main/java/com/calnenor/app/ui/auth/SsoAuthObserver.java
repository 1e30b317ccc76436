package com.calnenor.app.ui.auth;

import androidx.lifecycle.Observer;

/**
 * type picks the callback: 0 web view state, 1 URL to load, 2 loader, 3 login success, and any other
 * value the navigation URL. These numbers do not match ResetPasswordObserver's.
 */
public final class SsoAuthObserver implements Observer {
  public final int type;
  public final SsoAuthFragment fragment;

  public SsoAuthObserver(SsoAuthFragment ssoAuthFragment, int type) {
    this.type = type;
    this.fragment = ssoAuthFragment;
  }

  @Override // androidx.lifecycle.Observer
  public final void onChanged(Object obj) {
    switch (this.type) {
      case 0:
        SsoAuthFragment.onWebViewStateChanged(this.fragment, ((Integer) obj).intValue());
        break;
      case 1:
        SsoAuthFragment.onLoadUrl(this.fragment, (String) obj);
        break;
      case 2:
        SsoAuthFragment.onShowLoader(this.fragment, ((Boolean) obj).booleanValue());
        break;
      case 3:
        SsoAuthFragment.onLoginSuccess(this.fragment, ((Boolean) obj).booleanValue());
        break;
      default:
        SsoAuthFragment.onNavigationUrl(this.fragment, (String) obj);
        break;
    }
  }
}
