package com.calnenor.app.ui.auth;

import android.view.KeyEvent;
import android.widget.TextView;

import com.calnenor.app.ui.viewholder.FavouriteSettingsHeaderViewHolder;

/**
 * Routes editor actions by type. 0 goes to AboutYouFragment, 1 to the LoginFragment password
 * field, 2 to the RegistrationFragment last name field, and anything else to
 * FavouriteSettingsHeaderViewHolder. The target must have the type its id expects.
 */
public final class TargetEditorActionListener implements TextView.OnEditorActionListener {
  public final int type;

  public final Object target;

  public TargetEditorActionListener(Object obj, int type) {
    this.type = type;
    this.target = obj;
  }

  @Override // android.widget.TextView.OnEditorActionListener
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    switch (type) {
      case 0:
        return AboutYouFragment.onEditorAction((AboutYouFragment) target, textView, actionId, keyEvent);
      case 1:
        return LoginFragment.onPasswordEditorAction((LoginFragment) target, textView, actionId, keyEvent);
      case 2:
        return RegistrationFragment.onLastNameEditorAction((RegistrationFragment) target, textView, actionId, keyEvent);
      default:
        return FavouriteSettingsHeaderViewHolder.onEditorAction((FavouriteSettingsHeaderViewHolder) target, textView, actionId, keyEvent);
    }
  }
}
