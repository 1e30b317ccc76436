/*
 * Fills the injected fields of a FavouriteSettingsDialogFragment that already exists.
 * injectMembers pulls one AuthManager and one DisplayMetrics from the stored providers and writes
 * them in order. The AuthManager goes through the BaseDialogFragment injector, and the
 * DisplayMetrics goes through this class's own injectDisplayMetrics.
 */
package com.calnenor.app.ui.favourite;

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
public final class FavouriteSettingsDialogFragment_MembersInjector implements MembersInjector<FavouriteSettingsDialogFragment> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<DisplayMetrics> displayMetricsProvider;

  public FavouriteSettingsDialogFragment_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<DisplayMetrics> displayMetricsProvider) {
    this.authManagerProvider = authManagerProvider;
    this.displayMetricsProvider = displayMetricsProvider;
  }

  public static MembersInjector<FavouriteSettingsDialogFragment> create(
      Provider<AuthManager> authManagerProvider, Provider<DisplayMetrics> displayMetricsProvider) {
    return new FavouriteSettingsDialogFragment_MembersInjector(authManagerProvider, displayMetricsProvider);
  }

  @Override
  public void injectMembers(FavouriteSettingsDialogFragment instance) {
    // Handing the AuthManager to BaseDialogFragment_MembersInjector reuses that injector's setter
    // rather than writing the field here.
    BaseDialogFragment_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    injectDisplayMetrics(instance, displayMetricsProvider.get());
  }

  /**
   * It is static and public, so it can be called without an injector instance, and it assigns the
   * given reference directly with no null check.
   */
  @InjectedFieldSignature("com.calnenor.app.ui.favourite.FavouriteSettingsDialogFragment.displayMetrics")
  public static void injectDisplayMetrics(FavouriteSettingsDialogFragment instance,
      DisplayMetrics displayMetrics) {
    instance.displayMetrics = displayMetrics;
  }
}
