/*
 * Dagger members injector for BottomMenuSettingsTooltipDialogFragment that sets two fields. The
 * first is the AuthManager inherited from the base dialog fragment, set through the base class's
 * injector, and the second is this fragment's own DisplayMetrics. injectMembers reads each
 * provider once per call, base field first.
 */
package com.calnenor.app.ui.menu;

import android.util.DisplayMetrics;

import com.calnenor.app.domain.auth.AuthManager;
import com.calnenor.app.ui.BaseDialogFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BottomMenuSettingsTooltipDialogFragment_MembersInjector implements MembersInjector<BottomMenuSettingsTooltipDialogFragment> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<DisplayMetrics> displayMetricsProvider;

  public BottomMenuSettingsTooltipDialogFragment_MembersInjector(
      Provider<AuthManager> authManagerProvider, Provider<DisplayMetrics> displayMetricsProvider) {
    this.authManagerProvider = authManagerProvider;
    this.displayMetricsProvider = displayMetricsProvider;
  }

  public static MembersInjector<BottomMenuSettingsTooltipDialogFragment> create(
      Provider<AuthManager> authManagerProvider, Provider<DisplayMetrics> displayMetricsProvider) {
    return new BottomMenuSettingsTooltipDialogFragment_MembersInjector(authManagerProvider, displayMetricsProvider);
  }

  @Override
  public void injectMembers(BottomMenuSettingsTooltipDialogFragment instance) {
    // The base-class field goes first, matching the order the other dialog-fragment injectors in
    // this package use.
    BaseDialogFragment_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    injectDisplayMetrics(instance, displayMetricsProvider.get());
  }

  @InjectedFieldSignature("com.calnenor.app.ui.menu.BottomMenuSettingsTooltipDialogFragment.displayMetrics")
  public static void injectDisplayMetrics(BottomMenuSettingsTooltipDialogFragment instance,
      DisplayMetrics displayMetrics) {
    // This is a direct field write, so the field must stay non-private for this to compile.
    instance.displayMetrics = displayMetrics;
  }
}
