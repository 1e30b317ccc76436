/*
 * Maps a small integer, fixed at construction, to one of four static click handlers so that one
 * listener class can serve several dialogs. No fragment is held, and each handler gets only the
 * clicked view.
 */
package com.calnenor.app.ui;

import android.view.View;

import com.calnenor.app.ui.menu.EpaperDialogFragment;
import com.calnenor.app.ui.web.PaywallDialogFragment;

// Routes clicks to the static dialog handler selected by caseId.
public final class DialogClickListener implements View.OnClickListener {
    public final int caseId;

    public DialogClickListener(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                GlobalAppUpdateDialogFragment.onContentClick(view);
                return;
            case 1:
                EpaperDialogFragment.onLoaderClick(view);
                return;
            case 2:
                EpaperDialogFragment.onAlertClick(view);
                return;
            // Any caseId other than 0, 1 or 2, negatives included, lands here.
            default:
                PaywallDialogFragment.onPaywallClick(view);
                return;
        }
    }
}
