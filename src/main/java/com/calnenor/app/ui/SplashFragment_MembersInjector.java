/*
 * Injects the single displayMetrics field of a SplashFragment. injectMembers fetches a
 * DisplayMetrics from the held provider and assigns it through the static setter.
 */
package com.calnenor.app.ui;

import android.util.DisplayMetrics;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<DisplayMetrics> displayMetricsProvider;

  public SplashFragment_MembersInjector(Provider<DisplayMetrics> displayMetricsProvider) {
    this.displayMetricsProvider = displayMetricsProvider;
  }

  public static MembersInjector<SplashFragment> create(
      Provider<DisplayMetrics> displayMetricsProvider) {
    return new SplashFragment_MembersInjector(displayMetricsProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    // The provider is queried on every call, so injecting the same fragment twice replaces the
    // field with whatever the second get() returns.
    injectDisplayMetrics(instance, displayMetricsProvider.get());
  }

  @InjectedFieldSignature("com.calnenor.app.ui.SplashFragment.displayMetrics")
  public static void injectDisplayMetrics(SplashFragment instance,
      DisplayMetrics displayMetrics) {
    // Direct assignment requires displayMetrics to be non-private.
    instance.displayMetrics = displayMetrics;
  }
}
