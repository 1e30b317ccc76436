package com.calnenor.app.ui.auth;

import android.view.ViewTreeObserver;

import com.calnenor.app.ui.BaseFragment;

/**
 * One listener serves two fragments, chosen by classId. 0 goes to AboutYouFragment and any other
 * value goes to RegistrationFragment, so the fragment passed in must match its id or the cast
 * fails.
 */
public final class FragmentGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final int classId;

  public final BaseFragment fragment;

  public FragmentGlobalLayoutListener(BaseFragment baseFragment, int i) {
    this.classId = i;
    this.fragment = baseFragment;
  }

  @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
  public final void onGlobalLayout() {
    switch (classId) {
      case 0:
        AboutYouFragment.onGlobalLayoutChanged((AboutYouFragment) fragment);
        break;
      default:
        RegistrationFragment.onGlobalLayoutChanged((RegistrationFragment) fragment);
        break;
    }
  }
}
