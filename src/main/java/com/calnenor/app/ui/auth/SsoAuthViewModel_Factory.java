/*
 * Dagger factory that builds an SsoAuthViewModel from six providers: Assets, AppBarRenderer,
 * Config, AuthManager, SubscriptionManager and the Android WebView CookieManager. create stores
 * them, and get resolves all six and passes them to newInstance, which calls the constructor. This
 * factory has the widest dependency set in the auth package, and it is the only one that brings in
 * a WebView type.
 */
package com.calnenor.app.ui.auth;

import android.webkit.CookieManager;

import com.calnenor.app.domain.auth.AuthManager;
import com.calnenor.app.domain.subscription.SubscriptionManager;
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
public final class SsoAuthViewModel_Factory implements Factory<SsoAuthViewModel> {
  private final Provider<Assets> assetsProvider;

  private final Provider<AppBarRenderer> appBarRendererProvider;

  private final Provider<Config> configProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  /**
   * The CookieManager arrives through a provider like the other dependencies, so the binding
   * decides which instance the view model receives.
   */
  private final Provider<CookieManager> cookieManagerProvider;

  public SsoAuthViewModel_Factory(Provider<Assets> assetsProvider,
      Provider<AppBarRenderer> appBarRendererProvider, Provider<Config> configProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CookieManager> cookieManagerProvider) {
    this.assetsProvider = assetsProvider;
    this.appBarRendererProvider = appBarRendererProvider;
    this.configProvider = configProvider;
    this.authManagerProvider = authManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public SsoAuthViewModel get() {
    // Six provider lookups happen per call, in the constructor's parameter order, and every call
    // produces a new SsoAuthViewModel.
    return newInstance(assetsProvider.get(), appBarRendererProvider.get(), configProvider.get(), authManagerProvider.get(), subscriptionManagerProvider.get(), cookieManagerProvider.get());
  }

  public static SsoAuthViewModel_Factory create(Provider<Assets> assetsProvider,
      Provider<AppBarRenderer> appBarRendererProvider, Provider<Config> configProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CookieManager> cookieManagerProvider) {
    return new SsoAuthViewModel_Factory(assetsProvider, appBarRendererProvider, configProvider, authManagerProvider, subscriptionManagerProvider, cookieManagerProvider);
  }

  public static SsoAuthViewModel newInstance(Assets assets, AppBarRenderer appBarRenderer,
      Config config, AuthManager authManager, SubscriptionManager subscriptionManager,
      CookieManager cookieManager) {
    // The argument order follows the constructor exactly. All six types differ, so a misplaced
    // argument fails to compile instead of reaching the view model.
    return new SsoAuthViewModel(assets, appBarRenderer, config, authManager, subscriptionManager, cookieManager);
  }
}
