/*
 * Dagger factory that builds an AboutYouViewModel from four providers: Assets, AppBarRenderer,
 * Gson and AuthManager. create only stores the providers. get pulls one instance from each
 * provider and passes them to newInstance, which calls the constructor. newInstance can also be
 * called directly with ready-made dependencies, skipping the providers.
 */
package com.calnenor.app.ui.auth;

import com.google.gson.Gson;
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
public final class AboutYouViewModel_Factory implements Factory<AboutYouViewModel> {
  private final Provider<Assets> assetsProvider;

  private final Provider<AppBarRenderer> appBarRendererProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AuthManager> authManagerProvider;

  public AboutYouViewModel_Factory(Provider<Assets> assetsProvider,
      Provider<AppBarRenderer> appBarRendererProvider, Provider<Gson> gsonProvider,
      Provider<AuthManager> authManagerProvider) {
    this.assetsProvider = assetsProvider;
    this.appBarRendererProvider = appBarRendererProvider;
    this.gsonProvider = gsonProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public AboutYouViewModel get() {
    // Each call builds a new view model and queries all four providers again, in the constructor's
    // parameter order. Any sharing of instances comes from the providers' own bindings.
    return newInstance(assetsProvider.get(), appBarRendererProvider.get(), gsonProvider.get(), authManagerProvider.get());
  }

  public static AboutYouViewModel_Factory create(Provider<Assets> assetsProvider,
      Provider<AppBarRenderer> appBarRendererProvider, Provider<Gson> gsonProvider,
      Provider<AuthManager> authManagerProvider) {
    return new AboutYouViewModel_Factory(assetsProvider, appBarRendererProvider, gsonProvider, authManagerProvider);
  }

  public static AboutYouViewModel newInstance(Assets assets, AppBarRenderer appBarRenderer,
      Gson gson, AuthManager authManager) {
    // The arguments follow the constructor's parameter order. All four types differ, so putting
    // them in the wrong order fails to compile rather than miswiring.
    return new AboutYouViewModel(assets, appBarRenderer, gson, authManager);
  }
}
