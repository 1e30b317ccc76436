/*
 * Forwards LiveData values to one of four static BurgerMenuFragment handlers, picked by the action
 * code fixed at construction. The emitted value is cast to the type that handler takes.
 */
package com.calnenor.app.ui.menu;

import androidx.lifecycle.Observer;

public final class BurgerMenuObserver implements Observer {
    public final int action;
    public final BurgerMenuFragment fragment;

    public BurgerMenuObserver(BurgerMenuFragment burgerMenuFragment, int action) {
        this.action = action;
        this.fragment = burgerMenuFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Codes 0 to 2 are explicit, and every other code goes to scrollMenuToTop. That branch
        // receives the boxed Boolean, so it is the only one that tolerates a null value.
        switch (this.action) {
            case 0:
                BurgerMenuFragment.onMenuItemsLoaded(this.fragment, ((Boolean) obj).booleanValue());
                return;
            case 1:
                BurgerMenuFragment.dispatchMenuItemChanged(this.fragment, ((Integer) obj).intValue());
                return;
            case 2:
                BurgerMenuFragment.setProgressVisible(this.fragment, ((Boolean) obj).booleanValue());
                return;
            default:
                BurgerMenuFragment.scrollMenuToTop(this.fragment, (Boolean) obj);
                return;
        }
    }
}
