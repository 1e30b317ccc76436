/*
 * Dagger factory that builds a RegistrationViewModel from Assets, AppBarRenderer, AuthManager and
 * SubscriptionManager providers, the same four the login view model factory takes. create stores
 * the providers. get resolves each of them and hands the results to newInstance, which calls the
 * constructor. The static newInstance lets code that already holds the dependencies skip the
 * providers entirely.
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
public final class RegistrationViewModel_Factory implements Factory<RegistrationViewModel> {
  private final Provider<Assets> assetsProvider;

  private final Provider<AppBarRenderer> appBarRendererProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public RegistrationViewModel_Factory(Provider<Assets> assetsProvider,
      Provider<AppBarRenderer> appBarRendererProvider, Provider<AuthManager> authManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.assetsProvider = assetsProvider;
    this.appBarRendererProvider = appBarRendererProvider;
    this.authManagerProvider = authManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  @Override
  public RegistrationViewModel get() {
    // Every call makes a new view model and resolves all four providers again, in the
    // constructor's parameter order.
    return newInstance(assetsProvider.get(), appBarRendererProvider.get(), authManagerProvider.get(), subscriptionManagerProvider.get());
  }

  public static RegistrationViewModel_Factory create(Provider<Assets> assetsProvider,
      Provider<AppBarRenderer> appBarRendererProvider, Provider<AuthManager> authManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new RegistrationViewModel_Factory(assetsProvider, appBarRendererProvider, authManagerProvider, subscriptionManagerProvider);
  }

  public static RegistrationViewModel newInstance(Assets assets, AppBarRenderer appBarRenderer,
      AuthManager authManager, SubscriptionManager subscriptionManager) {
    // The argument order mirrors the constructor. The four types are distinct, so a swap is caught
    // at compile time rather than at run time.
    return new RegistrationViewModel(assets, appBarRenderer, authManager, subscriptionManager);
  }
}
