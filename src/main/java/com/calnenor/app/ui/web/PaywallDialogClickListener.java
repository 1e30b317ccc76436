/*
 * Routes clicks from the paywall dialog's views to one of two static handlers on
 * PaywallDialogFragment, chosen by the id given at construction, and passes the clicked view
 * along.
 */
package com.calnenor.app.ui.web;

import android.view.View;

public final class PaywallDialogClickListener implements View.OnClickListener {
  public final int listenerId;

  public final PaywallDialogFragment fragment;

  public PaywallDialogClickListener(PaywallDialogFragment paywallDialogFragment, int listenerId) {
    this.listenerId = listenerId;
    this.fragment = paywallDialogFragment;
  }

  @Override
  public final void onClick(View view) {
    // Dispatches to the dialog handler chosen by the id passed at construction
    switch (this.listenerId) {
      case 0:
        PaywallDialogFragment.onFirstButtonClicked(this.fragment, view);
        return;
      // Any id other than 0, not just 1, is sent to the second-button handler.
      default:
        PaywallDialogFragment.onSecondButtonClicked(this.fragment, view);
        return;
    }
  }
}
