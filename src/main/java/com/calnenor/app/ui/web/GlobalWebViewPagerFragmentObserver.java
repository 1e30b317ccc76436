/*
 * Forwards each value emitted to an androidx Observer into one of three static handlers on
 * GlobalWebViewPagerFragment. The id given at construction chooses the handler.
 */
package com.calnenor.app.ui.web;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class GlobalWebViewPagerFragmentObserver implements Observer {
  public final int observerId;

  public final GlobalWebViewPagerFragment fragment;

  public GlobalWebViewPagerFragmentObserver(GlobalWebViewPagerFragment globalWebViewPagerFragment,
      int observerId) {
    this.observerId = observerId;
    this.fragment = globalWebViewPagerFragment;
  }

  @Override
  public final void onChanged(Object obj) {
    // Dispatches to the fragment handler chosen by the id passed at construction
    switch (this.observerId) {
      case 0:
        GlobalWebViewPagerFragment.onShowLoader(this.fragment, ((Boolean) obj).booleanValue());
        return;
      case 1:
        // The cast is to a raw ArrayList, so element types are not checked here and any mismatch
        // surfaces only where the handler reads the items.
        GlobalWebViewPagerFragment.onItemsChanged(this.fragment, (ArrayList) obj);
        return;
      // Any id other than 0 or 1 lands here and unboxes the value, which throws on null.
      default:
        GlobalWebViewPagerFragment.onFragmentsLoaded(this.fragment, ((Boolean) obj).booleanValue());
        return;
    }
  }
}
