/*
 * Dagger factory that builds a WelcomeViewModel from Assets, AppBarRenderer and AuthManager
 * providers, the same three that MoreInformationViewModel uses. create keeps the providers, and
 * get resolves them and calls newInstance. The static newInstance builds the view model directly
 * from ready instances without going through providers.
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
public final class WelcomeViewModel_Factory implements Factory<WelcomeViewModel> {
  private final Provider<Assets> assetsProvider;

  private final Provider<AppBarRenderer> appBarRendererProvider;

  private final Provider<AuthManager> authManagerProvider;

  public WelcomeViewModel_Factory(Provider<Assets> assetsProvider,
      Provider<AppBarRenderer> appBarRendererProvider, Provider<AuthManager> authManagerProvider) {
    this.assetsProvider = assetsProvider;
    this.appBarRendererProvider = appBarRendererProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public WelcomeViewModel get() {
    // Each get() creates a new WelcomeViewModel and queries the three providers again, in
    // constructor order.
    return newInstance(assetsProvider.get(), appBarRendererProvider.get(), authManagerProvider.get());
  }

  public static WelcomeViewModel_Factory create(Provider<Assets> assetsProvider,
      Provider<AppBarRenderer> appBarRendererProvider, Provider<AuthManager> authManagerProvider) {
    return new WelcomeViewModel_Factory(assetsProvider, appBarRendererProvider, authManagerProvider);
  }

  public static WelcomeViewModel newInstance(Assets assets, AppBarRenderer appBarRenderer,
      AuthManager authManager) {
    // A direct constructor call. The three distinct parameter types mean an argument swap is
    // rejected by the compiler.
    return new WelcomeViewModel(assets, appBarRenderer, authManager);
  }
}
