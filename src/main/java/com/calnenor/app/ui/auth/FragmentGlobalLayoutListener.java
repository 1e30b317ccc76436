package com.calnenor.app.ui.auth;

import android.view.ViewTreeObserver;

import com.calnenor.app.ui.BaseFragment;

/**
 * One listener serves two fragments, chosen by type. 0 goes to AboutYouFragment and any other
 * value goes to RegistrationFragment, so the fragment passed in must match its id or the cast
 * fails.
 */
public final class FragmentGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final int type;

  public final BaseFragment fragment;

  public FragmentGlobalLayoutListener(BaseFragment baseFragment, int type) {
    this.type = type;
    this.fragment = baseFragment;
  }

  @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
  public final void onGlobalLayout() {
    switch (type) {
      case 0:
        AboutYouFragment.onGlobalLayoutChanged((AboutYouFragment) fragment);
        break;
      default:
        RegistrationFragment.onGlobalLayoutChanged((RegistrationFragment) fragment);
        break;
    }
  }
}
