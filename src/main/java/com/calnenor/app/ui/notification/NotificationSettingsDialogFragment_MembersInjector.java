/*
 * Fills the dialog fragment's injected fields from two providers: the auth manager through the
 * base dialog fragment's injector and the display metrics through this class's own setter. The
 * constructor and create only store the providers, and nothing is read from them until
 * injectMembers runs.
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
public final class NotificationSettingsDialogFragment_MembersInjector implements MembersInjector<NotificationSettingsDialogFragment> {
  /**
   * Provider.get is called anew on every injectMembers call, so each injected fragment gets
   * whatever the provider returns at that moment.
   */
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<DisplayMetrics> displayMetricsProvider;

  public NotificationSettingsDialogFragment_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<DisplayMetrics> displayMetricsProvider) {
    this.authManagerProvider = authManagerProvider;
    this.displayMetricsProvider = displayMetricsProvider;
  }

  public static MembersInjector<NotificationSettingsDialogFragment> create(
      Provider<AuthManager> authManagerProvider,
      Provider<DisplayMetrics> displayMetricsProvider) {
    return new NotificationSettingsDialogFragment_MembersInjector(authManagerProvider, displayMetricsProvider);
  }

  @Override
  public void injectMembers(NotificationSettingsDialogFragment instance) {
    // The inherited field is set first, then the fragment's own field.
    BaseDialogFragment_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    injectDisplayMetrics(instance, displayMetricsProvider.get());
  }

  @InjectedFieldSignature("com.calnenor.app.ui.notification.NotificationSettingsDialogFragment.displayMetrics")
  public static void injectDisplayMetrics(NotificationSettingsDialogFragment instance,
      DisplayMetrics displayMetrics) {
    // Writes the field directly, so displayMetrics must be reachable from this package. This
    // method can also be called on its own to set the field without any provider.
    instance.displayMetrics = displayMetrics;
  }
}
