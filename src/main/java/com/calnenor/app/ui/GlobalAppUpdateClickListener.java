package com.calnenor.app.ui;

import android.view.View;

// Routes clicks to the GlobalAppUpdateDialogFragment handler selected by caseId.
public final class GlobalAppUpdateClickListener implements View.OnClickListener {
    public final int caseId;
    public final GlobalAppUpdateDialogFragment fragment;

    public GlobalAppUpdateClickListener(GlobalAppUpdateDialogFragment globalAppUpdateDialogFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = globalAppUpdateDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment is kept in a final field for as long as the listener lives. Any caseId
        // other than 0 or 1 runs onNoThanksClick.
        switch (this.caseId) {
            case 0:
                GlobalAppUpdateDialogFragment.onRootClick(this.fragment, view);
                return;
            case 1:
                GlobalAppUpdateDialogFragment.onUpdateClick(this.fragment, view);
                return;
            default:
                GlobalAppUpdateDialogFragment.onNoThanksClick(this.fragment, view);
                return;
        }
    }
}
