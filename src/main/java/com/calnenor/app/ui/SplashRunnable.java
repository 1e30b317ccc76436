/*
 * Packages one of two SplashFragment actions as a Runnable and holds the fragment until the
 * runnable itself is released. caseId 0 selects runNavigateCheck, and any other value, negatives
 * included, selects runNavigateAction.
 */
package com.calnenor.app.ui;

// Runs the SplashFragment action selected by caseId.
public final class SplashRunnable implements Runnable {
    public final int caseId;
    public final SplashFragment fragment;

    public SplashRunnable(SplashFragment splashFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = splashFragment;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                SplashFragment.runNavigateCheck(this.fragment);
                return;
            default:
                SplashFragment.runNavigateAction(this.fragment);
                return;
        }
    }
}
