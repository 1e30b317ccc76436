/*
 * Routes view clicks to one of three static EpaperDialogFragment handlers according to the action
 * code stored at construction. The clicked view is passed along unchanged.
 */
package com.calnenor.app.ui.menu;

import android.view.View;

public final class EpaperClickListener implements View.OnClickListener {
    public final int action;
    public final EpaperDialogFragment fragment;

    public EpaperClickListener(EpaperDialogFragment epaperDialogFragment, int action) {
        this.action = action;
        this.fragment = epaperDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 and 1 are matched explicitly; 2 and every other value reach onCloseClick.
        switch (this.action) {
            case 0:
                EpaperDialogFragment.onOutsideClick(this.fragment, view);
                return;
            case 1:
                EpaperDialogFragment.onContentClick(this.fragment, view);
                return;
            default:
                EpaperDialogFragment.onCloseClick(this.fragment, view);
                return;
        }
    }
}
