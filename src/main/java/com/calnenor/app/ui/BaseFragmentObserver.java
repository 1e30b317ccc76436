package com.calnenor.app.ui;

import androidx.lifecycle.Observer;

// Routes observed values to the BaseFragment handler selected by caseId.
public final class BaseFragmentObserver implements Observer {
    public final int caseId;
    public final BaseFragment fragment;

    public BaseFragmentObserver(BaseFragment baseFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = baseFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Only 0, 1 and 2 are matched exactly. Every other caseId falls to onShowFirstLaunchPopups.
        // Casts are unchecked, so a value of the wrong type throws ClassCastException, while null
        // passes through.
        switch (this.caseId) {
            case 0:
                BaseFragment.onAuthNavigation(this.fragment, (Boolean) obj);
                return;
            case 1:
                BaseFragment.onSearchAction(this.fragment, (String) obj);
                return;
            case 2:
                BaseFragment.onRefreshAppBar(this.fragment, (Boolean) obj);
                return;
            default:
                BaseFragment.onShowFirstLaunchPopups(this.fragment, (Boolean) obj);
                return;
        }
    }
}
