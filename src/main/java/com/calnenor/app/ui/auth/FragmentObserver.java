/*
 * Forwards LiveData emissions to static fragment handlers chosen by type. Types 0 and 1 pass an
 * unboxed Boolean to RegistrationFragment handlers. Any other type passes the Boolean as-is to
 * BaseDialogFragment. The stored Fragment is cast inside each case, so its class must match the
 * type.
 */
package com.calnenor.app.ui.auth;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.calnenor.app.ui.BaseDialogFragment;

public final class FragmentObserver implements Observer {
  public final int type;

  public final Fragment fragment;

  public FragmentObserver(Fragment fragment, int type) {
    this.type = type;
    this.fragment = fragment;
  }

  @Override // androidx.lifecycle.Observer
  public final void onChanged(Object obj) {
    switch (type) {
      case 0:
        RegistrationFragment.onLoaderVisibilityChange((RegistrationFragment) fragment, ((Boolean) obj).booleanValue());
        break;
      case 1:
        RegistrationFragment.onRegisterResult((RegistrationFragment) fragment, ((Boolean) obj).booleanValue());
        break;
      default:
        // The Boolean stays boxed here, unlike in the other cases, so a null value reaches the
        // handler instead of throwing at this line.
        BaseDialogFragment.onAuthNavigation((BaseDialogFragment) fragment, (Boolean) obj);
        break;
    }
  }
}
