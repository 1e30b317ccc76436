/*
 * Creates PromotionalNotificationViewModel from three providers: assets, an app bar renderer and
 * the auth manager. get resolves all three in that order and passes them to newInstance, which is
 * also the entry point when the three objects are already available.
 */
package com.calnenor.app.ui.notification;

import com.calnenor.app.domain.auth.AuthManager;
import com.calnenor.app.util.Assets;
import com.calnenor.app.util.ui.navigation.AppBarRenderer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PromotionalNotificationViewModel_Factory implements Factory<PromotionalNotificationViewModel> {
  /**
   * The three providers are held for the factory's life and read on every get, so each call builds
   * a fresh view model.
   */
  private final Provider<Assets> assetsProvider;

  private final Provider<AppBarRenderer> appBarRendererProvider;

  private final Provider<AuthManager> authManagerProvider;

  public PromotionalNotificationViewModel_Factory(Provider<Assets> assetsProvider,
      Provider<AppBarRenderer> appBarRendererProvider, Provider<AuthManager> authManagerProvider) {
    this.assetsProvider = assetsProvider;
    this.appBarRendererProvider = appBarRendererProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public PromotionalNotificationViewModel get() {
    return newInstance(assetsProvider.get(), appBarRendererProvider.get(), authManagerProvider.get());
  }

  public static PromotionalNotificationViewModel_Factory create(Provider<Assets> assetsProvider,
      Provider<AppBarRenderer> appBarRendererProvider, Provider<AuthManager> authManagerProvider) {
    return new PromotionalNotificationViewModel_Factory(assetsProvider, appBarRendererProvider, authManagerProvider);
  }

  /**
   * The argument order must match the view model constructor: assets, renderer, auth manager.
   */
  public static PromotionalNotificationViewModel newInstance(Assets assets,
      AppBarRenderer appBarRenderer, AuthManager authManager) {
    return new PromotionalNotificationViewModel(assets, appBarRenderer, authManager);
  }
}
