/*
 * Forwards each value emitted to an androidx Observer into one of nine static handlers on
 * GlobalWebViewFragment, so a single class serves every observed stream. The integer id given at
 * construction picks the handler, and onChanged casts the emitted object to the type that handler
 * accepts.
 */
package com.calnenor.app.ui.web;

import androidx.lifecycle.Observer;

import com.calnenor.app.data.component.ArticleLookup;

public final class GlobalWebViewFragmentObserver implements Observer {
  /**
   * Selects the branch in onChanged: 0 to 7 map to fixed handlers, and any other value, such as 8
   * or -1, falls through to the default branch.
   */
  public final int observerId;

  public final GlobalWebViewFragment fragment;

  public GlobalWebViewFragmentObserver(GlobalWebViewFragment globalWebViewFragment, int observerId) {
    this.observerId = observerId;
    this.fragment = globalWebViewFragment;
  }

  @Override
  public final void onChanged(Object obj) {
    // Dispatches to the fragment handler chosen by the id passed at construction
    switch (this.observerId) {
      case 0:
        // Unboxing here, and in the cases for 4 and 7, throws NullPointerException on a null
        // value, and a value of the wrong type throws ClassCastException at the cast.
        GlobalWebViewFragment.onShowLoader(this.fragment, ((Boolean) obj).booleanValue());
        return;
      case 1:
        GlobalWebViewFragment.onArticleLookupChanged(this.fragment, (ArticleLookup) obj);
        return;
      case 2:
        GlobalWebViewFragment.onWebViewStateChanged(this.fragment, ((Integer) obj).intValue());
        return;
      case 3:
        GlobalWebViewFragment.onLoadUrl(this.fragment, (String) obj);
        return;
      case 4:
        GlobalWebViewFragment.onReload(this.fragment, ((Boolean) obj).booleanValue());
        return;
      case 5:
        GlobalWebViewFragment.onOverrideUrl(this.fragment, (String) obj);
        return;
      case 6:
        GlobalWebViewFragment.onFeedNavigation(this.fragment, (String) obj);
        return;
      case 7:
        GlobalWebViewFragment.onShowLogoutAlert(this.fragment, ((Boolean) obj).booleanValue());
        return;
      default:
        // The Boolean is passed boxed, so a null emission reaches onScrollToTop instead of failing
        // here.
        GlobalWebViewFragment.onScrollToTop(this.fragment, (Boolean) obj);
        return;
    }
  }
}
