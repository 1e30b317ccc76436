/*
 * Forwards every touch event to FavouriteSettingsDialogFragment.handleTouch and returns its
 * result, which tells Android whether the event was consumed.
 */
package com.calnenor.app.ui.favourite;

import android.view.MotionEvent;
import android.view.View;

public final class FavouriteSettingsTouchListener implements View.OnTouchListener {
  @Override // android.view.View.OnTouchListener
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    return FavouriteSettingsDialogFragment.handleTouch(view, motionEvent);
  }
}
