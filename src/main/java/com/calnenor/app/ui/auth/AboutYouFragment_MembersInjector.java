/*
 * Dagger members injector that fills the displayMetrics field of an AboutYouFragment. create wraps
 * a DisplayMetrics provider, and injectMembers asks that provider for an instance on each call
 * before handing it to the static setter. The setter can also be called on its own with any
 * DisplayMetrics value.
 */
package com.calnenor.app.ui.auth;

import android.util.DisplayMetrics;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AboutYouFragment_MembersInjector implements MembersInjector<AboutYouFragment> {
  private final Provider<DisplayMetrics> displayMetricsProvider;

  public AboutYouFragment_MembersInjector(Provider<DisplayMetrics> displayMetricsProvider) {
    this.displayMetricsProvider = displayMetricsProvider;
  }

  public static MembersInjector<AboutYouFragment> create(
      Provider<DisplayMetrics> displayMetricsProvider) {
    return new AboutYouFragment_MembersInjector(displayMetricsProvider);
  }

  @Override
  public void injectMembers(AboutYouFragment instance) {
    // get() runs on every injection, so whether fragments share one DisplayMetrics depends on how
    // the provider is bound.
    injectDisplayMetrics(instance, displayMetricsProvider.get());
  }

  @InjectedFieldSignature("com.calnenor.app.ui.auth.AboutYouFragment.displayMetrics")
  public static void injectDisplayMetrics(AboutYouFragment instance,
      DisplayMetrics displayMetrics) {
    // This is a plain field write from the same package, so the field must not be private.
    instance.displayMetrics = displayMetrics;
  }
}
