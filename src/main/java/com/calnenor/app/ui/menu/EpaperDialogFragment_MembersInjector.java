/*
 * Dagger members injector for EpaperDialogFragment that sets four fields in a fixed order. The
 * AuthManager inherited from the base dialog fragment comes first, via that class's own injector,
 * followed by this fragment's DisplayMetrics, GlobalIntentManager and ErrorHandler. Each provider
 * is asked once per injectMembers call, and the static inject methods let a single field be set on
 * its own.
 */
package com.calnenor.app.ui.menu;

import android.util.DisplayMetrics;

import com.calnenor.app.domain.GlobalIntentManager;
import com.calnenor.app.domain.auth.AuthManager;
import com.calnenor.app.ui.BaseDialogFragment_MembersInjector;
import com.calnenor.app.util.rest.ErrorHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class EpaperDialogFragment_MembersInjector implements MembersInjector<EpaperDialogFragment> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<DisplayMetrics> displayMetricsProvider;

  private final Provider<GlobalIntentManager> intentManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * The constructor keeps the four providers without resolving them, so it cannot fail on a
   * dependency.
   */
  public EpaperDialogFragment_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<DisplayMetrics> displayMetricsProvider,
      Provider<GlobalIntentManager> intentManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.displayMetricsProvider = displayMetricsProvider;
    this.intentManagerProvider = intentManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<EpaperDialogFragment> create(
      Provider<AuthManager> authManagerProvider, Provider<DisplayMetrics> displayMetricsProvider,
      Provider<GlobalIntentManager> intentManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new EpaperDialogFragment_MembersInjector(authManagerProvider, displayMetricsProvider, intentManagerProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(EpaperDialogFragment instance) {
    // The base-class field goes first, through BaseDialogFragment_MembersInjector, so this
    // injector does not repeat the base assignment. If a later provider throws, the earlier fields
    // stay set and the rest stay unset.
    BaseDialogFragment_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    injectDisplayMetrics(instance, displayMetricsProvider.get());
    injectIntentManager(instance, intentManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  @InjectedFieldSignature("com.calnenor.app.ui.menu.EpaperDialogFragment.displayMetrics")
  public static void injectDisplayMetrics(EpaperDialogFragment instance,
      DisplayMetrics displayMetrics) {
    instance.displayMetrics = displayMetrics;
  }

  @InjectedFieldSignature("com.calnenor.app.ui.menu.EpaperDialogFragment.intentManager")
  public static void injectIntentManager(EpaperDialogFragment instance,
      GlobalIntentManager intentManager) {
    // Each setter writes its field directly, so the target fields must stay non-private.
    instance.intentManager = intentManager;
  }

  @InjectedFieldSignature("com.calnenor.app.ui.menu.EpaperDialogFragment.errorHandler")
  public static void injectErrorHandler(EpaperDialogFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
