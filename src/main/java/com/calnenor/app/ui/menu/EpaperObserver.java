/*
 * Passes LiveData values to one of three static EpaperDialogFragment handlers chosen by the stored
 * action code. Each value is cast to the handler's parameter type.
 */
package com.calnenor.app.ui.menu;

import androidx.lifecycle.Observer;

public final class EpaperObserver implements Observer {
    public final int action;
    public final EpaperDialogFragment fragment;

    public EpaperObserver(EpaperDialogFragment epaperDialogFragment, int action) {
        this.action = action;
        this.fragment = epaperDialogFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Code 0 unboxes a Boolean and throws on null. Any code other than 0 or 1 treats the value
        // as an Exception for onErrorReceived.
        switch (this.action) {
            case 0:
                EpaperDialogFragment.onLoadingChanged(this.fragment, ((Boolean) obj).booleanValue());
                return;
            case 1:
                EpaperDialogFragment.onEpaperUrlLoaded(this.fragment, (String) obj);
                return;
            default:
                EpaperDialogFragment.onErrorReceived(this.fragment, (Exception) obj);
                return;
        }
    }
}
