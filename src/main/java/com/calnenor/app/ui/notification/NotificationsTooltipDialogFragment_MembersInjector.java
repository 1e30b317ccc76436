/*
 * Sets the tooltip dialog fragment's auth manager through the base dialog fragment's injector and
 * its display metrics through injectDisplayMetrics, using providers stored at construction. Values
 * are taken from the providers only inside injectMembers, so creating the injector has no effect
 * on any fragment.
 */
package com.calnenor.app.ui.notification;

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
public final class NotificationsTooltipDialogFragment_MembersInjector implements MembersInjector<NotificationsTooltipDialogFragment> {
  /**
   * Neither provider is read until injectMembers, and each call reads both afresh.
   */
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<DisplayMetrics> displayMetricsProvider;

  public NotificationsTooltipDialogFragment_MembersInjector(
      Provider<AuthManager> authManagerProvider,
      Provider<DisplayMetrics> displayMetricsProvider) {
    this.authManagerProvider = authManagerProvider;
    this.displayMetricsProvider = displayMetricsProvider;
  }

  public static MembersInjector<NotificationsTooltipDialogFragment> create(
      Provider<AuthManager> authManagerProvider,
      Provider<DisplayMetrics> displayMetricsProvider) {
    return new NotificationsTooltipDialogFragment_MembersInjector(authManagerProvider, displayMetricsProvider);
  }

  @Override
  public void injectMembers(NotificationsTooltipDialogFragment instance) {
    // The base-class field is set first, then the subclass field.
    BaseDialogFragment_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    injectDisplayMetrics(instance, displayMetricsProvider.get());
  }

  @InjectedFieldSignature("com.calnenor.app.ui.notification.NotificationsTooltipDialogFragment.displayMetrics")
  public static void injectDisplayMetrics(NotificationsTooltipDialogFragment instance,
      DisplayMetrics displayMetrics) {
    // A plain field write with no checks, so a null argument is stored as it is.
    instance.displayMetrics = displayMetrics;
  }
}
