/*
 * Forwards each Boolean emitted by an observed LiveData to one of three static AboutYouFragment
 * handlers, picked by the type fixed at construction. One class can therefore serve several
 * observers on the same fragment.
 */
package com.calnenor.app.ui.auth;

import androidx.lifecycle.Observer;

public final class AboutYouFragmentObserver implements Observer {
  public final int type;

  public final AboutYouFragment fragment;

  public AboutYouFragmentObserver(AboutYouFragment aboutYouFragment, int type) {
    this.type = type;
    this.fragment = aboutYouFragment;
  }

  @Override // androidx.lifecycle.Observer
  public final void onChanged(Object obj) {
    // Unboxing happens before the switch, so a null emission throws NullPointerException whatever
    // the type.
    boolean booleanValue = (Boolean) obj;
    switch (type) {
      case 0:
        AboutYouFragment.onCountriesLoaded(fragment, booleanValue);
        break;
      case 1:
        AboutYouFragment.onLoaderVisibilityChanged(fragment, booleanValue);
        break;
      // Every type other than 0 or 1, including negative values, lands on the status handler.
      default:
        AboutYouFragment.onStatusChanged(fragment, booleanValue);
        break;
    }
  }
}
