/*
 * Builds AuthManager from twelve dependencies: a Context, several preference stores, the global
 * repository, an error handler, the WebView CookieManager, an OkHttp Cache, analytics, the push
 * manager and a Config. The factory stores one Provider per dependency and does no work until
 * get() runs, which then resolves every provider and forwards the results to newInstance. Because
 * AuthManager needs PushManager and GlobalRepository, and GlobalStartUpManager needs AuthManager,
 * one get() here can cascade through those providers.
 */
package com.calnenor.app.domain.auth;

import android.content.Context;
import android.webkit.CookieManager;

import com.calnenor.app.data.preference.AuthPreferences;
import com.calnenor.app.data.preference.DebugPreferences;
import com.calnenor.app.data.preference.PromotionalNotificationPreferences;
import com.calnenor.app.data.preference.SsoConfigPreferences;
import com.calnenor.app.data.rest.GlobalRepository;
import com.calnenor.app.domain.push.PushManager;
import com.calnenor.app.usecase.analytics.AnalyticsManager;
import com.calnenor.app.util.Config;
import com.calnenor.app.util.rest.ErrorHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.Cache;

/**
 * These annotations only record scope and qualifier names as strings. The factory itself neither
 * enforces a single instance nor caches the AuthManager it builds.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.calnenor.app.di.util.ApplicationContext")
@DaggerGenerated
public final class AuthManager_Factory implements Factory<AuthManager> {
  private final Provider<Context> contextProvider;

  private final Provider<DebugPreferences> debugPreferencesProvider;

  private final Provider<AuthPreferences> authPreferencesProvider;

  private final Provider<SsoConfigPreferences> ssoConfigPreferencesProvider;

  private final Provider<GlobalRepository> repositoryProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Supplies android.webkit.CookieManager, the platform store for WebView cookies. Like the other
   * providers, it is resolved only when get() runs.
   */
  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PushManager> pushManagerProvider;

  private final Provider<PromotionalNotificationPreferences> promotionalNotificationPreferencesProvider;

  private final Provider<Config> configProvider;

  /**
   * The constructor only stores the twelve providers and invokes none of them, so building the
   * factory does not create any dependency.
   */
  public AuthManager_Factory(Provider<Context> contextProvider,
      Provider<DebugPreferences> debugPreferencesProvider,
      Provider<AuthPreferences> authPreferencesProvider,
      Provider<SsoConfigPreferences> ssoConfigPreferencesProvider,
      Provider<GlobalRepository> repositoryProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<CookieManager> cookieManagerProvider, Provider<Cache> cacheProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<PromotionalNotificationPreferences> promotionalNotificationPreferencesProvider,
      Provider<Config> configProvider) {
    this.contextProvider = contextProvider;
    this.debugPreferencesProvider = debugPreferencesProvider;
    this.authPreferencesProvider = authPreferencesProvider;
    this.ssoConfigPreferencesProvider = ssoConfigPreferencesProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.cacheProvider = cacheProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pushManagerProvider = pushManagerProvider;
    this.promotionalNotificationPreferencesProvider = promotionalNotificationPreferencesProvider;
    this.configProvider = configProvider;
  }

  /**
   * Arguments are evaluated in the order written, from contextProvider through configProvider. If
   * one provider throws, the rest are never called and no AuthManager is made. Each call builds a
   * new AuthManager with freshly requested dependencies.
   */
  @Override
  public AuthManager get() {
    return newInstance(contextProvider.get(), debugPreferencesProvider.get(), authPreferencesProvider.get(), ssoConfigPreferencesProvider.get(), repositoryProvider.get(), errorHandlerProvider.get(), cookieManagerProvider.get(), cacheProvider.get(), analyticsManagerProvider.get(), pushManagerProvider.get(), promotionalNotificationPreferencesProvider.get(), configProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same twelve providers in the same order.
   */
  public static AuthManager_Factory create(Provider<Context> contextProvider,
      Provider<DebugPreferences> debugPreferencesProvider,
      Provider<AuthPreferences> authPreferencesProvider,
      Provider<SsoConfigPreferences> ssoConfigPreferencesProvider,
      Provider<GlobalRepository> repositoryProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<CookieManager> cookieManagerProvider, Provider<Cache> cacheProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<PromotionalNotificationPreferences> promotionalNotificationPreferencesProvider,
      Provider<Config> configProvider) {
    return new AuthManager_Factory(contextProvider, debugPreferencesProvider, authPreferencesProvider, ssoConfigPreferencesProvider, repositoryProvider, errorHandlerProvider, cookieManagerProvider, cacheProvider, analyticsManagerProvider, pushManagerProvider, promotionalNotificationPreferencesProvider, configProvider);
  }

  /**
   * Dependencies reach the AuthManager constructor by position. Adding or reordering one needs
   * matching changes in the fields, the constructor, create, get() and here.
   */
  public static AuthManager newInstance(Context context, DebugPreferences debugPreferences,
      AuthPreferences authPreferences, SsoConfigPreferences ssoConfigPreferences,
      GlobalRepository repository, ErrorHandler errorHandler, CookieManager cookieManager,
      Cache cache, AnalyticsManager analyticsManager, PushManager pushManager,
      PromotionalNotificationPreferences promotionalNotificationPreferences, Config config) {
    return new AuthManager(context, debugPreferences, authPreferences, ssoConfigPreferences, repository, errorHandler, cookieManager, cache, analyticsManager, pushManager, promotionalNotificationPreferences, config);
  }
}
