/*
 * Dagger factory for ResetPasswordViewModel, built from Assets, AppBarRenderer, Config and
 * AuthManager providers. create only stores the providers. get asks each provider for an instance
 * and passes the four results to newInstance, which invokes the constructor. Unlike the login and
 * registration factories, this one supplies Config and no SubscriptionManager.
 */
package com.calnenor.app.ui.auth;

import com.calnenor.app.domain.auth.AuthManager;
import com.calnenor.app.util.Assets;
import com.calnenor.app.util.Config;
import com.calnenor.app.util.ui.navigation.AppBarRenderer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ResetPasswordViewModel_Factory implements Factory<ResetPasswordViewModel> {
  private final Provider<Assets> assetsProvider;

  private final Provider<AppBarRenderer> appBarRendererProvider;

  private final Provider<Config> configProvider;

  private final Provider<AuthManager> authManagerProvider;

  public ResetPasswordViewModel_Factory(Provider<Assets> assetsProvider,
      Provider<AppBarRenderer> appBarRendererProvider, Provider<Config> configProvider,
      Provider<AuthManager> authManagerProvider) {
    this.assetsProvider = assetsProvider;
    this.appBarRendererProvider = appBarRendererProvider;
    this.configProvider = configProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public ResetPasswordViewModel get() {
    // The providers are resolved in constructor order: assets, renderer, config, auth manager.
    // Each get() yields a new view model.
    return newInstance(assetsProvider.get(), appBarRendererProvider.get(), configProvider.get(), authManagerProvider.get());
  }

  public static ResetPasswordViewModel_Factory create(Provider<Assets> assetsProvider,
      Provider<AppBarRenderer> appBarRendererProvider, Provider<Config> configProvider,
      Provider<AuthManager> authManagerProvider) {
    return new ResetPasswordViewModel_Factory(assetsProvider, appBarRendererProvider, configProvider, authManagerProvider);
  }

  public static ResetPasswordViewModel newInstance(Assets assets, AppBarRenderer appBarRenderer,
      Config config, AuthManager authManager) {
    // A plain constructor call. The parameter types all differ, so any misordering shows up as a
    // compile error.
    return new ResetPasswordViewModel(assets, appBarRenderer, config, authManager);
  }
}
