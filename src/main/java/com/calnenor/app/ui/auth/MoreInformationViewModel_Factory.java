/*
 * Dagger factory for MoreInformationViewModel with three dependencies: Assets, AppBarRenderer and
 * AuthManager. create keeps the providers, and get resolves them and delegates to newInstance.
 * Because newInstance is static, callers holding the three dependencies can build the view model
 * without any providers.
 */
package com.calnenor.app.ui.auth;

import com.calnenor.app.domain.auth.AuthManager;
import com.calnenor.app.util.Assets;
import com.calnenor.app.util.ui.navigation.AppBarRenderer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class MoreInformationViewModel_Factory implements Factory<MoreInformationViewModel> {
  private final Provider<Assets> assetsProvider;

  private final Provider<AppBarRenderer> appBarRendererProvider;

  private final Provider<AuthManager> authManagerProvider;

  public MoreInformationViewModel_Factory(Provider<Assets> assetsProvider,
      Provider<AppBarRenderer> appBarRendererProvider, Provider<AuthManager> authManagerProvider) {
    this.assetsProvider = assetsProvider;
    this.appBarRendererProvider = appBarRendererProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public MoreInformationViewModel get() {
    // This builds a fresh view model on every call and resolves the providers in constructor
    // order: assets, then app bar renderer, then auth manager.
    return newInstance(assetsProvider.get(), appBarRendererProvider.get(), authManagerProvider.get());
  }

  public static MoreInformationViewModel_Factory create(Provider<Assets> assetsProvider,
      Provider<AppBarRenderer> appBarRendererProvider, Provider<AuthManager> authManagerProvider) {
    return new MoreInformationViewModel_Factory(assetsProvider, appBarRendererProvider, authManagerProvider);
  }

  public static MoreInformationViewModel newInstance(Assets assets,
      AppBarRenderer appBarRenderer, AuthManager authManager) {
    // A direct constructor call with no checks; any null argument is passed through unchanged.
    return new MoreInformationViewModel(assets, appBarRenderer, authManager);
  }
}
