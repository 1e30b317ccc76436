/*
 * Adapts LiveData changes to static handlers on WebFrontFragment. Each instance is bound to one
 * fragment and one action code, and onChanged casts the emitted value to the type that code's
 * handler expects. The caller must pair each action code with a LiveData of the matching value
 * type, or the cast throws ClassCastException.
 */
package com.calnenor.app.ui.front;

import androidx.lifecycle.Observer;

import com.calnenor.app.data.component.ArticleLookup;

public final class WebFrontObserver implements Observer {
    public final int action;
    public final WebFrontFragment fragment;

    public WebFrontObserver(WebFrontFragment webFrontFragment, int action) {
        this.action = action;
        this.fragment = webFrontFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Codes 0 to 7 pick a specific handler; any other code, including negatives, falls to the
        // scroll-to-top handler.
        switch (this.action) {
            case 0:
                WebFrontFragment.handleLoadingState(this.fragment, ((Boolean) obj).booleanValue());
                return;
            case 1:
                WebFrontFragment.handleArticleLookup(this.fragment, (ArticleLookup) obj);
                return;
            case 2:
                WebFrontFragment.handleWebViewState(this.fragment, ((Integer) obj).intValue());
                return;
            case 3:
                WebFrontFragment.handleLoadPageRequest(this.fragment, (String) obj);
                return;
            case 4:
                WebFrontFragment.handleReloadRequest(this.fragment, ((Boolean) obj).booleanValue());
                return;
            case 5:
                WebFrontFragment.handleLoadPageUrl(this.fragment, (String) obj);
                return;
            case 6:
                WebFrontFragment.routeUrl(this.fragment, (String) obj);
                return;
            case 7:
                WebFrontFragment.showSessionExpiredDialog(this.fragment, ((Boolean) obj).booleanValue());
                return;
            default:
                // Unlike the other Boolean branches, this one passes the boxed Boolean without
                // unboxing, so a null value reaches the handler instead of throwing here.
                WebFrontFragment.handleScrollToTop(this.fragment, (Boolean) obj);
                return;
        }
    }
}
