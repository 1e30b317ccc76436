/*
 * Dagger factory that builds a LoginViewModel from Assets, AppBarRenderer, AuthManager and
 * SubscriptionManager providers. create stores the four providers. get resolves each one and
 * passes the results to newInstance, which only calls the constructor. The dependency set matches
 * the registration view model's factory, so the login and registration screens draw on the same
 * auth and subscription managers when bindings are shared.
 */
package com.calnenor.app.ui.auth;

import com.calnenor.app.domain.auth.AuthManager;
import com.calnenor.app.domain.subscription.SubscriptionManager;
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
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<Assets> assetsProvider;

  private final Provider<AppBarRenderer> appBarRendererProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public LoginViewModel_Factory(Provider<Assets> assetsProvider,
      Provider<AppBarRenderer> appBarRendererProvider, Provider<AuthManager> authManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.assetsProvider = assetsProvider;
    this.appBarRendererProvider = appBarRendererProvider;
    this.authManagerProvider = authManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  @Override
  public LoginViewModel get() {
    // Each get() produces a new LoginViewModel and calls all four providers again, in the order of
    // the constructor parameters.
    return newInstance(assetsProvider.get(), appBarRendererProvider.get(), authManagerProvider.get(), subscriptionManagerProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<Assets> assetsProvider,
      Provider<AppBarRenderer> appBarRendererProvider, Provider<AuthManager> authManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new LoginViewModel_Factory(assetsProvider, appBarRendererProvider, authManagerProvider, subscriptionManagerProvider);
  }

  public static LoginViewModel newInstance(Assets assets, AppBarRenderer appBarRenderer,
      AuthManager authManager, SubscriptionManager subscriptionManager) {
    // The four arguments map one-to-one onto the constructor's parameters; their types all differ,
    // so an ordering mistake will not compile.
    return new LoginViewModel(assets, appBarRenderer, authManager, subscriptionManager);
  }
}
