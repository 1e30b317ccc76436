/*
 * Dagger members injector for BottomMenuSettingsDialogFragment, whose injectMembers fills three
 * fields in a fixed order. First comes the AuthManager declared on the base dialog fragment, set
 * through that base class's own injector, then the display metrics and analytics manager declared
 * on this fragment. Each value comes from a fresh provider get() per injection, and the static
 * inject methods let other code set a single field directly.
 */
package com.calnenor.app.ui.menu;

import android.util.DisplayMetrics;

import com.calnenor.app.domain.auth.AuthManager;
import com.calnenor.app.ui.BaseDialogFragment_MembersInjector;
import com.calnenor.app.usecase.analytics.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BottomMenuSettingsDialogFragment_MembersInjector implements MembersInjector<BottomMenuSettingsDialogFragment> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<DisplayMetrics> displayMetricsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public BottomMenuSettingsDialogFragment_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<DisplayMetrics> displayMetricsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.displayMetricsProvider = displayMetricsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<BottomMenuSettingsDialogFragment> create(
      Provider<AuthManager> authManagerProvider, Provider<DisplayMetrics> displayMetricsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BottomMenuSettingsDialogFragment_MembersInjector(authManagerProvider, displayMetricsProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(BottomMenuSettingsDialogFragment instance) {
    // The inherited field is set through BaseDialogFragment_MembersInjector, so any change to
    // base-class injection applies here too without being duplicated.
    BaseDialogFragment_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    injectDisplayMetrics(instance, displayMetricsProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  @InjectedFieldSignature("com.calnenor.app.ui.menu.BottomMenuSettingsDialogFragment.displayMetrics")
  public static void injectDisplayMetrics(BottomMenuSettingsDialogFragment instance,
      DisplayMetrics displayMetrics) {
    // This writes the field directly, so the fragment field must not be private; the annotation
    // records which field the method targets.
    instance.displayMetrics = displayMetrics;
  }

  @InjectedFieldSignature("com.calnenor.app.ui.menu.BottomMenuSettingsDialogFragment.analyticsManager")
  public static void injectAnalyticsManager(BottomMenuSettingsDialogFragment instance,
      AnalyticsManager analyticsManager) {
    // The analytics field is filled last, so if an earlier provider throws, this field stays
    // unset.
    instance.analyticsManager = analyticsManager;
  }
}
